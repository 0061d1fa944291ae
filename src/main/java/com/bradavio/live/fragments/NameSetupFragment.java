/*
 * Collects the user name, password, confirmation, referral code and terms acceptance, checks them
 * in order, and posts them form-encoded to the backend's users/register with the stored auth
 * token. On a "200" status it stores the account (name, phone, account code, skip-OTP flag) and
 * replaces the sign-in activity with MainActivity. On any other answer or a request error it shows
 * the message and enables Next again. The photo view and the terms and privacy pages are tied to
 * SigninActivity's shared instance, which tracks the page overlay so Back can close it.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.Localization.Models.SignupProfileModel;
import com.bradavio.live.MainActivity;
import com.bradavio.live.R;
import com.bradavio.live.SigninActivity;
import com.bradavio.live.events.EventScreenType;
import com.bradavio.live.events.SignupScreenEvents;
import com.bradavio.live.singleton.MyCustomEvents;
import com.bradavio.live.util.NetworkUtils;
import com.bradavio.live.util.PrefsHelper;
import com.bradavio.live.utilities.CommonMethods;

import org.json.JSONObject;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The profile step of sign-in: user name, password and photo. Next registers the account with the
 * backend (under the token of the code step), stores it and opens MainActivity.
 */
public class NameSetupFragment extends Fragment {

    private EditText usernameInput, passwordInput, confirmInput, referralInput;
    private TextView usernameStatus;
    private CheckBox termsBox;
    private Button nextButton;
    private Context context;
    /**
     * accountCode and skipOtpFlag come from the arguments in onCreate and are used only when the
     * account is stored; without arguments they keep "" and "false".
     */
    private String accountCode = "";
    private String skipOtpFlag = "false";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Held for the preference writes and messages made later in the request callbacks.
        context = getActivity();
        if (getArguments() != null) {
            accountCode = getArguments().getString("accountcode", "");
            // Kept as a string; openMainActivity turns it into a boolean with
            // Boolean.parseBoolean, so only "true" in any letter case gives true.
            skipOtpFlag = getArguments().getString("skip_otp_flag", "false");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_name_setup, container, false);
        usernameInput = rootView.findViewById(R.id.etUsernameNameSetup);
        usernameStatus = rootView.findViewById(R.id.tvUsernameStatusNameSetup);
        passwordInput = rootView.findViewById(R.id.etEnterPasswordNameSetup);
        confirmInput = rootView.findViewById(R.id.etConfirmPasswordNameSetup);
        referralInput = rootView.findViewById(R.id.etReferralNameSetup);
        termsBox = rootView.findViewById(R.id.cbTermsAndConditions);
        nextButton = rootView.findViewById(R.id.btnNextNameSetup);
        // The photo view calls SigninActivity.uploadImageNameSetup (android:onClick), which shows
        // the picked photo here.
        SigninActivity.getInstance().setProfileImage((CircleImageView) rootView.findViewById(R.id.ivProfileNameSetup));
        setTexts(rootView, LanguageFactory.getInstance().getSignupProfileModel());

