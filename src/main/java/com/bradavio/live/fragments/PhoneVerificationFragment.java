/*
 * Drives the phone step through two activity-scoped view models whose LiveData answers are
 * filtered by the flags checkingPhone and signingIn, so states left over from earlier requests, or
 * redelivered to a new observer, do nothing here. Next runs checkPhone, whose answer either
 * reveals the password field or triggers sendCode; sendCode's answer opens
 * VerificationCodeFragment with the account's name and code. The password path is a chain:
 * Firestore profile lookup for the email, Firebase sign-in, backend token, backend user check,
 * after which the account is stored and MainActivity replaces the sign-in activity. Failures
 * re-enable the button that started the step.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.Localization.Models.PhoneVerificationModel;
import com.bradavio.live.MainActivity;
import com.bradavio.live.R;
import com.bradavio.live.SigninActivity;
import com.bradavio.live.cleanarchitecture.domain.model.CheckPhone;
import com.bradavio.live.cleanarchitecture.domain.model.GetTokenPhnFire;
import com.bradavio.live.cleanarchitecture.domain.model.VzCheckFuid;
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.MainActivityViewModel;
import com.bradavio.live.cleanarchitecture.presentation.signin.SignInViewModel;
import com.bradavio.live.collectionfirebase.model.BradavioUsersCollection;
import com.bradavio.live.events.EventScreenType;
import com.bradavio.live.events.LoginScreenEvents;
import com.bradavio.live.singleton.MyCustomEvents;
import com.bradavio.live.util.NetworkUtils;
import com.bradavio.live.util.PrefsHelper;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rilixtech.CountryCodePicker;

import org.json.JSONObject;


/**
 * The phone step of sign-in: country, number and the button that moves on. Its views are handed
 * to SigninActivity, which enables them again when Back returns here.
 * The number is checked with the backend: a user with a password signs in here with it, anyone
 * else (and a forgotten password) gets a code by SMS and goes on to VerificationCodeFragment.
 */
public class PhoneVerificationFragment extends Fragment {

    private CountryCodePicker countryPicker;
    private AppCompatEditText phoneInput;
    private Button nextButton;
    private TextView hintView;
    /**
     * Hidden until the phone check reports a user that has a password; then it replaces the Next
     * button.
     */
    private View passwordLayout;
    private EditText passwordInput;
    private Button verifyPasswordButton;

