/*
 * Checks a sign-in code typed by the user against the code stored in PrefsHelper, then fetches an
 * auth token from the server and moves to the next sign-in step. The verify button is enabled only
 * while the input has at least PrefsHelper.CODE_LENGTH characters. A matching code leads to
 * fetchToken, and a successful response stores the token and calls routeAfterVerify. When the
 * username argument is empty, a ten-second countdown runs first and then reveals a skip link that
 * calls fetchToken directly and sets skipOtpFlag to "true". On any server or parse failure,
 * handleTokenFailure restores the progress dialog, the button and the skip link.
 */
package com.bradavio.live.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.bradavio.live.R;
import com.bradavio.live.SigninActivity;
import com.bradavio.live.util.NetworkUtils;
import com.bradavio.live.util.PrefsHelper;

public class VerificationCodeFragment extends Fragment{

    private FloatingActionButton verifyButton;
    private EditText codeInput;
    private TextView headerView;
    private TextView bodyView;
    private androidx.fragment.app.FragmentManager fragmentManager;
    private androidx.fragment.app.FragmentTransaction fragmentTransaction;

    /**
     * Request code matched in onRequestPermissionsResult; only results carrying this value are
     * logged.
     */
    private final int permissionRequestCode = 123;
    private String unusedText = "";

    private TextView skipOtpView;
    private TextView skipTimerView;
    /**
     * Used only as the first label of the countdown; the CountDownTimer itself is built with a
     * literal 10000 ms, so changing this value alone changes only that label.
     */
    private final int timeoutSeconds = 10;
    private CountDownTimer countDownTimer;
    private Handler handler;
    private boolean pendingFlag = false;
    /**
     * Kept as a string because it travels to NameSetupFragment as a Bundle string argument; only
     * the skip link sets it to "true".
     */
    private String skipOtpFlag = "false";

    private FirebaseAuth auth;

    Context context;
    ProgressDialog progressDialog;
    FirebaseFirestore firestore;
    private String token="";
    private String username="";
    private boolean resendFlag = false;
    /**
     * Set by onPause so that onResume knows the countdown was cancelled and may need restarting.
     */
    private boolean timerCancelled = false;
    /**
     * Sent as the accountcode form field to the token endpoint and passed on to whichever screen
     * follows.
     */
    private String accountCode="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        firestore = FirebaseFirestore.getInstance();

