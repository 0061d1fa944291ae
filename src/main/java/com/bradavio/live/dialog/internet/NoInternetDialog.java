/*
 * Builds and shows the no-internet prompt on top of CustomNoInternetDialog. Builder collects a
 * cancelable flag and four colours; build then binds the layout, paints it and wires both buttons
 * before showing it. The button handlers read the dialog's context field at click time, so
 * setContext changes which context Continue checks connectivity with and which screen Leave
 * finishes.
 */
package com.bradavio.live.dialog.internet;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.view.View;

import com.bradavio.live.dialog.CustomNoInternetDialog;
import com.bradavio.live.popup.CheckInternetConnection;

/**
 * The no-internet prompt as CheckInternetConnection builds it: the CustomNoInternetDialog layout in
 * the given colours, shown as soon as it is built. Continue closes it once a network is back;
 * Leave closes the screen it was shown on.
 */
public class NoInternetDialog extends CustomNoInternetDialog {

    /**
     * Read by the Builder's click handlers when a button is tapped, not when the dialog is built.
     */
    private Context context;

    private NoInternetDialog(Context context) {
        // A context that is not an Activity passes null as the activity to the parent.
        super(context, context instanceof Activity ? (Activity) context : null);
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;
        /**
         * Unset fields keep Java defaults: not cancelable, and colour 0, which is fully
         * transparent.
         */
        private boolean cancelable;
        private int bgGradientStart;
        private int bgGradientCenter;
        private int bgGradientEnd;
        private int buttonColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBgGradientStart(int color) {
            bgGradientStart = color;
            return this;
        }

        public Builder setBgGradientCenter(int color) {
            bgGradientCenter = color;
            return this;
        }

        public Builder setBgGradientEnd(int color) {
            bgGradientEnd = color;
            return this;
        }

        public Builder setButtonColor(int color) {
            buttonColor = color;
            return this;
        }

        public NoInternetDialog build() {
            final NoInternetDialog dialog = new NoInternetDialog(context);
            // Runs before the button getters below are used.
            dialog.bindLayoutView();
            dialog.setCancelable(cancelable);
            ((View) dialog.getBtnContinueNoInternet().getParent()).setBackground(new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, new int[]{bgGradientStart, bgGradientCenter, bgGradientEnd}));
            dialog.getBtnContinueNoInternet().setBackgroundColor(buttonColor);
            dialog.getBtnLeaveNoInternet().setBackgroundColor(buttonColor);
            dialog.getBtnContinueNoInternet().setOnClickListener(v -> {
                // Checks Wi-Fi and mobile networks; with neither up the dialog stays open and the
                // tap does nothing.
                if (CheckInternetConnection.isNetworkAvailable(dialog.context,
                        new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE})) dialog.dismiss();
            });
            dialog.getBtnLeaveNoInternet().setOnClickListener(v -> {
                dialog.dismiss();
                // Finishes the screen only when the context is an Activity; otherwise Leave just
                // closes the dialog.
                if (dialog.context instanceof Activity) ((Activity) dialog.context).finish();
            });
            // The dialog is already on screen by the time build returns.
            dialog.show();
            return dialog;
        }
    }
}
