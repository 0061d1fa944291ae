/*
 * Shows an error dialog that can't be cancelled, with one text and one button that opens
 * MainActivity and finishes the current activity. The constructor only stores the context and
 * activity. bindLayoutView inflates the view, stretches the window to full width, paints the
 * gradient and wires the button, so it must run before displayDialog.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavio.live.MainActivity;
import com.bradavio.live.R;

import java.util.Objects;

public class OopsApiResponseDialog extends AlertDialog {

    private Activity activity;
    private Context context;

    private RelativeLayout rootLayout;
    private TextView tvDesc;
    private Button btnMainOopsApi;

    private String description = "";

    public OopsApiResponseDialog(Context context, Activity activity) {
        super(context, R.style.LuckyWheelDialogAnim);
        this.context = context;
        this.activity = activity;
        this.setCancelable(false);
    }

    public void bindLayoutView() {
        View view = getLayoutInflater().inflate(R.layout.api_response_dialog_layout, null);
        rootLayout = view.findViewById(R.id.rootLayoutOopsApi);
        tvDesc = view.findViewById(R.id.tvDescOopsApi);
        btnMainOopsApi = view.findViewById(R.id.btnMainOopsApi);

        setView(view);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0;

        params.gravity = Gravity.START;
        getWindow().setAttributes(params);

        bindStyle();
        initListeners();
    }

    private void initListeners() {
        try {
            btnMainOopsApi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before finish, because dismissDialog does nothing
                    // once the activity is finishing.
                    dismissDialog();
                    context.startActivity(new Intent(context, MainActivity.class));
                    activity.finish();
                }
            });
        } catch (Exception e) {
            Log.d("OopsApiResponseDialog", "initListeners: " + e.getMessage());
        }
    }

    public String getDescription() {
        return description;
    }

    /**
     * The text view is updated only after bindLayoutView. Text set earlier stays only in the
     * field, because binding doesn't copy it into the view.
     */
    public void setDescription(String description) {
        this.description = description;
        if (tvDesc != null) tvDesc.setText(description);
    }

    /**
     * Does nothing when the activity is null or finishing, and any exception is swallowed.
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

    /**
     * Shows the dialog only for a live activity and only if it isn't already showing.
     */
    public void displayDialog() {
        try {
            if (activity != null && !activity.isFinishing() && !isShowing()) {
                show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Expects the root background to be an InsetDrawable around a GradientDrawable; any other
     * background throws ClassCastException out of bindLayoutView. It paints a three-stop
     * blue-to-white gradient with a 15-pixel white border.
     */
    private void bindStyle() {
        InsetDrawable insetDrawable = (InsetDrawable) rootLayout.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) insetDrawable.getDrawable();

        gradientDrawable.setColors(new int[]{0xFFBCE1FF, 0xFFe5f3ff, 0xFFFFFFFF});
        gradientDrawable.setStroke(15, 0xFFFFFFFF);
    }
}