    private Context context;
    private SignInViewModel signInViewModel;
    private MainActivityViewModel mainActivityViewModel;
    /**
     * Set in checkPhone and used by sendCode, the Firestore lookup and the token request; it stays
     * "" until a valid number has been checked.
     */
    private String phoneNumber = "";
    // Set while this screen waits for the answer of its own phone check or password sign-in.
    private boolean checkingPhone = false, signingIn = false;
    /**
     * The Firebase user id from the sign-in, kept for the two backend calls that follow and stored
     * with the account.
     */
    private String fuid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phone_verification, container, false);
        context = getActivity();
        countryPicker = rootView.findViewById(R.id.ccpPhoneVerification);
        phoneInput = rootView.findViewById(R.id.etPhoneVerification);
        nextButton = rootView.findViewById(R.id.btnSendCode);
        hintView = rootView.findViewById(R.id.tvDetailPhoneverification);
        passwordLayout = rootView.findViewById(R.id.layoutPasswordPhoneVerification);
        passwordInput = rootView.findViewById(R.id.etPasswordPhoneVerification);
        verifyPasswordButton = rootView.findViewById(R.id.btnVerifyPassword);
        // Ties the number field to the picker, whose getFullNumberWithPlus gives the number that
        // is checked and stored.
        countryPicker.registerPhoneNumberTextView(phoneInput);
        setTexts(rootView, LanguageFactory.getInstance().getPhoneVerificationModel());

        SigninActivity signinActivity = SigninActivity.getInstance();
        signinActivity.setCountryPicker(countryPicker);
        signinActivity.setPhoneInput(phoneInput);
        signinActivity.setNextButton(nextButton);
        signinActivity.setHintView(hintView);

        nextButton.setOnClickListener(v -> checkPhone());
        verifyPasswordButton.setOnClickListener(v -> verifyPassword());
        rootView.findViewById(R.id.tvForgotPassword).setOnClickListener(v -> {
            MyCustomEvents.getInstance().addEvent(LoginScreenEvents.forgot_password, EventScreenType.login);
            // Marks the forgotten-password case before the code is requested; PasswordFragment
            // clears it once a new password is saved.
            PrefsHelper.setForgotPassword(context, true);
            sendCode();
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the view models and their last states outlive this fragment's
        // view.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        signInViewModel = provider.get(SignInViewModel.class);
        mainActivityViewModel = provider.get(MainActivityViewModel.class);

        signInViewModel.getCheckPhoneStateLiveData().observe(getViewLifecycleOwner(), state -> {
            // LiveData hands a new observer its last state, so without the flag an old result
            // would act again when the view is rebuilt; loading states are skipped as well.
            if (!checkingPhone || state.isLoading()) return;
            checkingPhone = false;
            CheckPhone checkPhone = state.getCheckPhone();
            if (checkPhone == null) {
                failed(state.getError());
            } else if (Boolean.TRUE.equals(checkPhone.getUser()) && Boolean.TRUE.equals(checkPhone.getPass())) {
                nextButton.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
            } else {
                sendCode();
            }
        });
        // Password sign-in: Firebase email/password, then the backend's token for the Firebase
        // user, then the backend's check of that user, which gives the account to store.
        mainActivityViewModel.getFirebaseSignInLiveData().observe(getViewLifecycleOwner(), state -> {
            // Only the Firebase sign-in started by verifyPassword counts; the flag stays set
            // through the next two steps until success or signInFailed.
            if (!signingIn || state.isSigningIn()) return;
            if (state.getFirebaseUser() == null) {
                signInFailed(state.getError());
                return;
            }
            fuid = state.getFirebaseUser().getUid();
            // The backend's token request takes the checked number together with the Firebase user
            // id.
            mainActivityViewModel.getTokenPhnFire(phoneNumber, fuid);
        });
        mainActivityViewModel.getGetTokenPhnFireLiveData().observe(getViewLifecycleOwner(), state -> {
            if (!signingIn || state.isLoading()) return;
            GetTokenPhnFire token = state.getGetTokenPhnFire();
            // A null result shows the request's error; a result whose match is false shows the
            // no-account text.
            if (token == null || !token.getMatch()) {
                signInFailed(token == null ? state.getError() : getString(R.string.signin_no_account));
                return;
            }
            // Stored before the user check, which is also given the token directly.
            PrefsHelper.setAuthToken(context, token.getToken());
            mainActivityViewModel.vz_checkFuid(token.getToken(), fuid);
        });
        mainActivityViewModel.getVzCheckFuidLiveData().observe(getViewLifecycleOwner(), state -> {
            if (!signingIn || state.isLoading()) return;
            VzCheckFuid user = state.getVzCheckFuid();
            if (user == null || !Boolean.TRUE.equals(user.getMatch())) {
                signInFailed(user == null ? state.getError() : getString(R.string.signin_no_account));
                return;
            }
            // Cleared before leaving so a later delivery of the same state cannot start
            // MainActivity twice.
            signingIn = false;
            CommonMethods.SetUsername(context, user.getUsername());
            CommonMethods.SetUserAccountCode(context, user.getAccountcode());
            CommonMethods.SetUserFuid(context, fuid);
            MyCustomEvents.getInstance().addEvent(LoginScreenEvents.login_successfull, EventScreenType.login);
            startActivity(new Intent(getActivity(), MainActivity.class));
            // Finishing the sign-in activity keeps Back from returning to the phone step.
            getActivity().finish();
        });
    }

    private void checkPhone() {
        // An invalid number stops here with Next still enabled; CommonMethods.isValidNumber
        // decides.
        if (!CommonMethods.isValidNumber(phoneInput)) return;
        phoneNumber = countryPicker.getFullNumberWithPlus();
        // VerificationCodeFragment reads the number from here.
        CommonMethods.SetUserPhoneNumber(context, phoneNumber);
        MyCustomEvents.getInstance().addEvent(LoginScreenEvents.phone_enter, EventScreenType.login);
        // Next stays disabled until failed enables it or the flow moves on.
        nextButton.setEnabled(false);
        // Set just before the request so only this request's answer is taken by the observer.
        checkingPhone = true;
        signInViewModel.vz_checkPhone(phoneNumber);
    }

    /**
     * Stores a new 4-digit code where VerificationCodeFragment and the SMS receiver look for it
     * and asks the backend to send it by SMS. The backend answers with the number's account.
     */
    private void sendCode() {
        NetworkUtils.sendCode(context, phoneNumber, new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // Both a "200" status and a data object are needed; a missing username or
                // accountcode is passed on as "" by optString.
                if (response.optString("status").equals("200") && data != null) {
                    openCodeStep(data.optString("username"), data.optString("accountcode"));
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

    private void openCodeStep(String username, String accountCode) {
        // The SMS request can answer after the fragment has left; then no transaction is committed
        // on a missing activity.
        if (!isAdded()) return;
        Bundle arguments = new Bundle();
        arguments.putString("username", username);
        arguments.putString("accountcode", accountCode);
        VerificationCodeFragment codeFragment = new VerificationCodeFragment();
        codeFragment.setArguments(arguments);
        // Added over this step and put on the back stack, so Back removes only the code step.
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.containerView, codeFragment).commit();
        // Back from the code step re-enables these views (SigninActivity.onBackPressed).
        countryPicker.setEnabled(false);
        phoneInput.setEnabled(false);
        nextButton.setEnabled(false);
        SigninActivity signinActivity = SigninActivity.getInstance();
        // The step flags tell SigninActivity which step Back belongs to.
        signinActivity.setCountryStep(false);
        signinActivity.setProfileStep(true);
        signinActivity.setProfileFragment(codeFragment);
    }

    /**
     * The Firebase account of the number is found through its profile document (its email).
     */
    private void verifyPassword() {
        String password = passwordInput.getText().toString();
        if (password.isEmpty()) {
            passwordInput.setError("required");
            return;
        }
        MyCustomEvents.getInstance().addEvent(LoginScreenEvents.password_enter, EventScreenType.login);
        verifyPasswordButton.setEnabled(false);
        // The profile document's id is the full number with its plus sign, as checkPhone built it.
        FirebaseFirestore.getInstance().collection(BradavioUsersCollection.getBradavioUsersCollection())
                .document(phoneNumber).get().addOnCompleteListener(task -> {
                    if (!isAdded()) return;
                    // A failed read, a missing document and a missing or empty email all end in
                    // the no-account message.
                    DocumentSnapshot profile = task.isSuccessful() ? task.getResult() : null;
                    String email = profile != null && profile.exists() ? profile.getString("email") : null;
                    if (email == null || email.isEmpty()) {
                        signInFailed(getString(R.string.signin_no_account));
                        return;
                    }
                    // Raised only now, so the Firebase observer ignores states from before this
                    // sign-in.
                    signingIn = true;
                    mainActivityViewModel.signInWithEmailAndPassword(email, password);
                });
    }

    private void signInFailed(String message) {
        signingIn = false;
        // Errors are shown on the password field; an empty or null message falls back to the
        // generic sign-in failure text.
        passwordInput.setError(message == null || message.isEmpty() ? getString(R.string.signin_failed) : message);
        verifyPasswordButton.setEnabled(true);
    }

    private void failed(String message) {
        // getString needs an attached fragment, and callbacks may arrive after it has left.
        if (!isAdded()) return;
        CommonMethods.showMessage(context, message == null || message.isEmpty() ? getString(R.string.signin_failed) : message);
        nextButton.setEnabled(true);
    }

    /** Texts from the config's phone_verification section where it has them; else the layout's. */
    private static void setTexts(View rootView, PhoneVerificationModel model) {
        if (model == null) return;
        setText(rootView.findViewById(R.id.tvPhoneVerificationTitle), model.getToolbar_title());
        setText(rootView.findViewById(R.id.tvDetailPhoneverification), model.getTvDetailPhoneverification());
        setText(rootView.findViewById(R.id.btnSendCode), model.getBtnSendCode());
        setText(rootView.findViewById(R.id.tvPasswordPhoneVerification), model.getTvPasswordPhoneVerification());
        setText(rootView.findViewById(R.id.tvForgotPassword), model.getTvForgotPassword());
        setText(rootView.findViewById(R.id.btnVerifyPassword), model.getBtnVerifyPassword());
        if (!model.getTextNumber().isEmpty())
            ((TextView) rootView.findViewById(R.id.etPhoneVerification)).setHint(model.getTextNumber());
    }

    /**
     * Package-private so NameSetupFragment can share it; a null or empty text leaves the layout's
     * text.
     */
    static void setText(TextView view, String text) {
        if (text != null && !text.isEmpty()) view.setText(text);
    }
}
