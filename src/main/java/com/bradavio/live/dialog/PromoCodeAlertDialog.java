/*
 * Shows a full-width promo code prompt that cannot be cancelled, with texts taken from a list
 * given to the constructor. The constructor inflates the layout and fills the texts at once, so
 * the dialog is ready to show when construction returns. Callers get the input field, the continue
 * button and related views through the getters to attach their own handling. They switch the
 * button between a dimmed "Please wait..." state and its normal "Continue" state with the two
 * toggle methods.
 */
package com.bradavio.live.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradavio.live.R;

import java.util.List;
import java.util.Objects;

public class PromoCodeAlertDialog extends AlertDialog {

    private TextView headerText,bodyText,descriptionText,enterPromoText,dontHaveText;
    private EditText promoCodeInput;
    private FrameLayout continueFrame;
    private Button continueButton;
    /**
     * Texts by position: 0 header, 1 body, 2 description, 3 entry prompt, 4 the text shown above
     * the "click here" line.
     */
    private List<String> promoCodes;

    /**
     * setCancelable(false) means the back key and taps outside cannot close the dialog; only
     * dismissDialog or dismiss can.
     */
    public PromoCodeAlertDialog(Context context, List<String> promoCodes) {
        super(context);
        this.promoCodes = promoCodes;
        setCancelable(false);
        bindLayoutView();
    }

    /**
     * Runs only for a non-empty list and needs five entries. With fewer, the first missing get
     * throws, and every text after it keeps its layout default.
     */
    private void populateTexts(){
        try{
            if(promoCodes != null && promoCodes.size() > 0){
                headerText.setText(promoCodes.get(0));
                bodyText.setText(promoCodes.get(1));
                descriptionText.setText(promoCodes.get(2));
                enterPromoText.setText(promoCodes.get(3));
                // The underline flag is ORed into the existing paint flags, so the other flags are
                // kept.
                dontHaveText.setPaintFlags(dontHaveText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                dontHaveText.setText(promoCodes.get(4)+"\n"+"click here");
            }
        }catch (Exception ignored){}
    }

    /**
     * Called from the constructor; calling it again inflates a fresh layout and replaces every
     * stored view reference.
     */
    public void bindLayoutView(){
        View view = getLayoutInflater().inflate(R.layout.brand_show_layout, null);

        // bind all views here
        headerText = view.findViewById(R.id.tvHeaderPromoCode);
        bodyText = view.findViewById(R.id.tvBodyPromoCode);
        descriptionText = view.findViewById(R.id.tvDescriptionPromoCode);
        enterPromoText = view.findViewById(R.id.tvEnteryourPromoCode);
        promoCodeInput = view.findViewById(R.id.etPromoCode);
        dontHaveText = view.findViewById(R.id.tvDontHavePromoCode);
        continueFrame = view.findViewById(R.id.flContinuePromoCode);
        continueButton = view.findViewById(R.id.btnContinuePromoCode);

        setView(view);

        //SIZING AND POSITIONING DIALOG
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        //init layout parameters
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = (float) 0.00;
        lp.gravity = Gravity.START | Gravity.END;

        // Apply layout parameters to window
        getWindow().setAttributes(lp);

        //populate all text
        populateTexts();
    }

    /**
     * Dims the button to 40% opacity and shows a waiting label, and enableContinueButton undoes
     * both. Neither method changes whether the button responds to clicks.
     */
    public void disableContinueButton(){
        try{
            if(continueButton != null){
                continueButton.setAlpha((float) 0.4);
                continueButton.setText("Please wait...");
            }
        }catch (Exception ignored){}
    }

    public void dismissDialog(){
        try{
            if(isShowing()){
                dismiss();
            }
        }catch (Exception ignored){}
    }

    /**
     * Skips showing when the dialog is already visible, so repeated calls add nothing.
     */
    public void displayDialog(){
        try{
            if(!isShowing()){
                show();
            }
        }catch (Exception ignored){}
    }

    public void enableContinueButton(){
        try{
            if(continueButton != null){
                continueButton.setAlpha(1);
                continueButton.setText("Continue");
            }
        }catch (Exception ignored){}
    }


    public Button getBtnContinuePromoCode() {
        return continueButton;
    }

    public EditText getEtPromoCode() {
        return promoCodeInput;
    }

    public FrameLayout getFlContinuePromoCode() {
        return continueFrame;
    }

    public TextView getTvDontHavePromoCode() {
        return dontHaveText;
    }

    /**
     * The setters only swap the stored reference; the inflated layout and the dialog's view tree
     * stay unchanged.
     */
    public void setBtnContinuePromoCode(Button btnContinuePromoCode) {
        this.continueButton = btnContinuePromoCode;
    }

    public void setEtPromoCode(EditText etPromoCode) {
        this.promoCodeInput = etPromoCode;
    }

    public void setFlContinuePromoCode(FrameLayout flContinuePromoCode) {
        this.continueFrame = flContinuePromoCode;
    }

    public void setTvDontHavePromoCode(TextView tvDontHavePromoCode) {
        this.dontHaveText = tvDontHavePromoCode;
    }
}
