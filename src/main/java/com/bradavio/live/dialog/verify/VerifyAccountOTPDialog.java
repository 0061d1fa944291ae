/*
 * Checks a typed code against the verification code CommonMethods has saved and, on a match,
 * records the account as verified. The constructor binds the layout and takes its texts and
 * colours from DialogFactory's model. The button's handler compares the codes, writes status 1 and
 * posts true to isUserVerified before closing. Callers show it with displayDialog and observe
 * getIsUserVerified.
 */
package com.bradavio.live.dialog.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradavio.live.DialogFactory;
import com.bradavio.live.R;
import com.bradavio.live.model.dialog.verify.VerifyAccountOtpModel;
import com.bradavio.live.utilities.CommonMethods;

import java.util.Objects;

/**
 * Takes the code issued by VerifyAccountDialog. The right code marks the account verified (any
 * status other than 8, the "not verified" status the dashboards warn about), reports true on
 * getIsUserVerified and closes; a wrong code leaves the dialog open.
 */
public class VerifyAccountOTPDialog extends AlertDialog {

    /**
     * The value setVerificationStatus is given when the codes match.
     */
    private static final int STATUS_VERIFIED = 1;

    private Activity activity;
    private Context context;
    /**
     * Kept as a field because the click handler reads it after binding.
     */
    private EditText codeInput;
    /**
     * Only ever receives true; a wrong code posts nothing, so observers cannot tell a failed
     * attempt from no attempt.
     */
    private final MutableLiveData<Boolean> isUserVerified = new MutableLiveData<>();

    public VerifyAccountOTPDialog(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        bindLayoutView();
    }

    private void bindLayoutView() {
        View view = getLayoutInflater().inflate(R.layout.verify_account_otp_dialog_layout, null);
        RelativeLayout rootLayout = view.findViewById(R.id.rootLayoutVerifyAccountOtp);
        TextView mainDescription = view.findViewById(R.id.tvDescriptionMainVerifyAccountOtp);
        TextView footerDescription = view.findViewById(R.id.tvDescriptionFooterVerifyAccountOtp);
        Button mainButton = view.findViewById(R.id.btnMainVerifyAccountOtp);
        codeInput = view.findViewById(R.id.etVerifyAccountOtp);
        setView(view);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        VerifyAccountOtpModel model = DialogFactory.getInstance().getVerifyAccountOtpModel();
        mainDescription.setText(model.getDescription_main());
        footerDescription.setText(model.getDescription_footer());
        mainButton.setText(model.getDescription_button());
        try {
            // Same drawable layout as the verify prompt: an InsetDrawable around a
            // GradientDrawable; any cast or parse failure is caught and the layout's colours stay.
            GradientDrawable gradientDrawable = (GradientDrawable) ((InsetDrawable) rootLayout.getBackground()).getDrawable();
            gradientDrawable.setColors(new int[]{
                    Color.parseColor(model.getBackgroundColor().getStart()),
                    Color.parseColor(model.getBackgroundColor().getCenter()),
                    Color.parseColor(model.getBackgroundColor().getEnd())});
        } catch (Exception e) {
            e.printStackTrace();
        }

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each tap, so a code saved after the dialog opened still counts.
                String savedCode = CommonMethods.getSavedVerificationCode(context);
                // The typed code is trimmed, so with "1234" saved, " 1234 " matches. An empty
                // saved code never matches, and a mismatch shows no error and leaves the dialog
                // open.
                if (!savedCode.isEmpty() && savedCode.equals(codeInput.getText().toString().trim())) {
                    CommonMethods.setVerificationStatus(context, STATUS_VERIFIED);
                    isUserVerified.setValue(true);
                    dismissDialog();
                }
            }
        });
    }

    public LiveData<Boolean> getIsUserVerified() {
        return isUserVerified;
    }

    public void dismissDialog() {
        try {
            // Also requires a non-null, non-finishing activity, so with a null activity a correct
            // code still posts true but the dialog is not closed here.
            if (activity != null && !activity.isFinishing() && isShowing()) {
                dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public void displayDialog() {
        try {
            // Shows only when not already showing and only with a non-null, non-finishing
            // activity.
            if (activity != null && !activity.isFinishing() && !isShowing()) {
                show();
            }
        } catch (Exception ignored) {
        }
    }
}