        // If there are no arguments, the exception is caught and username and accountCode keep
        // their empty defaults; a missing key instead leaves the field null.
        try {
            username = getArguments().getString("username");
            accountCode =getArguments().getString("accountcode");
        }catch (Exception e){
            e.getStackTrace();
        }
        auth = FirebaseAuth.getInstance();
        handler = new Handler();
        Log.d("Phone", PrefsHelper.getPhoneNumber(context));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // An empty grantResults array means the request was interrupted, so the length is
            // checked before indexing.
            if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("Permission", "Contact permission has now been granted. Showing result.");
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verification_code, container, false);

        verifyButton = rootView.findViewById(R.id.fabVerifyCode);
        // Starts disabled because the input is still empty; the watcher added in onViewCreated
        // enables it once enough characters are typed.
        disableVerifyButton();
        codeInput = rootView.findViewById(R.id.edittextVerificationCode);
        headerView = rootView.findViewById(R.id.tvBradavioHeader);
        bodyView = rootView.findViewById(R.id.tvBradavioBody);

        skipOtpView = rootView.findViewById(R.id.tb_skip_otp_verification);
        skipTimerView = rootView.findViewById(R.id.tb_skip_otp_verification_timer);
        // Both skip views stay hidden unless setupSkipOption starts the countdown, which shows the
        // timer and later the link.
        skipTimerView.setVisibility(View.GONE);
        skipOtpView.setVisibility(View.GONE);
        headerView.setTextColor(getResources().getColor(R.color.black));
        bodyView.setTextColor(getResources().getColor(R.color.gray));
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode();
            }
        });
        return rootView;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView, so every view these helpers touch already exists.
        showCodeMessage();
        setupSkipOption();
        addCodeWatcher();
    }

    // The skip option is only offered when no username was passed in
    private void setupSkipOption() {
        try {
            // A null username or the literal text "null" does not qualify here, although
            // routeAfterVerify treats both like an empty name.
            if (username != null && username.equals("")){
                startCountdown();
                setSkipListener();
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    private void addCodeWatcher() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked: one character short of CODE_LENGTH keeps the button
                // grey, and reaching it enables the button. The content is compared later in
                // submitCode.
                if (s.length() < PrefsHelper.CODE_LENGTH){
                    disableVerifyButton();
                }else {
                    enableVerifyButton();
                }
            }
        });
    }

    private void disableVerifyButton(){
        verifyButton.setEnabled(false);
        // The tint mirrors the enabled state, grey when disabled and the brand blue when enabled.
        verifyButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
    }

    private void enableVerifyButton(){
        verifyButton.setEnabled(true);
        verifyButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_bradavio)));
    }

    private void showCodeMessage() {
        // The phone number comes from PrefsHelper, the same value that fetchToken sends as uid.
        String s = "To secure your account, please enter the 4-digit code sent to "
                +
                PrefsHelper.getPhoneNumber(context) + " by quizhost.If code is not recieved then please contact support info@quizhost.example";
        bodyView.setText(s);
    }

    private void setSkipListener() {
        skipOtpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so repeated taps cannot start several token requests;
                // handleTokenFailure enables it again.
                skipOtpView.setEnabled(false);
                skipOtpFlag = "true";
                showProgress("Skipping OTP", "Please wait . . .");
                fetchToken();
            }
        });
    }

    private void startCountdown() {
        skipTimerView.setVisibility(View.VISIBLE);
        skipTimerView.setText(String.valueOf(timeoutSeconds));
        // Ticks once a second for ten seconds and shows the remaining whole seconds rounded up.
        // For example, with 9500 ms left, 9500/1000 is 9, plus 1 gives "(10)". onFinish hides the
        // timer and reveals the skip link.
        countDownTimer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                skipTimerView.setText("("+(int) ((millisUntilFinished / 1000)+1)+")");
            }
            public void onFinish() {
                skipTimerView.setVisibility(View.GONE);
                skipOtpView.setTextColor(getResources().getColor(R.color.blue_bradavio));
                skipOtpView.setVisibility(View.VISIBLE);
            }
        };
        startTimer();
    }

    private void startTimer(){
        try {
            // Does nothing while the host activity is absent or finishing, or before a countdown
            // has been built.
            if (getActivity()!=null && !getActivity().isFinishing())
                if (countDownTimer!=null){
                    countDownTimer.start();
                }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    private void cancelTimer(){
        try {
            if (getActivity()!=null && !getActivity().isFinishing())
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
        timerCancelled = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timerCancelled) {
            timerCancelled = false;
            // No restart once the skip link is visible, because the countdown has already
            // finished. A restart begins the full ten seconds again rather than resuming.
            if (skipOtpView.getVisibility() != View.VISIBLE) startTimer();
        }
    }

    private void handleTokenFailure(){
        try {
            dismissProgress();
            // Enabled again only if the input still holds a full-length code, which matches the
            // watcher's rule.
            if (codeInput.getText().length() >= PrefsHelper.CODE_LENGTH) enableVerifyButton();
            skipOtpView.setEnabled(true);
            PrefsHelper.showToast(context, "Verification failed. Please try again.");
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    private void submitCode() {
        if (!isNetworkAvailable()){
            Toast.makeText(context, "   No Internet Connection. Try Again   ", Toast.LENGTH_LONG).show();
            return;
        }
        if (!isCodeValid()) return;
        hideKeyboard();
        showProgress("Verifying", "Please wait . . .");
        // The code is compared locally with the stored value, so a wrong code makes no server
        // call. On a match the button is disabled so that fetchToken is not triggered twice.
        if (codeInput.getText().toString().equals(PrefsHelper.getVerificationCode(context))) {
            disableVerifyButton();
            fetchToken();
        }else {
            PrefsHelper.showToast(context, "Wrong Code. " + codeInput.getText().toString());
            dismissProgress();
        }
    }

    // Requests an auth token for the account and stores it before moving on
    private void fetchToken(){
        // Form-encoded POST that sends the account code and the stored phone number as uid, using
        // the OkHttp client from NetworkUtils.
        com.androidnetworking.AndroidNetworking.post(context.getString(R.string.api_base_url) + "users/getToken")
                .setContentType("application/x-www-form-urlencoded")
                .addBodyParameter("accountcode",accountCode)
                .addBodyParameter("uid", PrefsHelper.getPhoneNumber(context))
                .setOkHttpClient(NetworkUtils.getOkHttpClient())
                .setPriority(com.androidnetworking.common.Priority.MEDIUM)
                .build()
                .getAsJSONObject(new com.androidnetworking.interfaces.JSONObjectRequestListener() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {
                        try{
                            // Success requires status "200" and a data.token field. Any other
                            // status, a missing field or a parse exception ends in
                            // handleTokenFailure.
                            if (response.getString("status").equals("200")){
                                String authToken = response.getJSONObject("data").getString("token");
                                PrefsHelper.setAuthToken(context, authToken);
                                routeAfterVerify();
                            }else {
                                handleTokenFailure();
                            }
                        }catch (Exception e){
                            e.getStackTrace();
                            handleTokenFailure();
                        }

                    }
                    @Override
                    public void onError(com.androidnetworking.error.ANError error) {
                        handleTokenFailure();
                    }
                });
    }

    private boolean isCodeValid(){
        return PrefsHelper.validateMinLength(codeInput);
    }

    /**
     * Pops the latest back-stack entry, then adds NameSetupFragment to containerView as a new
     * back-stack entry carrying the account code and skip flag. SigninActivity is then told that
     * the profile step is off, that OTP verification is under way, and which fragment is current.
     */
    private void openPasswordSetup(){
        try {
            Bundle arguments = new Bundle();
            arguments.putString("accountcode", accountCode);
            arguments.putString("skip_otp_flag", skipOtpFlag);
            NameSetupFragment nameSetupFragment = new NameSetupFragment();
            nameSetupFragment.setArguments(arguments);
            fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.popBackStack();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.add(R.id.containerView, nameSetupFragment).commit();
            SigninActivity.getInstance().setProfileStep(false);
            SigninActivity.getInstance().setVerifyingOtp(true);
            SigninActivity.getInstance().setOtpFragment(nameSetupFragment);
            dismissProgress();
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    private void dismissProgress(){
        try {
            // The dialog is dismissed only while the host activity is alive, since dismissing it
            // after the window has gone can throw.
            if (getActivity()!=null && !getActivity().isFinishing()){
                if (progressDialog!=null){
                    if (progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    private void showProgress(String title, String message){
        try {
            // Title and message are set before the showing check, so a dialog that is already
            // visible picks up the new text.
            progressDialog.setTitle(title);
            progressDialog.setMessage(message);
            if (getActivity()!=null && !getActivity().isFinishing()){
                if (progressDialog!=null){
                    if (!progressDialog.isShowing()){
                        progressDialog.show();
                    }
                }
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    public void hideKeyboard(){
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only when some view has focus; a detached fragment throws here
            // and the catch swallows it.
            if(getActivity().getCurrentFocus()!=null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void routeAfterVerify() {
        try {
            // A non-empty username other than the text "null" goes to openPasswordActivity;
            // anything else continues to name setup.
            if (username != null && !username.equals("null") && !username.equals("")){
                openPasswordActivity();
            }else {
                openPasswordSetup();
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Passes the account code and username to the next screen, then finishes the host activity so
     * that going back does not return here.
     */
    private void openPasswordActivity() {
        try {
            Intent intent = new Intent(getActivity(), PasswordFragment.class);
            intent.putExtra("accountcode",accountCode);
            intent.putExtra("username",username);
            startActivity(intent);
            dismissProgress();
            getActivity().finish();
        }catch (Exception e){
            e.getStackTrace();
        }
    }
}
