/*
 * Shows a non-cancelable streak dialog built entirely from constructor arguments: logo URL, button
 * text, HTML description and a three-color background. As with the other streak dialog, the
 * constructor stores the arguments, inflates and sizes the view, and then binds the data. The
 * Picasso callback calls displayDialog on either outcome, so construction alone leads to the
 * dialog appearing. The close icon and main button both dismiss through dismissDialog, which is
 * guarded against a finishing activity and swallows errors.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bradavio.live.R;
import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import java.util.Objects;

public class CongratulationStreakLifeline extends AlertDialog {

    private Activity activity;
    private RelativeLayout rootLayout;
    private TextView descriptionText;
    private ImageView logoImage;
    private Button mainButton;
    private ImageView closeIcon;
    /**
     * Empty defaults that the constructor overwrites before any of them is read.
     */
    private String imageUrl = "";
    private String btnTxt = "";
    /**
     * Must be non-null and supply parseable start, center and end color strings, or
     * applyBackgroundColors throws from the constructor.
     */
    private BackgroundColor backgroundColor;
    private String descriptionStr = "";

    public CongratulationStreakLifeline(Context context, Activity mActivity, String imageUrl, String btnTxt, String description, BackgroundColor backgroundColor) {
        super(context);

        activity = mActivity;

        setCancelable(false);
        // These assignments must come before setupView. It reads them through bindData, and moving
        // them later would load an empty URL and dereference a null background color.
        this.imageUrl = imageUrl;
        this.btnTxt = btnTxt;
        this.backgroundColor = backgroundColor;
        descriptionStr = description;
        setupView();
    }
    private void setupView()
    {
        View view = getLayoutInflater().inflate(R.layout.congratulation_streak_lifeline_layout, null);
        rootLayout = view.findViewById(R.id.rootLayoutCongratulationStreak);
        logoImage = view.findViewById(R.id.ivLogoCongratulationStreak);
        closeIcon = view.findViewById(R.id.icCloseCongratulationStreak);
        mainButton = view.findViewById(R.id.btnMainCongratulationStreak);
        // This view exists only in the lifeline layout and receives the HTML description.
        descriptionText = view.findViewById(R.id.tvDescriptionStreak30Days);
        setView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // A transparent window background shows the layout's drawable instead of the default
        // dialog frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The copy keeps the current window attributes; only width, height, margin and gravity
        // change.
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.horizontalMargin = 0.0f;
        layoutParams.gravity = Gravity.START | Gravity.END;
        getWindow().setAttributes(layoutParams);

        // Called last so that every view and every argument field is already set.
        bindData();
    }
    private void bindData()
    {
        // The dialog is shown once the logo load finishes, whether it succeeded or not
        Picasso.get().load(imageUrl).into(logoImage,new Callback() {
            @Override
            public void onSuccess() {
                displayDialog();
            }

            @Override
            public void onError(Exception e) {
                displayDialog();
            }
        });
        // Runs synchronously after the image request starts, so the colors do not wait on the
        // network.
        applyBackgroundColors();
        mainButton.setText(btnTxt);

        // The description is read as HTML, so markup such as "<b>30</b> days" renders the number
        // in bold.
        descriptionText.setText(Html.fromHtml(descriptionStr));
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Both controls only dismiss; neither one passes a result back to the caller.
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Casting assumes the root background is an InsetDrawable around a GradientDrawable. The three
     * caller-supplied colors become the gradient stops in order.
     */
    private void applyBackgroundColors()
    {
        InsetDrawable insetDrawable = (InsetDrawable) rootLayout.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) insetDrawable.getDrawable();

        gradientDrawable.setColors(new int[] {
                Color.parseColor(backgroundColor.getStart()),
                Color.parseColor(backgroundColor.getCenter()),
                Color.parseColor(backgroundColor.getEnd()),
        });
        // A fixed 15-pixel border whose color is not taken from the arguments.
        gradientDrawable.setStroke(15, Color.parseColor("#ffffff"));
    }

    /**
     * A no-op unless the dialog is showing and the activity is alive. Exceptions are discarded.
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
     * Repeated calls while the dialog is already visible do nothing.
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
}
