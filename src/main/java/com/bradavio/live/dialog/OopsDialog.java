/*
 * Builds and shows an error dialog whose logo, texts, streak amount and background gradient all
 * come from the oops model held by the DialogFactory singleton. The constructor binds the layout
 * at once, and populateContent shows the dialog itself when the Picasso logo load finishes, so
 * callers don't need displayDialog. The close icon dismisses it; back presses and outside taps
 * don't, since it can't be cancelled.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bradavio.live.DialogFactory;
import com.bradavio.live.R;
import com.bradavio.live.screens.StreakLayout;

import java.util.Objects;

public class OopsDialog extends AlertDialog {

    private Context context;
    private Activity activity;

    private RelativeLayout rootLayout;
    private ImageView logoImage;
    private ImageView closeImage;
    private TextView mainDescriptionText;
    private TextView streakDescriptionText;
    private TextView amountText;
    private RelativeLayout streakLayout;
    private StreakLayout streakView;
    public OopsDialog(Context context, Activity activity) {

        super(context);

        this.context = context;
        this.activity = activity;

        setCancelable(false);

        // Binding here means the content and the show that the logo load triggers both begin
        // during construction.
        bindLayoutView();

    }

    public void bindLayoutView() {

        View view = getLayoutInflater().inflate(R.layout.oops_dialog_layout, null);

        rootLayout = view.findViewById(R.id.rootLayoutOops);
        logoImage = view.findViewById(R.id.ivLogoOops);
        closeImage = view.findViewById(R.id.icCloseOops);
        streakLayout = view.findViewById(R.id.layoutStreakOops);
        mainDescriptionText = view.findViewById(R.id.tvDescriptionMainOops);
        streakDescriptionText = view.findViewById(R.id.tvDescStreakOops);
        amountText = view.findViewById(R.id.tvAmountStreakOops);

        setView(view);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0;

        params.gravity = Gravity.START;
        getWindow().setAttributes(params);

        populateContent();
    }
    /**
     * Skips when the activity is null or finishing, and any exception is swallowed, so the close
     * icon can call it at any time.
     */
    public void dismissDialog() {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (isShowing()) {
                    dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    public void displayDialog() {
        try {
            if (activity != null && !activity.isFinishing() && !isShowing()) {
                show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Picasso calls back whether the logo load succeeds or fails, and both paths show the dialog,
     * so it appears even without a logo. The isShowing check in displayDialog prevents a second
     * show.
     */
    private void populateContent() {
        // logo
        Picasso.get().load(DialogFactory.getInstance().getOopsDialogModel().getLogo()).into(logoImage, new Callback() {
            @Override
            public void onSuccess() {
                displayDialog();
            }

            @Override
            public void onError(Exception e) {
                displayDialog();
            }
        });

        // background
        applyBackgroundColors();

        // streak
        streakView = new StreakLayout(context);
        // The streak view is attached to the streak container found in bindLayoutView, so it has
        // to run after those lookups.
        streakView.bindViews(streakLayout);

        // text
        mainDescriptionText.setText(DialogFactory.getInstance().getOopsDialogModel().getDescription_main());
        streakDescriptionText.setText(DialogFactory.getInstance().getOopsDialogModel().getDescription_streak());
        amountText.setText(DialogFactory.getInstance().getOopsDialogModel().getAmount_streak());

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }
    /**
     * Color.parseColor throws IllegalArgumentException for a color string it can't read. Nothing
     * catches it here, so the error leaves the constructor.
     */
    private void applyBackgroundColors() {
        InsetDrawable insetDrawable = (InsetDrawable) rootLayout.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) insetDrawable.getDrawable();

        gradientDrawable.setColors(new int[] {
                Color.parseColor(DialogFactory.getInstance().getOopsDialogModel().getBackgroundColor().getStart()),
                Color.parseColor(DialogFactory.getInstance().getOopsDialogModel().getBackgroundColor().getCenter()),
                Color.parseColor(DialogFactory.getInstance().getOopsDialogModel().getBackgroundColor().getEnd())
        });

    }
}
