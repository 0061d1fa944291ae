/*
 * Wraps a non-cancelable ProgressDialog. Showing and hiding are skipped when the activity is null
 * or finishing, or when the dialog is already in the requested state.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgress extends ProgressDialog {

    private Activity activity;

    public CustomProgress(Context context, Activity mActivity) {
        super(context);

        activity = mActivity;

        setCancelable(false);
    }

    /**
     * Title and message are updated even if the dialog is already showing, so a repeat call only
     * changes the text.
     */
    public void showCustomProgress(String title, String message)
    {

        setTitle(title);
        setMessage(message);

        if (activity != null && !activity.isFinishing() && !isShowing())
        {
            show();
        }
    }

    /**
     * Unlike the other dialogs, exceptions from dismiss are not caught here.
     */
    public void dismissCustomProgress()
    {
        if (activity != null && !activity.isFinishing() && isShowing())
        {
            dismiss();
        }
    }
}
