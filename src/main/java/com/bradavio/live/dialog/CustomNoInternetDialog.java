/*
 * Builds a non-cancelable dialog from the no_internet layout and gives its two buttons to the
 * caller. The class sets no click listeners and never shows or dismisses itself, so the caller
 * must attach the handling and control visibility. bindLayoutView must run before the getters;
 * until then, both return null.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradavio.live.R;

import java.util.Objects;

public class CustomNoInternetDialog extends AlertDialog {


    private Button continueButton, leaveButton;

    public CustomNoInternetDialog(Context context, Activity activity) {
        super(context);

        // It cannot be cancelled by back or an outside tap, so the caller's button handlers are
        // the only way to close it.
        setCancelable(false);
    }

    /**
     * Inflates the view, keeps the two buttons and widens the window to full width; it does not
     * show the dialog.
     */
    public void bindLayoutView()
    {
        View view = getLayoutInflater().inflate(R.layout.no_internet, null);
        TextView descriptionText = view.findViewById(R.id.tvDescriptionNoInternet);
        continueButton = view.findViewById(R.id.btnContinueNoInternet);
        leaveButton = view.findViewById(R.id.btnLeaveNoInternet);
        setView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // A transparent window background shows the layout's own background instead of the default
        // frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.horizontalMargin = 0.0f;
        layoutParams.gravity = Gravity.START | Gravity.END;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Null until bindLayoutView has run.
     */
    public Button getBtnLeaveNoInternet() {
        return leaveButton;
    }

    public Button getBtnContinueNoInternet() {
        return continueButton;
    }
}
