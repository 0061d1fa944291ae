/*
 * Builds a banner view, attaches it to a caller-supplied container and makes that container
 * visible. When tapping is enabled, each tap starts a two-step dialog chain. The second dialog
 * opens only after the first reports that an OTP was sent, and the container is hidden only when
 * that second dialog reports a verified user. Both LiveData observers are tied to the given
 * lifecycle owner, so they stop when it is destroyed.
 */
package com.bradavio.live.screens;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bradavio.live.R;
import com.bradavio.live.dialog.verify.VerifyAccountDialog;
import com.bradavio.live.dialog.verify.VerifyAccountOTPDialog;

/**
 * The "account not verified" banner of the dashboards. A tap runs the verify flow
 * (VerifyAccountDialog, then VerifyAccountOTPDialog, observed on the lifecycle owner) and hides
 * the banner once the account is verified. The content is inflated into the container passed to
 * bindViews, not into this layout.
 */
public class WarningAccountVerify extends LinearLayout {

    private Activity activity;
    private FragmentActivity lifecycleOwner;
    private View view;

    public WarningAccountVerify(Context context, Activity activity, FragmentActivity lifecycleOwner) {
        super(context);
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void bindViews(final RelativeLayout container, boolean clickable) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's own root parameters are dropped and set
        // explicitly on the next line.
        view = inflater.inflate(R.layout.warning_account_verify_layout, null);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(view);
        container.setVisibility(VISIBLE);
        // With clickable false the banner shows but a tap starts nothing.
        if (clickable) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVerifyFlow(container);
                }
            });
        }
    }

    /**
     * Each tap builds new dialogs and registers new observers; nothing is reused between taps.
     */
    private void openVerifyFlow(final RelativeLayout container) {
        VerifyAccountDialog verifyAccountDialog = new VerifyAccountDialog(getContext(), activity);
        verifyAccountDialog.displayDialog();
        verifyAccountDialog.getIsOTPSent().observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSent) {
                if (isSent) {
                    VerifyAccountOTPDialog verifyAccountOTPDialog = new VerifyAccountOTPDialog(getContext(), activity);
                    verifyAccountOTPDialog.displayDialog();
                    verifyAccountOTPDialog.getIsUserVerified().observe(lifecycleOwner, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean isVerified) {
                            if (isVerified) {
                                // Only the container is hidden; the banner view stays attached
                                // inside it.
                                container.setVisibility(GONE);
                            }
                        }
                    });
                }
            }
        });
    }
}
