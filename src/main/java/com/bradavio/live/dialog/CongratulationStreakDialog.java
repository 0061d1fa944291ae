/*
 * Builds and shows a non-cancelable streak congratulation dialog whose logo URL, button text and
 * gradient colors come from the streak model held by the DialogFactory singleton. The constructor
 * inflates the layout, widens the window and then calls bindData, so creating the object is enough
 * to make it appear: the Picasso callback calls displayDialog on either outcome. The close icon
 * and the main button both go through dismissDialog. Like displayDialog, it first checks that the
 * activity is still usable and swallows any exception. The two dashboard layouts are only stored
 * and returned through accessors; nothing in the class reads them.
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

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bradavio.live.DialogFactory;
import com.bradavio.live.R;

import java.util.Objects;

public class CongratulationStreakDialog extends AlertDialog {

    /**
     * Used only as a liveness check before show and dismiss; if it is null, displayDialog and
     * dismissDialog do nothing, so the dialog never appears.
     */
    private Activity activity;

    /**
     * Its background must be an InsetDrawable wrapping a GradientDrawable, because
     * applyBackgroundColors casts to both types.
     */
    private RelativeLayout rootLayout;

    private ImageView logoImage;
    private Button mainButton;
    private ImageView closeIcon;

    /**
     * Held for callers through the getter and setter; this class never reads or changes these
     * layouts itself.
     */
    private RelativeLayout layoutStreakDashboard;
    private RelativeLayout layoutStreakLifelineDashboard;

    public CongratulationStreakDialog(Context context, Activity mActivity) {
        super(context);

        activity = mActivity;

        // Back presses and outside taps do not close it, so the close icon and main button are the
        // only ways out.
        setCancelable(false);
        // Runs last in the constructor, so the logo request starts as soon as the object exists.
        setupView();
    }
    private void setupView()
    {
        View view = getLayoutInflater().inflate(R.layout.congratulation_streak_layout, null);
        rootLayout = view.findViewById(R.id.rootLayoutCongratulationStreak);
        logoImage = view.findViewById(R.id.ivLogoCongratulationStreak);
        closeIcon = view.findViewById(R.id.icCloseCongratulationStreak);
        mainButton = view.findViewById(R.id.btnMainCongratulationStreak);
        // The view is set before the window attributes are changed, so the size below applies to
        // this content.
        setView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // A transparent window background lets the layout's own gradient drawable show instead of
        // the default dialog frame; requireNonNull throws a NullPointerException if there is no
        // window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Starting from the current attributes keeps everything else the window already has, and
        // only the fields below are overridden.
        layoutParams.copyFrom(getWindow().getAttributes());
        // Full screen width and content height, with no horizontal margin.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.horizontalMargin = 0.0f;
        layoutParams.gravity = Gravity.START | Gravity.END;
        getWindow().setAttributes(layoutParams);

        // Called after every view lookup above, because it sets listeners and text on those views.
        bindData();
    }
    private void bindData()
    {
        // The dialog is shown once the logo load finishes, whether it succeeded or not
        Picasso.get().load(DialogFactory.getInstance().getCongratulationStreakModel().getLogo()).into(logoImage,new Callback() {
            @Override
            public void onSuccess() {
                displayDialog();
            }

            @Override
            public void onError(Exception e) {
                displayDialog();
            }
        });

        // Runs right after the asynchronous load is started, so it does not wait for the image.
        applyBackgroundColors();
        // The button label comes straight from the model's button description.
        mainButton.setText(DialogFactory.getInstance().getCongratulationStreakModel().getDescription_button());
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * A layout background of any other type throws a ClassCastException, which propagates out of
     * the constructor. Color.parseColor needs strings such as "#RRGGBB" or "#AARRGGBB". An invalid
     * model value throws IllegalArgumentException, which is also not caught here.
     */
    private void applyBackgroundColors()
    {
        InsetDrawable insetDrawable = (InsetDrawable) rootLayout.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) insetDrawable.getDrawable();

        // The three model colors become the start, center and end stops of the gradient, in that
        // order.
        gradientDrawable.setColors(new int[] {
                Color.parseColor(DialogFactory.getInstance().getCongratulationStreakModel().getBackgroundColor().getStart()),
                Color.parseColor(DialogFactory.getInstance().getCongratulationStreakModel().getBackgroundColor().getCenter()),
                Color.parseColor(DialogFactory.getInstance().getCongratulationStreakModel().getBackgroundColor().getEnd()),
        });
        // The border is a fixed 15 pixels wide and does not depend on the model.
        gradientDrawable.setStroke(15, Color.parseColor("#ffc600"));
    }

    /**
     * Dismisses only while the dialog is showing and the activity is not finishing. A second call
     * is a no-op, and an exception such as a detached window is ignored.
     */
    public void dismissDialog()
    {
        try
        {
            if (activity != null && !activity.isFinishing() && isShowing())
            {
                dismiss();
            }
        }
        catch (Exception ignored){}
    }
    /**
     * The isShowing check stops a second show, for example from the image callback after a manual
     * display.
     */
    public void displayDialog()
    {
        try
        {
            if (activity != null && !activity.isFinishing() && !isShowing())
            {
                show();
            }
        }
        catch (Exception ignored){}
    }

    /**
     * Returns whatever was last passed to the setter, or null.
     */
    public RelativeLayout getLayoutStreakDashboard() {
        return layoutStreakDashboard;
    }

    public RelativeLayout getLayoutStreakLifelineDashboard() {
        return layoutStreakLifelineDashboard;
    }

    public void setLayoutStreakDashboard(RelativeLayout layoutStreakDashboard) {
        this.layoutStreakDashboard = layoutStreakDashboard;
    }

    public void setLayoutStreakLifelineDashboard(RelativeLayout layoutStreakLifelineDashboard) {
        this.layoutStreakLifelineDashboard = layoutStreakLifelineDashboard;
    }
}
