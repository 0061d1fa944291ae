package com.bradavio.live;

import static com.bradavio.live.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bradavio.live.cleanarchitecture.presentation.signin.SignInViewModel;
import com.bradavio.live.fragments.NameSetupFragment;
import com.bradavio.live.fragments.PasswordFragment;
import com.bradavio.live.fragments.PhoneVerificationFragment;
import com.bradavio.live.fragments.VerificationCodeFragment;
import com.bradavio.live.fragments.WebViewFragment;
import com.bradavio.live.util.PrefsHelper;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telraren.presentation.signin.states.CheckPhoneState;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The sign-in steps from the phone number to MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SigninFlowTest {

    private BackendServer server;
    private Context context;
    /** The activity that phoneStep started last. */
    private static ActivityController<SigninActivity> controller;

    @Before
    public void setUp() throws Exception {
        FirebaseFirestore.resetToSeed();
        // A new server per test, paired with stop() in tearDown so the next test can start one
        // again.
        server = BackendServer.start(8089);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment shown(SigninActivity activity) {
        // Idles first so pending fragment transactions commit before the container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    private static String text(SigninActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the phone step once the view model's start-up check has answered. */
    private static SigninActivity phoneStep() {
        // A phone in Pakistan: the country picker starts on the device's country.
        Locale.setDefault(new Locale("en", "PK"));
        // The static controller is replaced on every call, so it always refers to the activity of
        // the latest phoneStep, including the second one in backReturnsToThePreviousStep.
        controller = Robolectric.buildActivity(SigninActivity.class).setup();
        SigninActivity activity = controller.get();
        // Polls until the view model has an answered, non-loading state. waitFor gives up after 10
        // seconds with a "timed out" failure.
        waitFor(() -> {
            // The ViewModelProvider returns the instance scoped to this activity, the same one the
            // activity observes.
            CheckPhoneState state = new ViewModelProvider(activity).get(SignInViewModel.class)
                    .getCheckPhoneStateLiveData().getValue();
            return state != null && !state.isLoading();
        });
        // Get Started is clicked only after the check finishes; the phone fragment must then be
        // shown.
        activity.findViewById(R.id.btnGetStarted).performClick();
        assertTrue(shown(activity) instanceof PhoneVerificationFragment);
        return activity;
    }

    private static void sendNumber(SigninActivity activity, String number) {
        ((EditText) activity.findViewById(R.id.etPhoneVerification)).setText(number);
        // A new number leads to the code step; a number the seed knows shows a password field
        // instead.
        activity.findViewById(R.id.btnSendCode).performClick();
    }

    private static SigninActivity codeStep(String number) {
        SigninActivity activity = phoneStep();
        sendNumber(activity, number);
        // The code screen appears only after the backend has answered, hence the wait rather than
        // a single idle.
        waitFor(() -> shown(activity) instanceof VerificationCodeFragment);
        return activity;
    }

    private void enterCode(SigninActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.edittextVerificationCode)).setText(code);
        activity.findViewById(R.id.fabVerifyCode).performClick();
    }

    private SigninActivity nameStep() {
        SigninActivity activity = codeStep("3009998877");
        // The verification code is read back from the preferences the app stored it in.
        enterCode(activity, PrefsHelper.getVerificationCode(context));
        waitFor(() -> shown(activity) instanceof NameSetupFragment);
        return activity;
    }

    private static void fillProfile(SigninActivity activity, String username, String password, String confirm, boolean terms) {
        ((EditText) activity.findViewById(R.id.etUsernameNameSetup)).setText(username);
        ((EditText) activity.findViewById(R.id.etEnterPasswordNameSetup)).setText(password);
        ((EditText) activity.findViewById(R.id.etConfirmPasswordNameSetup)).setText(confirm);
        ((CheckBox) activity.findViewById(R.id.cbTermsAndConditions)).setChecked(terms);
        // Submits all four fields together, so each call of fillProfile checks one refusal at a
        // time.
        activity.findViewById(R.id.btnNextNameSetup).performClick();
    }

    private static void assertOpened(Class<?> screen, Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started from that source.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newPhoneGoesThroughCodeAndProfileToMain() {
        SigninActivity activity = nameStep();
        // The server records the text sent to the full international number, and that text must
        // end with the stored code.
        assertTrue(server.sentSms("+923009998877").endsWith(": " + PrefsHelper.getVerificationCode(context)));

        fillProfile(activity, "new_player", "quiz2024", "quiz2024", true);
        waitFor(activity::isFinishing);
        assertOpened(MainActivity.class, activity);
        assertEquals("new_player", PrefsHelper.getUsername(context));
        assertEquals("+923009998877", PrefsHelper.getPhoneNumber(context));
        // The backend issues a new account code; BRD100001 and BRD100002 belong to the seed
        // accounts signed in by other tests.
        assertEquals("BRD100003", PrefsHelper.getAccountCode(context));

        // The splash now routes to MainActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 2100 ms, running the splash's posted work due by
        // then, before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertOpened(MainActivity.class, splash);
    }

    @Test
    public void wrongCodeShowsWrongCodeAndStays() {
        SigninActivity activity = codeStep("3009998877");
        // Builds a code that differs from the real one: it adds one and wraps with modulo 10000,
        // then pads to four digits. For example, 9999 becomes 10000 % 10000 = 0, shown as "0000".
        String wrong = String.format("%04d", (Integer.parseInt(PrefsHelper.getVerificationCode(context)) + 1) % 10000);
        enterCode(activity, wrong);
        assertEquals("Wrong Code. " + wrong, ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof VerificationCodeFragment);
    }

    @Test
    public void tooShortNumberIsRefused() {
        SigninActivity activity = phoneStep();
        sendNumber(activity, "30012345");
        assertEquals("required", ((EditText) activity.findViewById(R.id.etPhoneVerification)).getError().toString());
        assertTrue(shown(activity) instanceof PhoneVerificationFragment);
        // A null record means the server was never asked to send an SMS to that number.
        assertNull(server.sentSms("+9230012345"));
    }

    @Test
    public void existingUserSignsInWithPasswordOnly() {
        SigninActivity activity = phoneStep();
        sendNumber(activity, "3001234567");
        EditText password = activity.findViewById(R.id.etPasswordPhoneVerification);
        waitFor(password::isShown);

        password.setText("ali99999");
        activity.findViewById(R.id.btnVerifyPassword).performClick();
        // A wrong password is known to be refused only when the backend's answer sets an error on
        // the field. The checks after it confirm that nothing started and no username was stored.
        waitFor(() -> password.getError() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", PrefsHelper.getUsername(context));

        password.setText("ali12345");
        activity.findViewById(R.id.btnVerifyPassword).performClick();
        waitFor(activity::isFinishing);
        assertOpened(MainActivity.class, activity);
        assertEquals("ali_khan", PrefsHelper.getUsername(context));
        assertEquals("BRD100001", PrefsHelper.getAccountCode(context));
        assertEquals("+923001234567", PrefsHelper.getPhoneNumber(context));
    }

    @Test
    public void userWithoutPasswordSetsOneAfterTheCode() {
        SigninActivity activity = codeStep("3007654321");
        enterCode(activity, PrefsHelper.getVerificationCode(context));
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordFragment.class.getName(), next.getComponent().getClassName());
        assertEquals("sara_ahmed", next.getStringExtra("username"));

        PasswordFragment passwordScreen = Robolectric.buildActivity(PasswordFragment.class, next).setup().get();
        ((EditText) passwordScreen.findViewById(R.id.etNewPassword)).setText("sara2024");
        ((EditText) passwordScreen.findViewById(R.id.etConfirmNewPassword)).setText("sara2024");
        passwordScreen.findViewById(R.id.btnSavePassword).performClick();
        waitFor(passwordScreen::isFinishing);
        assertOpened(MainActivity.class, passwordScreen);
        assertEquals("sara_ahmed", PrefsHelper.getUsername(context));
        assertEquals("BRD100002", PrefsHelper.getAccountCode(context));
    }

    @Test
    public void profileIsRefusedUntilComplete() {
        SigninActivity activity = nameStep();
        fillProfile(activity, "", "quiz2024", "quiz2024", true);
        assertEquals("required", ((EditText) activity.findViewById(R.id.etUsernameNameSetup)).getError().toString());
        fillProfile(activity, "new_player", "quizquiz", "quizquiz", true);
        assertNotNull(((EditText) activity.findViewById(R.id.etEnterPasswordNameSetup)).getError());
        fillProfile(activity, "new_player", "quiz2024", "quiz2025", true);
        assertNotNull(((EditText) activity.findViewById(R.id.etConfirmPasswordNameSetup)).getError());
        fillProfile(activity, "new_player", "quiz2024", "quiz2024", false);
        // The terms box shows its own error when left unchecked.
        assertNotNull(((CheckBox) activity.findViewById(R.id.cbTermsAndConditions)).getError());

        // A name another account has is refused by the backend.
        fillProfile(activity, "ali_khan", "quiz2024", "quiz2024", true);
        // The taken-name answer comes from the backend on another thread, so the test waits for
        // the status text to fill.
        waitFor(() -> !text(activity, R.id.tvUsernameStatusNameSetup).isEmpty());
        assertEquals("Username is already taken", text(activity, R.id.tvUsernameStatusNameSetup));
        assertFalse(activity.isFinishing());
        assertEquals("", PrefsHelper.getUsername(context));
    }

    @Test
    public void smsWithTheCodeFillsTheCodeField() {
        SigninActivity activity = codeStep("3009998877");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The SMS body is the exact text the server recorded as sent to this number, wrapped in
        // one PDU.
        sms.putExtra("pdus", new Object[]{deliverPdu("8089", server.sentSms("+923009998877"))});
        sms.putExtra("format", "3gpp");
        // Sent through the system broadcast so the app's registered SMS receiver gets it; the idle
        // delivers it.
        context.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PrefsHelper.getVerificationCode(context), text(activity, R.id.edittextVerificationCode));
    }

    @Test
    public void codeInALaterPartOfTheSmsFillsTheCodeField() {
        SigninActivity activity = codeStep("3009998877");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // Two PDUs, and the first one holds digits that are not the code. The field must still end
        // up with the code from the second part.
        sms.putExtra("pdus", new Object[]{deliverPdu("8089", "Sent at 10:5"), deliverPdu("8089", server.sentSms("+923009998877"))});
        sms.putExtra("format", "3gpp");
        context.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PrefsHelper.getVerificationCode(context), text(activity, R.id.edittextVerificationCode));
    }

    @Test
    public void skipIsOfferedAfterTheCountdownAlsoWhenTheUserSwitchedAway() {
        SigninActivity activity = codeStep("3009998877");
        // The activity is stopped and restarted before the clock moves, so the countdown must
        // survive leaving the screen.
        controller.pause().stop();
        controller.start().resume();
        // Advances the main looper's clock by 11 seconds, enough for the countdown the test
        // expects to finish, before the skip button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tb_skip_otp_verification).getVisibility());
    }

    @Test
    public void backReturnsToThePreviousStep() {
        SigninActivity activity = codeStep("3009998877");
        // The first back returns to the phone step with its input and button enabled again; the
        // second back returns to the first screen.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof PhoneVerificationFragment);
        assertTrue(activity.findViewById(R.id.etPhoneVerification).isEnabled());
        assertTrue(activity.findViewById(R.id.btnSendCode).isEnabled());
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof SigninFragment);

        activity = nameStep();
        // The terms link opens the web view, and back returns to the profile step.
        activity.findViewById(R.id.tvTermsNameSetup).performClick();
        assertTrue(shown(activity) instanceof WebViewFragment);
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof NameSetupFragment);
    }

    @Test
    public void pickedPhotoIsStoredAndShown() throws Exception {
        SigninActivity activity = nameStep();
        activity.findViewById(R.id.ivProfileNameSetup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the chooser intent the photo click started for a result, so the reply can be
        // matched to it.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 300x300 PNG written to a temp file serves as the picked photo.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Replies with RESULT_OK and a file URI, as a photo picker would.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(PrefsHelper.getBitmapValue(context).isEmpty());
        ImageView image = activity.findViewById(R.id.ivProfileNameSetup);
        // Robolectric records the path a shadow bitmap was decoded from, which proves the shown
        // image came from the picked file.
        assertEquals(photo.getPath(), shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    /** A GSM SMS-DELIVER PDU from a numeric sender with a 7-bit body (ASCII letters, digits, ':'). */
    private static byte[] deliverPdu(String sender, String body) {
        // Bytes are appended in PDU order; the result is the full PDU placed in the broadcast's
        // pdus array.
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC
        pdu.write(0x04); // SMS-DELIVER
        // The sender length counts digits, written before any padding.
        pdu.write(sender.length());
        pdu.write(0x81);
        // Odd-length senders get an F filler so digits can be taken in pairs.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written with its digits swapped. For example, "8089" gives the pairs
            // "80" and "89", written as 0x08 and 0x98.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x00); // 7-bit default alphabet
        pdu.write(new byte[]{0x42, 0x50, 0x10, 0x21, 0x43, 0x00, 0x00}, 0, 7);
        // The body length counts characters, not packed bytes.
        pdu.write(body.length());
        // Each character takes 7 bits, so 3 characters need (21 + 7) / 8 = 3 bytes.
        byte[] packed = new byte[(body.length() * 7 + 7) / 8];
        for (int i = 0; i < body.length(); i++) {
            int bit = i * 7, septet = body.charAt(i) & 0x7F;
            // Puts the septet at its bit offset in the current byte; the cast to byte drops the
            // bits that overflow it.
            packed[bit / 8] |= (byte) (septet << (bit % 8));
            // When the offset within the byte is above 1, the 7 bits cross into the next byte, and
            // the bits shifted out above go there. For example, with i = 1 the bit offset is 7, so
            // one bit lands in byte 0 and six in byte 1.
            if (bit % 8 > 1) packed[bit / 8 + 1] |= (byte) (septet >> (8 - bit % 8));
        }
        pdu.write(packed, 0, packed.length);
        return pdu.toByteArray();
    }
}
