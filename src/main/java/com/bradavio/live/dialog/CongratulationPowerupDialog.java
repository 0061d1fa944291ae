/*
 * Power-up reward dialog whose logo, gradient, four power-up counts, description and button text
 * all come from the power-up congratulation model held by the DialogFactory singleton, so that
 * model must be set before construction. Constructing is enough to display it: the constructor
 * binds the layout, bindContent starts a Picasso logo load, and showDialog runs when that load
 * succeeds or fails. Either the close icon or the main button dismisses the dialog, then asks the
 * host FragmentDemoActivity to animate the power-ups.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bradavio.live.DialogFactory;
import com.bradavio.live.FragmentDemoActivity;
import com.bradavio.live.R;

import java.util.Objects;

public class CongratulationPowerupDialog extends AlertDialog {
    private Activity activity;
    private Context context;
    private RelativeLayout rootLayout;
    private ImageView logoView, closeButton;
    private TextView lifelineCountView, fiftyGoldCountView, plustimeCountView, fiftySilverCountView, descriptionView;
    private Button mainButton;


    public CongratulationPowerupDialog(final Context context, final Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        setCancelable(false);
        bindLayoutView();
    }

    public void bindLayoutView() {
        View inflate = getLayoutInflater().inflate(R.layout.congratulation_powerup_layout, null);
        rootLayout = inflate.findViewById(R.id.rootLayoutCongratulationPowerup);
        logoView = inflate.findViewById(R.id.ivLogoCongratulationPowerup);
        closeButton = inflate.findViewById(R.id.icCloseCongratulationPowerup);
        lifelineCountView = inflate.findViewById(R.id.logoLifelineCountCongratulationPowerup);
        fiftyGoldCountView = inflate.findViewById(R.id.logofiftyGoldCountCongratulationPowerup);
        plustimeCountView = inflate.findViewById(R.id.logoPlustimeCountCongratulationPowerup);
        fiftySilverCountView = inflate.findViewById(R.id.logofiftySilverCountCongratulationPowerup);
        descriptionView = inflate.findViewById(R.id.tvDescriptionMainCongratulationPowerup);
        mainButton = inflate.findViewById(R.id.btnMainCongratulationPowerup);

        setView(inflate);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.copyFrom(getWindow().getAttributes());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. With zero horizontal margin and START|END
        // gravity, the dialog spans the full width and fits its content's height.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.horizontalMargin = 0;
        layoutParams.gravity = Gravity.START | Gravity.END;
        getWindow().setAttributes(layoutParams);
        bindContent();
    }

    private void bindContent() {

        // the dialog is shown once the logo has loaded or failed to load
        Picasso.get().load(DialogFactory.getInstance().getCongratulationPowerupModel().getLogo()).into(logoView, new Callback() {
            @Override
            public void onSuccess() {
                showDialog();
            }

            @Override
            public void onError(Exception e) {
                showDialog();
            }
        });

        // Color.parseColor throws IllegalArgumentException on text it cannot parse. Nothing on the
        // constructor path catches it, so a bad model colour makes construction fail.
        applyBackgroundColors();

        // Appending "" turns each count into a String. If a getter returns an int, passing it
        // straight in would pick setText(int), which treats the number as a resource id.
        lifelineCountView.setText(DialogFactory.getInstance().getCongratulationPowerupModel().getPowerUpsDataModel().getLifeline() + "");
        fiftyGoldCountView.setText(DialogFactory.getInstance().getCongratulationPowerupModel().getPowerUpsDataModel().getFifty_gold() + "");
        plustimeCountView.setText(DialogFactory.getInstance().getCongratulationPowerupModel().getPowerUpsDataModel().getPlustime() + "");
        fiftySilverCountView.setText(DialogFactory.getInstance().getCongratulationPowerupModel().getPowerUpsDataModel().getFifty_silver() + "");

        descriptionView.setText(DialogFactory.getInstance().getCongratulationPowerupModel().getDescription_main());
        mainButton.setText(DialogFactory.getInstance().getCongratulationPowerupModel().getDescription_button());

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAndAnimatePowerUps();
            }
        });

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAndAnimatePowerUps();
            }
        });

    }

    private void dismissAndAnimatePowerUps() {
        try {
            // Dismissal comes first. The animation then runs whether or not the dialog was
            // showing.
            if (activity != null && !activity.isFinishing() && isShowing()) {
                dismiss();
            }
            try {
                // The cast assumes the construction context is FragmentDemoActivity. For any other
                // context, the ClassCastException is printed and no animation runs, but the dialog
                // is already dismissed.
                FragmentDemoActivity fragmentDemoActivity = (FragmentDemoActivity) context;
                fragmentDemoActivity.animatePowerUps();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void showDialog() {
        try {
            // The finishing check avoids showing on a host being torn down, and the isShowing
            // check stops the dialog from being shown again.
            if (activity != null && !activity.isFinishing() && !isShowing()) {
                show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void applyBackgroundColors() {
        // The three model colours become the gradient's start, center and end stops. Each is
        // parsed from text such as "#FFFFFF".
        InsetDrawable insetDrawable = (InsetDrawable) rootLayout.getBackground();

        GradientDrawable gradientDrawable = (GradientDrawable) insetDrawable.getDrawable();

        gradientDrawable.setColors(new int[]{
                Color.parseColor(DialogFactory.getInstance().getCongratulationPowerupModel().getBackgroundColor().getStart()),
                Color.parseColor(DialogFactory.getInstance().getCongratulationPowerupModel().getBackgroundColor().getCenter()),
                Color.parseColor(DialogFactory.getInstance().getCongratulationPowerupModel().getBackgroundColor().getEnd())
        });
    }

}
