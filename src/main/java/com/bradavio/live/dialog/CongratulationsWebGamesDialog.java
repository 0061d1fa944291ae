/*
 * Shows a congratulation that displays the reward points passed in and plays a Lottie animation
 * when it appears. As with the lucky-wheel dialog, the constructor builds nothing, and the caller
 * starts everything with bindLayoutView. That method inflates and widens the view, then
 * populateData sets the points label, makes the button dismiss and shows the dialog. The ledger,
 * spin-response and coupon bitmap fields are only stored and returned through accessors; nothing
 * in this class reads them.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bradavio.live.R;

import java.util.Objects;

import org.json.JSONObject;

public class CongratulationsWebGamesDialog extends AlertDialog {

    private Activity activity;

    private Button mainButton;
    /**
     * Shown as text and never parsed, so any string is accepted.
     */
    private String rewardPoints = "0";
    private Bitmap couponPopupBitmap;

    private TextView tvReward;
    private boolean spinResponse = false;
    private JSONObject lucky_ledger;
    /**
     * Held so that displayDialog can start playback once the dialog is visible.
     */
    private LottieAnimationView animationWebGames;

    public CongratulationsWebGamesDialog(Context context, Activity mActivity, String rewardPoints) {
        // The dialog uses the lucky-wheel animation style.
        super(context,R.style.LuckyWheelDialogAnim);

        activity = mActivity;
        this.rewardPoints = rewardPoints;

        // Only the close button can end the dialog.
        setCancelable(false);
    }

    private void populateData()
    {
        try
        {


            // For example, "250" becomes "250 RP", and a null argument shows "null RP".
            tvReward.setText(rewardPoints+" RP");


        }
        catch (Exception ignored){}

        // Set outside the try, so the button works even if setting the label failed.
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Shown only after the label and listener are in place.
        displayDialog();
    }

    /**
     * Must run before the dialog can appear, because populateData calls displayDialog.
     */
    public void bindLayoutView()
    {
        View view = getLayoutInflater().inflate(R.layout.congratulation_web_games_layout, null);
        RelativeLayout rootLayout = view.findViewById(R.id.rootLayoutCongratulationLuckyWheel);
        ImageView headerImage = view.findViewById(R.id.ivHeaderOopsAPI);
        TextView tvTitle = view.findViewById(R.id.tvTitleOops);
        tvReward = view.findViewById(R.id.tvRewardLuckyWheel);

        // If this id is missing from the layout, the field stays null and displayDialog skips
        // playback.
        animationWebGames = view.findViewById(R.id.animationWebGamesCongrats);
        TextView tv_earned = view.findViewById(R.id.tv_earned);
        mainButton = view.findViewById(R.id.btnMainCongratulationLuckyWheel);
        setView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // A transparent window background shows the layout's own background instead of the default
        // dialog frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copies the current attributes and then overrides only the size, margin and gravity.
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.horizontalMargin = 0.0f;
        layoutParams.gravity = Gravity.START | Gravity.END;
        getWindow().setAttributes(layoutParams);

        populateData();
    }

    public void dismissDialog()
    {
        try
        {
            // Dismisses only while showing and while the activity is alive. Exceptions are
            // swallowed.
            if (activity != null && !activity.isFinishing() && isShowing())
            {
                dismiss();
            }
        }
        catch (Exception ignored){}
    }
    public void displayDialog()
    {
        try
        {
            // Playback starts only when this call actually shows the dialog, so a repeat call does
            // not restart the animation.
            if (activity != null && !activity.isFinishing() && !isShowing()) {
                show();
                if(animationWebGames != null){
                    animationWebGames.playAnimation();
                }
            }
        }
        catch (Exception ignored){}
    }

    /**
     * Plain accessors; nothing in this class sets or reads these values apart from the setters.
     */
    public JSONObject getLucky_ledger() {
        return lucky_ledger;
    }

    public boolean isSpinResponse() {
        return spinResponse;
    }

    public void setLucky_ledger(JSONObject lucky_ledger) {
        this.lucky_ledger = lucky_ledger;
    }

    public void setSpinResponse(boolean spinResponse) {
        this.spinResponse = spinResponse;
    }

    public Bitmap getCouponPopupBitmap() {
        return couponPopupBitmap;
    }

    public void setCouponPopupBitmap(Bitmap couponPopupBitmap) {
        this.couponPopupBitmap = couponPopupBitmap;
    }

}