        rootView.findViewById(R.id.tvTermsNameSetup).setOnClickListener(v ->
                openWebPage("http://www.quizsite.example/content/terms.html", getString(R.string.terms)));
        rootView.findViewById(R.id.tvPrivacyNameSetup).setOnClickListener(v ->
                openWebPage("http://www.quizsite.example/content/privacy-policy.html", getString(R.string.privacy)));
        nextButton.setOnClickListener(v -> register());
        return rootView;
    }

    private void register() {
        // Only the name is trimmed; the password is sent exactly as typed, so leading or trailing
        // spaces count.
        final String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // Checks stop at the first failure and mark only that field, in the order name, password
        // rule, confirmation, terms.
        if (username.isEmpty()) {
            usernameInput.setError("required");
            return;
        }
        // String.matches needs the whole password to match each pattern, so both CommonMethods
        // rules must hold on their own.
        if (!password.matches(CommonMethods.ONE_NUMBER_REGEX) || !password.matches(CommonMethods.UPPER_LOWER_CASE_REGEX)) {
            passwordInput.setError(getString(R.string.signin_password_rule));
            return;
        }
        if (!password.equals(confirmInput.getText().toString())) {
            confirmInput.setError(getString(R.string.signin_password_mismatch));
            return;
        }
        if (!termsBox.isChecked()) {
            termsBox.setError(getString(R.string.signin_accept_terms));
            return;
        }
        // Clears an error left on the box by an earlier tap, and the last server message, before a
        // new try.
        termsBox.setError(null);
        usernameStatus.setText("");
        // Disabled until the answer arrives so repeated taps cannot register twice; each failure
        // path enables it again.
        nextButton.setEnabled(false);
        // The token field carries the auth token stored by the code step; the referral is sent
        // trimmed and may be empty.
        AndroidNetworking.post(context.getString(R.string.api_base_url) + "users/register")
                .setContentType("application/x-www-form-urlencoded")
                .addBodyParameter("token", CommonMethods.getAuthToken(context))
                .addBodyParameter("username", username)
                .addBodyParameter("password", password)
                .addBodyParameter("referral", referralInput.getText().toString().trim())
                .setOkHttpClient(NetworkUtils.getOkHttpClient())
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The answer can arrive after the fragment has left its activity; then
                        // nothing is touched.
                        if (!isAdded()) return;
                        // optString gives "" for a missing status, so an answer without one counts
                        // as a failure and shows its message, or nothing if that is missing too.
                        if (response.optString("status").equals("200")) {
                            openMainActivity(username);
                        } else {
                            usernameStatus.setText(response.optString("message"));
                            nextButton.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        if (!isAdded()) return;
                        // Transport errors show the library's message; the status line below the
                        // name stays empty.
                        CommonMethods.showMessage(context, error.getMessage());
                        nextButton.setEnabled(true);
                    }
                });
    }

    /** With user name, phone and account code stored, the splash opens MainActivity next time. */
    private void openMainActivity(String username) {
        // The phone number is taken from PrefsHelper, not from this screen's inputs.
        CommonMethods.SetUsername(context, username);
        CommonMethods.SetUserPhoneNumber(context, PrefsHelper.getPhoneNumber(context));
        CommonMethods.SetUserAccountCode(context, accountCode);
        CommonMethods.saveSkipOTPFlag(context, Boolean.parseBoolean(skipOtpFlag));
        MyCustomEvents.getInstance().addEvent(SignupScreenEvents.signup_successfull, EventScreenType.signup);
        startActivity(new Intent(getActivity(), MainActivity.class));
        // Finishing the sign-in activity keeps Back in MainActivity from returning to these steps.
        getActivity().finish();
    }

    /** The page goes over this step; Back (SigninActivity's otpStep) removes it again. */
    private void openWebPage(String url, String textHeader) {
        // Added over the step's view, not replacing it and not put on the back stack, so the form
        // keeps its inputs underneath.
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("textHeader", textHeader);
        webViewFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.containerView, webViewFragment).commit();
        SigninActivity.getInstance().setOtpStep(true);
        SigninActivity.getInstance().setWebViewFragment(webViewFragment);
    }

    /** Texts from the config's signup_profile section where it has them; else the layout's. */
    private static void setTexts(View rootView, SignupProfileModel model) {
        // Without a signup_profile model every view keeps its layout text.
        if (model == null) return;
        // Uses PhoneVerificationFragment's helper, which like setHint leaves a view alone for a
        // null or empty text.
        PhoneVerificationFragment.setText(rootView.findViewById(R.id.tvCreateProfile), model.getTvCreateProfile());
        PhoneVerificationFragment.setText(rootView.findViewById(R.id.btnNextNameSetup), model.getBtnNextNameSetup());
        PhoneVerificationFragment.setText(rootView.findViewById(R.id.cbTermsAndConditions), model.getCbTermsAndConditions());
        PhoneVerificationFragment.setText(rootView.findViewById(R.id.tvTermsNameSetup), model.getTvTermsNameSetup());
        PhoneVerificationFragment.setText(rootView.findViewById(R.id.tvPrivacyNameSetup), model.getTvPrivacyNameSetup());
        setHint(rootView.findViewById(R.id.etUsernameNameSetup), model.getEtUsernameNameSetup());
        setHint(rootView.findViewById(R.id.etEnterPasswordNameSetup), model.getEtEnterPasswordNameSetup());
        setHint(rootView.findViewById(R.id.etConfirmPasswordNameSetup), model.getEtConfirmPasswordNameSetup());
        setHint(rootView.findViewById(R.id.etReferralNameSetup), model.getEtReferralNameSetup());
    }

    private static void setHint(EditText view, String text) {
        if (text != null && !text.isEmpty()) view.setHint(text);
    }
}
