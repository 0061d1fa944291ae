/*
 * Checks the new password against both CommonMethods rules and its confirmation, then posts it
 * form-encoded to users/setPassword with the stored auth token. A "200" status leads to
 * openMainActivity; any other status or a request error goes to failed, which shows the message
 * and enables Save again.
 */
package com.bradavio.live.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bradavio.live.MainActivity;
import com.bradavio.live.R;
import com.bradavio.live.util.NetworkUtils;
import com.bradavio.live.util.PrefsHelper;
import com.bradavio.live.utilities.CommonMethods;

import org.json.JSONObject;

/**
 * An activity, despite its name: sets a new password for the account after the code step (a user
 * without a password, or a forgotten one), under the token of that step. The account is then
 * stored and MainActivity opens.
 */
public class PasswordFragment extends AppCompatActivity {

    private EditText passwordInput, confirmInput;
    private Button saveButton;
    /**
     * Filled from the intent extras in onCreate; a missing extra keeps "", which is then shown and
     * stored as is.
     */
    private String accountCode = "", username = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        if (getIntent().getStringExtra("accountcode") != null) accountCode = getIntent().getStringExtra("accountcode");
        if (getIntent().getStringExtra("username") != null) username = getIntent().getStringExtra("username");
        passwordInput = findViewById(R.id.etNewPassword);
        confirmInput = findViewById(R.id.etConfirmNewPassword);
        saveButton = findViewById(R.id.btnSavePassword);
        ((TextView) findViewById(R.id.tvUsernamePassword)).setText(username);
        saveButton.setOnClickListener(v -> savePassword());
    }

    private void savePassword() {
        String password = passwordInput.getText().toString();
        // Same rule and error text as the profile step; the password is not trimmed.
        if (!password.matches(CommonMethods.ONE_NUMBER_REGEX) || !password.matches(CommonMethods.UPPER_LOWER_CASE_REGEX)) {
            passwordInput.setError(getString(R.string.signin_password_rule));
            return;
        }
        if (!password.equals(confirmInput.getText().toString())) {
            confirmInput.setError(getString(R.string.signin_password_mismatch));
            return;
        }
        // Disabled during the request so a second tap cannot send a second request; failed enables
        // it again.
        saveButton.setEnabled(false);
        AndroidNetworking.post(getString(R.string.api_base_url) + "users/setPassword")
                .setContentType("application/x-www-form-urlencoded")
                .addBodyParameter("token", CommonMethods.getAuthToken(this))
                .addBodyParameter("password", password)
                .setOkHttpClient(NetworkUtils.getOkHttpClient())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A missing status reads as "" through optString and counts as a failure.
                        if (response.optString("status").equals("200")) {
                            openMainActivity();
                        } else {
                            failed(response.optString("message"));
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        failed(error.getMessage());
                    }
                });
    }

    private void openMainActivity() {
        CommonMethods.SetUsername(this, username);
        CommonMethods.SetUserAccountCode(this, accountCode);
        // Resets the flag the phone step sets on Forgot password, now that a password has been
        // saved.
        PrefsHelper.setForgotPassword(this, false);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps Back in MainActivity from returning here.
        finish();
    }

    private void failed(String message) {
        // Used for both a non-200 answer and a transport error, so the user can correct the input
        // and tap Save again.
        CommonMethods.showMessage(this, message);
        saveButton.setEnabled(true);
    }
}
