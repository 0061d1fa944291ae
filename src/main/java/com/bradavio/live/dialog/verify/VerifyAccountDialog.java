/*
 * Shows the account verification prompt and reports through a LiveData whether the backend
 * accepted the request to send a code. The constructor binds the layout at once, taking texts and
 * background colours from the model DialogFactory supplies. The button calls sendCode, whose
 * response decides the value posted and whether the dialog closes. Callers show it with
 * displayDialog and observe getIsOTPSent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradavio.live.DialogFactory;
import com.bradavio.live.R;
import com.bradavio.live.model.dialog.verify.VerifyAccountModel;
import com.bradavio.live.util.NetworkUtils;
import com.bradavio.live.utilities.CommonMethods;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.util.Objects;

/**
 * Asks the user to verify the account. The button issues a 4-digit code for the user's number
 * (kept with CommonMethods.generateSMSVerificationCode) and has the backend send it; once sent it
 * reports true on getIsOTPSent and closes, so the caller can open VerifyAccountOTPDialog.
 */
public class VerifyAccountDialog extends AlertDialog {

    private Activity activity;
    private Context context;
    /**
     * Holds no value until the first response, so an observer hears nothing before then; it gets
     * true for each accepted request and false for each network error.
     */
    private final MutableLiveData<Boolean> isOTPSent = new MutableLiveData<>();

    public VerifyAccountDialog(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        // Runs in the constructor, so the views and texts are ready before the dialog is first
        // shown.
        bindLayoutView();
    }

    private void bindLayoutView() {
        View view = getLayoutInflater().inflate(R.layout.verify_account_dialog_layout, null);
        RelativeLayout rootLayout = view.findViewById(R.id.rootLayoutVerifyAccount);
        TextView mainDescription = view.findViewById(R.id.tvDescriptionMainVerifyAccount);
        TextView footerDescription = view.findViewById(R.id.tvDescriptionFooterVerifyAccount);
        Button mainButton = view.findViewById(R.id.btnMainVerifyAccount);
        setView(view);
        // A transparent window lets only the layout's own background show around the content.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        VerifyAccountModel model = DialogFactory.getInstance().getVerifyAccountModel();
        mainDescription.setText(model.getDescription_main());
        footerDescription.setText(model.getDescription_footer());
        mainButton.setText(model.getDescription_button());
        try {
            // Expects the root's background to be an InsetDrawable wrapping a GradientDrawable; a
            // different drawable or a colour string Color.parseColor rejects throws, and the catch
            // leaves the layout's own colours.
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
                sendCode();
            }
        });
    }

    /**
     * Keeps a new code where VerifyAccountOTPDialog looks for it and asks the backend to send it
     * by SMS to the user's number, as the phone step of sign-in does.
     */
    private void sendCode() {
        NetworkUtils.sendCode(context, CommonMethods.getUserPhoneNumber(context), new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // optString gives an empty string for a missing status, so only a literal "200"
                // counts as sent; any other status posts nothing, shows nothing and leaves the
                // dialog open.
                if (response.optString("status").equals("200")) {
                    isOTPSent.setValue(true);
                    dismissDialog();
                }
            }

            @Override
            public void onError(ANError error) {
                error.printStackTrace();
                // The dialog stays open, so tapping the button again retries.
                Toast.makeText(context, "Could not send the code. Please try again.", Toast.LENGTH_SHORT).show();
                isOTPSent.setValue(false);
            }
        });
    }

    public LiveData<Boolean> getIsOTPSent() {
        return isOTPSent;
    }

    public void dismissDialog() {
        try {
            // Skips a dialog that is not showing and swallows any exception, so calling this never
            // throws.
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    public void displayDialog() {
        try {
            // Shows only with a non-null, non-finishing activity and only when not already
            // showing; with a null activity the dialog is never shown.
            if (activity != null && !activity.isFinishing() && !isShowing()) {
                show();
            }
        } catch (Exception ignored) {
        }
    }
}
