/*
 * Shows a non-cancelable redirect dialog that closes itself six seconds after it appears. Closing
 * it starts DailyChallengeActivity and finishes the host activity. The caller runs bindLayoutView,
 * which sets the view and colors, and then displayDialog, which shows the dialog and schedules the
 * delayed close. Any dismissal through dismissDialog, whether timed or called directly, leads to
 * the redirect. The intent carries reward values taken from static MyApplication fields and a
 * fixed category string.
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
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bradavio.live.DailyChallengeActivity;
import com.bradavio.live.MyApplication;
import com.bradavio.live.R;

import java.util.Objects;

public class KheloJeetoCategoriesDialog extends AlertDialog {

    private Activity activity;
    /**
     * Used both to build the intent and to start the next activity.
     */
    private Context context;

    private RelativeLayout rootLayout;

    /**
     * Created on first use with the no-argument constructor, which binds it to the calling
     * thread's Looper. displayDialog therefore needs a thread with a Looper, normally the UI
     * thread.
     */
    private Handler closeHandler;
    /**
     * Replaced on every display, and no earlier posting is removed. If dismissDialog ran first, a
     * pending run finds the dialog not showing and does nothing.
     */
    private Runnable closeRunnable;

    public KheloJeetoCategoriesDialog(Context context, Activity mActivity) {
        super(context);

        this.context = context;
        activity = mActivity;

        setCancelable(false);
    }

    private void openKheloAurJeetoActivity()
    {
        try
        {
            // The add and deduct reward values are read from MyApplication at the moment of
            // redirect.
            Intent intent = new Intent(context, DailyChallengeActivity.class);
            intent.putExtra("add_reward",MyApplication.dailychallenge_addition);
            intent.putExtra("deduct_reward",MyApplication.dailychallenge_deduction);
            intent.putExtra("category", "Advance Challenge");
            context.startActivity(intent);
            // The host activity is finished after the new one is started. Any failure is only
            // logged, which leaves the host in place.
            activity.finish();
        }
        catch (Exception e)
        {
            Log.d("KheloJeetoCategoriesDialog", "openKheloAurJeetoActivity: " + e.getMessage());
        }
    }
    /**
     * The root background must be an InsetDrawable around a GradientDrawable. It gets three fixed
     * color stops in order.
     */
    private void applyBackgroundColors()
    {
        InsetDrawable insetDrawable = (InsetDrawable) rootLayout.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) insetDrawable.getDrawable();

        gradientDrawable.setColors(new int[] {
                Color.parseColor("#D2EBFF"),
                Color.parseColor("#E6F3FF"),
                Color.parseColor("#FFFFFF"),
        });
        // A fixed 5-pixel border.
        gradientDrawable.setStroke(5, Color.parseColor("#FFFFFF"));
    }
    // Closes the dialog automatically after six seconds
    private void startCloseTimer()
    {
        try
        {
            if (closeHandler == null)
            {
                closeHandler = new Handler();
            }

            closeRunnable = new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            };

            // 6000 ms gives a six-second delay.
            closeHandler.postDelayed(closeRunnable, 6000);
        }
        catch (Exception e)
        {
            Log.d("KheloJeetoCategoriesDialog", "startCloseThread: " + e.getMessage());
        }
    }

    /**
     * Must run before displayDialog, because it sets the view and the colors, and
     * applyBackgroundColors needs rootLayout.
     */
    public void bindLayoutView()
    {
        View view = getLayoutInflater().inflate(R.layout.redirect_khelo_jeeto_layout, null);
        rootLayout = view.findViewById(R.id.rootLayoutKheloJeeto);
        setView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.horizontalMargin = 0.0f;
        layoutParams.gravity = Gravity.START | Gravity.END;
        getWindow().setAttributes(layoutParams);

        applyBackgroundColors();
    }
    public void dismissDialog()
    {
        try
        {
            // The isShowing check makes the redirect happen at most once per display, because a
            // second call after dismissal finds the dialog hidden.
            if (activity != null && !activity.isFinishing() && isShowing())
            {
                dismiss();
                // Closing the dialog redirects to the daily challenge screen
                openKheloAurJeetoActivity();
            }

        }
        catch (Exception ignored){}
    }

    public void displayDialog()
    {
        try
        {

            // The timer starts only when this call actually shows the dialog, so repeat calls do
            // not add more timers.
            if (activity != null && !activity.isFinishing() && !isShowing())
            {
                show();
                startCloseTimer();
            }
        }
        catch (Exception ignored){}
    }
}
