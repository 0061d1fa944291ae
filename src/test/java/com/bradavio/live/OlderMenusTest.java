/*
 * Tests, under Robolectric, the left menu, the right menu, the power-up shop host and the test
 * screen, each started from an intent. setUp seeds the signed-in app and starts MainActivity,
 * since the menus rely on the settings and balance it loads. Most checks click a menu entry, then
 * read whichever fragment sits in that activity's container, using open and shown, which idle the
 * main looper so the fragment transactions have committed. The withdrawal tests fill the cashout
 * form with fillCashout and read Firestore back through result and smsRequest. They check the
 * validation errors, the SMS code document, the filed request and the local balance.
 */
package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bradavio.live.activities.TestActivity;
import com.bradavio.live.dialog.AvatarBottomSheet;
import com.bradavio.live.fragments.EditProfileFragment;
import com.bradavio.live.fragments.EditProfileFragment2;
import com.bradavio.live.fragments.GetInTouchFragment;
import com.bradavio.live.fragments.LeaderboardFragment;
import com.bradavio.live.fragments.PowerUpFragment;
import com.bradavio.live.fragments.ReferralCodeFragment;
import com.bradavio.live.fragments.SendBradavioFragment;
import com.bradavio.live.fragments.SettingsFragment;
import com.bradavio.live.fragments.WebViewFragment;
import com.bradavio.live.fragments.WithdrawFragment;
import com.bradavio.live.fragments.WithdrawVerificationFragment;
import com.bradavio.live.inapp.PowerUpActivity;
import com.bradavio.live.menu.LeftMenuActivity;
import com.bradavio.live.menu.RightMenuActivity;
import com.bradavio.live.utilities.CommonMethods;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older versions' screens, each started from an intent: the left menu, the right menu, the
 * power-up shop host and the test screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderMenusTest {

    /**
     * The signed-in user's phone number. It is shown on the connected profile and serves as the
     * document id of the user's withdraw_sms request.
     */
    private static final String PHONE = "+923001234567";

    private Context context;
    /**
     * Kept so the logout test can check that MainActivity finishes along with the menu.
     */
    private MainActivity main;

    /** MainActivity first, as the program starts it; it reads the settings and the user's balance. */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SignedInApp.start(context);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * Idles first so pending transactions have committed. It returns null when the container is
     * empty, which the tests use to confirm that back closed a screen.
     */
    private static Fragment shown(FragmentActivity activity, int container) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * Clicks a menu entry and returns the fragment it put in the container.
     */
    private static Fragment open(FragmentActivity activity, int entry, int container) {
        activity.findViewById(entry).performClick();
        return shown(activity, container);
    }

    private static LeftMenuActivity leftMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeftMenuActivity.class);
        // The menu shows fb_message on the profile prompt and forwards allowed_purchases to the
        // power-up shop, which the test checks in its arguments.
        intent.putExtra("fb_message", "Connect your Facebook profile");
        intent.putStringArrayListExtra("allowed_purchases", new ArrayList<>(Arrays.asList("lifeline", "bundle")));
        return Robolectric.buildActivity(LeftMenuActivity.class, intent).setup().get();
    }

    @Test
    public void leftMenuEntriesOpenTheirScreensAndBackClosesThem() {
        LeftMenuActivity menu = leftMenu();
        int container = R.id.fragment_container_left_menu;
        // Pairs each entry's view id with the fragment class it must open. The loop opens each
        // one, checks the class, and checks that back empties the container.
        Object[][] entries = {
                {R.id.tvInviteFriends, ReferralCodeFragment.class},
                {R.id.tvLeaderboard, LeaderboardFragment.class},
                {R.id.tvCashout, WithdrawFragment.class},
                {R.id.tvEditProfile, EditProfileFragment.class},
                {R.id.tvGameSettings, SettingsFragment.class},
        };
        for (Object[] entry : entries) {
            Fragment screen = open(menu, (Integer) entry[0], container);
            assertTrue(screen + " for " + entry[1], ((Class<?>) entry[1]).isInstance(screen));
            // While any menu screen is open the power-up entry is disabled, and closing the screen
            // re-enables it.
            assertFalse(menu.findViewById(R.id.tvPowerUp).isEnabled());
            menu.onBackPressed();
            assertNull(shown(menu, container));
            assertTrue(menu.findViewById(R.id.tvPowerUp).isEnabled());
        }

        // The referral code is the user name; the profile prompt shows the intent's message.
        assertEquals("ali_khan", ((TextView) open(menu, R.id.tvInviteFriends, container).getView()
                .findViewById(R.id.tvReferralCodeValue)).getText().toString());
        menu.onBackPressed();
        assertEquals("Connect your Facebook profile", ((TextView) open(menu, R.id.tvEditProfile, container)
                .getView().findViewById(R.id.tvFbMessageEditProfile)).getText().toString());
        menu.onBackPressed();
        // With Facebook connected the profile itself opens.
        CommonMethods.setFacebookConnectivityFlag(context, true);
        Fragment profile = open(menu, R.id.tvEditProfile, container);
        assertTrue(profile instanceof EditProfileFragment2);
        assertEquals(PHONE, ((TextView) profile.getView().findViewById(R.id.tvPhoneNumberEditProfile)).getText().toString());
        menu.onBackPressed();
        assertNull(shown(menu, container));

        // Power-ups is a separate screen, the shop, given the allowed purchases.
        menu.findViewById(R.id.tvPowerUp).performClick();
        // Power-ups starts a separate activity rather than a fragment. Robolectric only records
        // the intent, so the test builds PowerUpActivity from it to check that the allowed
        // purchases reach PowerUpFragment.
        Intent shop = shadowOf(menu).getNextStartedActivity();
        assertEquals(PowerUpActivity.class.getName(), shop.getComponent().getClassName());
        PowerUpActivity powerUp = Robolectric.buildActivity(PowerUpActivity.class, shop).setup().get();
        Fragment powerUpFragment = shown(powerUp, R.id.container_power_up);
        assertTrue(powerUpFragment instanceof PowerUpFragment);
        assertEquals(Arrays.asList("lifeline", "bundle"),
                powerUpFragment.requireArguments().getStringArrayList("allowed_purchases"));

        // Nothing open: back leaves the menu.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void logoutClearsTheAccountKeepsThePushTokenAndLeavesForSignin() {
        // A push token is saved before logout so the test can show that logout keeps it while
        // clearing the account.
        CommonMethods.saveFcm_Token_Android(context, "push-token-1");
        LeftMenuActivity menu = leftMenu();

        menu.findViewById(R.id.tvLogout).performClick();
        assertEquals(SigninActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
        // Logout finishes MainActivity as well as the menu, and it leaves the stored phone number
        // as an empty string.
        assertTrue(main.isFinishing());
        assertEquals("", CommonMethods.getUserPhoneNumber(context));
        assertEquals("push-token-1", CommonMethods.getFcm_Token(context));
    }

    @Test
    public void rightMenuEntriesOpenTheirScreens() {
        RightMenuActivity menu = Robolectric.buildActivity(RightMenuActivity.class).setup().get();
        int container = R.id.fragment_container_right_menu;

        // FAQ opens a WebViewFragment that gets its page address in the "url" argument and its
        // title in the header. While it is open, the rules entry is disabled.
        Fragment faq = open(menu, R.id.tvFAQS, container);
        assertTrue(faq instanceof WebViewFragment);
        assertEquals("https://www.quizshow.example/content/faq.html?BRD100001", faq.requireArguments().getString("url"));
        assertEquals("FAQS", ((TextView) faq.getView().findViewById(R.id.tvHeader)).getText().toString());
        assertFalse(menu.findViewById(R.id.tvRules).isEnabled());
        menu.onBackPressed();
        assertNull(shown(menu, container));
        assertTrue(menu.findViewById(R.id.tvRules).isEnabled());

        assertTrue(open(menu, R.id.tvSendTrivia, container) instanceof SendBradavioFragment);
        menu.onBackPressed();
        assertNull(shown(menu, container));
        assertTrue(open(menu, R.id.tvGetInTouch, container) instanceof GetInTouchFragment);
        menu.onBackPressed();
        assertNull(shown(menu, container));
        // Rules uses the same header view, titled "Rules".
        assertEquals("Rules", ((TextView) open(menu, R.id.tvRules, container).getView()
                .findViewById(R.id.tvHeader)).getText().toString());
        menu.onBackPressed();

        // How-to-play is a scroll view inside the menu, not a fragment, and back hides it rather
        // than leaving the menu.
        menu.findViewById(R.id.tvHowToPlay).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.svHowToPlay).getVisibility());
        menu.onBackPressed();
        assertEquals(View.GONE, menu.findViewById(R.id.svHowToPlay).getVisibility());

        // The Facebook and rate-us entries start view intents whose data is the page address, and
        // the menu stays open.
        menu.findViewById(R.id.ivFacebook).performClick();
        assertEquals("https://www.facebook.com/quizshow", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.findViewById(R.id.tvRateUs).performClick();
        assertEquals("market://details?id=com.bradavio.live", shadowOf(menu).getNextStartedActivity().getDataString());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void testScreenSpinsToItsSlotAndTakesThePickedAvatar() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.spin).performClick();
        // The spin completes only after its delay, so five seconds of main-looper time pass before
        // the toast, which carries a leading space, is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(" 1", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.button_open_bottom_sheet).performClick();
        idle();
        // The avatar sheet is found by the tag "avatarBottomSheet". Picking the second female
        // avatar sets the activity's avatar image to that drawable and dismisses the sheet, so the
        // tag no longer resolves.
        AvatarBottomSheet sheet = (AvatarBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("avatarBottomSheet");
        sheet.getView().findViewById(R.id.iv_female_2).performClick();
        idle();
        ImageView avatar = activity.findViewById(R.id.ivUserAvatar);
        assertEquals(R.drawable.female_2, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("avatarBottomSheet"));
    }

    /**
     * Opens cashout, fills the first name, last name, identity number and amount, and submits. It
     * returns whatever fragment the container then holds: WithdrawFragment again when the amount
     * is refused, WithdrawVerificationFragment when it is accepted.
     */
    private static Fragment fillCashout(LeftMenuActivity menu, String amount) {
        Fragment form = open(menu, R.id.tvCashout, R.id.fragment_container_left_menu);
        View view = form.getView();
        ((EditText) view.findViewById(R.id.etFirstNameCashout)).setText("Ali");
        ((EditText) view.findViewById(R.id.etLastNameCashout)).setText("Khan");
        ((EditText) view.findViewById(R.id.etCnicCashout)).setText("3520212345671");
        ((EditText) view.findViewById(R.id.etAmountCashout)).setText(amount);
        view.findViewById(R.id.btnCashout).performClick();
        return shown(menu, R.id.fragment_container_left_menu);
    }

    /**
     * Idles so the Firestore task can complete on the main looper before getResult, which throws
     * if the task has not finished.
     */
    private static <T> T result(Task<T> task) {
        idle();
        return task.getResult();
    }

    private static DocumentSnapshot smsRequest() {
        // Reads the user's pending SMS code request, stored under the phone number.
        return result(FirebaseFirestore.getInstance().collection("withdraw_sms").document(PHONE).get());
    }

    @Test
    public void withdrawalUnderTheMinimumOrOverTheBalanceIsRefused() {
        LeftMenuActivity menu = leftMenu();
        // 400 is below the 500 minimum, so the amount field gets the error and the form stays.
        Fragment screen = fillCashout(menu, "400");
        assertTrue(screen instanceof WithdrawFragment);
        assertEquals("Minimum Rs 500", ((EditText) screen.getView().findViewById(R.id.etAmountCashout)).getError().toString());
        menu.onBackPressed();

        // 1,200 game points: 1,300 is more than the user has.
        screen = fillCashout(menu, "1300");
        assertTrue(screen instanceof WithdrawFragment);
        assertEquals("Insufficient balance", ((EditText) screen.getView().findViewById(R.id.etAmountCashout)).getError().toString());
        // Neither refusal writes an SMS request or changes the balance.
        assertFalse(smsRequest().exists());
        assertEquals(1200f, CommonMethods.GetBalance(menu), 0f);
    }

    @Test
    public void verificationCodeFlowWritesTheRequestAndFilesTheWithdrawal() {
        LeftMenuActivity menu = leftMenu();
        // 600 is at least 500 and no more than 1,200, so the form moves on to verification, which
        // summarises the name, identity number and amount.
        Fragment screen = fillCashout(menu, "600");
        assertTrue(screen instanceof WithdrawVerificationFragment);
        assertEquals("Ali Khan\n3520212345671\nRs 600", ((TextView) screen.getView()
                .findViewById(R.id.tvDetailsWithdrawVerification)).getText().toString());
        DocumentSnapshot request = smsRequest();
        // The code is kept on the device and written to the request document. It has four digits,
        // and the request has the device set to "android" and the state set to "pending".
        String code = CommonMethods.getSMSVerificationCodeWithdrawl(menu);
        assertEquals(4, code.length());
        assertEquals(code, request.getString("code"));
        assertEquals("android", request.getString("device"));
        assertEquals("pending", request.getString("request"));

        // Resend replaces the code on the same request.
        screen.getView().findViewById(R.id.tvResendWithdrawCode).performClick();
        String resent = CommonMethods.getSMSVerificationCodeWithdrawl(menu);
        assertEquals(resent, smsRequest().getString("code"));
        assertEquals("resend", smsRequest().getString("request"));

        EditText codeField = screen.getView().findViewById(R.id.etCodeWithdrawVerification);
        // Adds one to the resent code and wraps it into four digits, so it always differs from the
        // right code. For example, "0417" becomes "0418", and "9999" becomes "0000".
        codeField.setText(String.format("%04d", (Integer.parseInt(resent) + 1) % 10000));
        screen.getView().findViewById(R.id.btnVerifyWithdraw).performClick();
        assertEquals("Wrong code", codeField.getError().toString());
        // A wrong code sets a field error and leaves the request state unchanged.
        assertEquals("resend", smsRequest().getString("request"));

        // The right code closes the screen, marks the request "processed" and files one
        // withdraw_requests document with the amount and identity number. It lowers the balance
        // from 1,200 to 600, adds 600 to the total withdrawn, shows the toast and re-enables
        // cashout.
        codeField.setText(resent);
        screen.getView().findViewById(R.id.btnVerifyWithdraw).performClick();
        assertNull(shown(menu, R.id.fragment_container_left_menu));
        assertEquals("processed", smsRequest().getString("request"));
        List<DocumentSnapshot> filed = result(FirebaseFirestore.getInstance().collection("withdraw_requests").get()).getDocuments();
        assertEquals(1, filed.size());
        assertEquals(600L, ((Number) filed.get(0).get("amount")).longValue());
        assertEquals("3520212345671", filed.get(0).getString("cnic"));
        assertEquals(600f, CommonMethods.GetBalance(menu), 0f);
        assertEquals(600f, CommonMethods.GetTotalWithdrawl(menu), 0f);
        assertEquals("Withdrawal request sent", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.findViewById(R.id.tvCashout).isEnabled());
    }
}
