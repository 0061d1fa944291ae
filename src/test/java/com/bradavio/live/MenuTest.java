/*
 * Robolectric tests for the menu fragment tagged "MENU" and for where each of its rows leads.
 * Tests tap a row and then check which fragment now sits in container_dashboard_new, which
 * arguments it received, which activity or browser intent was started, which address a WebView
 * loaded, or which setting was stored. setUp starts a signed-in app before each test through
 * SignedInApp.start. tap always acts on the screen currently on top and returns the next one, and
 * top idles first so pending fragment transactions have committed. The last test runs a local
 * BackendServer for a full sign-in, password setup, logout and second sign-in.
 */
package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static com.bradavio.live.SignedInApp.text;
import static com.bradavio.live.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bradavio.live.cleanarchitecture.presentation.dashboard.JeetoDashboard;
import com.bradavio.live.fragments.CashWithdrawlFragment;
import com.bradavio.live.fragments.ContentLibraryFragment;
import com.bradavio.live.fragments.CouponCodeFragment;
import com.bradavio.live.fragments.EditProfileBasicFragment;
import com.bradavio.live.fragments.FinanceSubMenu;
import com.bradavio.live.fragments.GamesSubMenu;
import com.bradavio.live.fragments.GetInTouchFragment;
import com.bradavio.live.fragments.HelpSubMenuFragment;
import com.bradavio.live.fragments.InfoFragment;
import com.bradavio.live.fragments.PowerUpFragment;
import com.bradavio.live.fragments.PowerupsSubMenu;
import com.bradavio.live.fragments.ProfileSubMenu;
import com.bradavio.live.fragments.RedeemPointsFragment;
import com.bradavio.live.fragments.ReferralCodeFragment;
import com.bradavio.live.fragments.SendBradavioFragment;
import com.bradavio.live.fragments.SettingsFragment;
import com.bradavio.live.fragments.SubMenuContactFragment;
import com.bradavio.live.fragments.TutorialFragment;
import com.bradavio.live.fragments.PasswordFragment;
import com.bradavio.live.fragments.VerificationCodeFragment;
import com.bradavio.live.fragments.WebViewFragment;
import com.bradavio.live.cleanarchitecture.presentation.signin.SignInViewModel;
import com.bradavio.live.cleanarchitecture.presentation.webgames.WebGamesFragment;
import com.bradavio.live.util.PrefsHelper;
import com.bradavio.live.utilities.CommonMethods;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.telraren.presentation.signin.states.CheckPhoneState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The menu (InfoFragment, the second item of the bottom navigation) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    static final String PHONE = "+923001234567";

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SignedInApp.start(context);
    }

    /**
     * The update is started but not awaited; it lands once the looper is idled, as openMenu does
     * before anything reads it.
     */
    static void update(String collection, String document, String field, Object value) {
        Map<String, Object> update = new HashMap<>();
        update.put(field, value);
        FirebaseFirestore.getInstance().collection(collection).document(document).update(update);
    }

    /** MainActivity signed in as the seed's first account, with the menu shown. */
    static InfoFragment openMenu(MainActivity activity) {
        // Idling first lets the activity's startup work finish before the menu item is tapped.
        idle();
        activity.findViewById(R.id.navigation_menu).performClick();
        idle();
        InfoFragment menu = (InfoFragment) activity.getSupportFragmentManager().findFragmentByTag("MENU");
        assertTrue(menu.isVisible());
        return menu;
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a view of the screen on top and returns the screen then on top of the container. */
    static Fragment tap(MainActivity activity, int id) {
        // The view is looked up inside the top screen only, and the assert names the missing id
        // instead of failing with a bare NullPointerException.
        View view = top(activity).getView().findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
        return top(activity);
    }

    /**
     * findFragmentById returns the most recently added fragment in the container, so after a push
     * or a pop this is the screen the user sees.
     */
    static Fragment top(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_dashboard_new);
    }

    @Test
    public void everyMenuRowShowsWhatItOpens() {
        View menu = openMenu(startMain()).getView();
        int[] rows = {R.id.llHomeMenu, R.id.llProfileMenu, R.id.llGamesMenu, R.id.llFinanceMenu, R.id.llPowerUpsMenu,
                R.id.llLeaderboardMenu, R.id.llContentLibray, R.id.llContactUsMenu, R.id.llHelpMenu,
                R.id.llSettingsMenu, R.id.ll_coupon_code};
        StringBuilder words = new StringBuilder();
        for (int row : rows) {
            // Each row's first child must be a TextView; the labels are joined with '|' so one
            // assert checks both the text and the order of all eleven rows.
            words.append(((TextView) ((ViewGroup) menu.findViewById(row)).getChildAt(0)).getText()).append('|');
        }
        assertEquals("Home|Profile|Games|Finance|Power-ups|Leaderboard|Content library|Contact us|Help|Settings|"
                + "Coupon code|", words.toString());
    }

    @Test
    public void profileRowOpensEditProfileAndInviteFriends() {
        MainActivity activity = startMain();
        openMenu(activity);
        assertTrue(tap(activity, R.id.llProfileMenu) instanceof ProfileSubMenu);

        Fragment editProfile = tap(activity, R.id.ll_edit_profile_submenu);
        assertTrue(editProfile instanceof EditProfileBasicFragment);
        // The edit screen receives its prompt through the "fb_message" argument.
        assertEquals("Connect your Facebook profile and get a 50:50 power up for FREE!",
                editProfile.getArguments().getString("fb_message"));
        activity.onBackPressed();
        assertTrue(top(activity) instanceof ProfileSubMenu);

        assertTrue(tap(activity, R.id.ll_invite_friends_submenu) instanceof ReferralCodeFragment);
    }

    @Test
    public void gamesRowOpensDailyChallengeWithTheGameRewardsAndWebGames() {
        MainActivity activity = startMain();
        openMenu(activity);
        assertTrue(tap(activity, R.id.llGamesMenu) instanceof GamesSubMenu);
        tap(activity, R.id.ll_daily_challenge_submenu);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyChallengeActivity.class.getName(), started.getComponent().getClassName());
        // -1 is the default for a missing extra, so these checks also prove that both reward
        // extras were actually set; the category travels as an empty string.
        assertEquals(10, started.getIntExtra("add_reward", -1));
        assertEquals(5, started.getIntExtra("deduct_reward", -1));
        assertEquals("", started.getStringExtra("category"));

        assertTrue(tap(activity, R.id.ll_web_games_submenu) instanceof WebGamesFragment);
    }

    @Test
    public void financeRowOpensCashWithdrawal() {
        MainActivity activity = startMain();
        openMenu(activity);
        assertTrue(tap(activity, R.id.llFinanceMenu) instanceof FinanceSubMenu);
        assertTrue(tap(activity, R.id.ll_cash_withdrawl_submenu) instanceof CashWithdrawlFragment);
        activity.onBackPressed();
        assertTrue(top(activity) instanceof FinanceSubMenu);
    }

    @Test
    public void powerUpsRowOpensTheShopWithTheAllowedPurchasesAndRedeemPoints() {
        MainActivity activity = startMain();
        // The list the menu itself was given is reused as the expected value.
        ArrayList<String> allowed = openMenu(activity).getArguments().getStringArrayList("allowed_purchases");
        assertTrue(tap(activity, R.id.llPowerUpsMenu) instanceof PowerupsSubMenu);

        Fragment shop = tap(activity, R.id.ll_shop_submenu);
        assertTrue(shop instanceof PowerUpFragment);
        // The shop receives the menu's allowed-purchases list unchanged.
        assertEquals(allowed, shop.getArguments().getStringArrayList("allowed_purchases"));
        activity.onBackPressed();

        assertTrue(tap(activity, R.id.ll_redeem_points_submenu) instanceof RedeemPointsFragment);
    }

    @Test
    public void contentLibraryAndCouponRowsOpenTheirScreens() {
        MainActivity activity = startMain();
        openMenu(activity);
        assertTrue(tap(activity, R.id.llContentLibray) instanceof ContentLibraryFragment);
        activity.onBackPressed();
        assertTrue(tap(activity, R.id.ll_coupon_code) instanceof CouponCodeFragment);
    }

    @Test
    public void helpRowOpensFaqPageAndHowToPlay() {
        MainActivity activity = startMain();
        openMenu(activity);
        assertTrue(tap(activity, R.id.llHelpMenu) instanceof HelpSubMenuFragment);
        Fragment faq = tap(activity, R.id.ll_faqs_submenu);
        assertTrue(faq instanceof WebViewFragment);
        // The FAQ address ends with the signed-in account code as its query.
        assertEquals("https://www.quizshow.example/content/faq.html?BRD100001",
                shadowOf((WebView) faq.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        activity.onBackPressed();

        tap(activity, R.id.ll_how_to_play_submenu);
        // How-to-play is not a fragment push: it shows the activity's own container and hides the
        // bottom navigation.
        assertEquals(View.VISIBLE, activity.getHowToPlayContainer().getVisibility());
        assertEquals(View.GONE, activity.getBnvDashboardNew().getVisibility());
    }

    @Test
    public void homeRowGoesBackToTheDashboard() {
        MainActivity activity = startMain();
        openMenu(activity);
        tap(activity, R.id.llHomeMenu);
        JeetoDashboard dashboard = (JeetoDashboard) activity.getSupportFragmentManager().findFragmentByTag("DASHBOARD");
        assertTrue(dashboard.isVisible());
        // Home shows the fragment tagged "DASHBOARD" again and hides the menu rather than leaving
        // both visible.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("MENU").isVisible());
    }

    @Test
    public void shareIconTogglesSocialRowWhoseLinksOpenTheBrowser() {
        MainActivity activity = startMain();
        View menu = openMenu(activity).getView();
        View social = menu.findViewById(R.id.ll_share_social);
        assertEquals(View.GONE, social.getVisibility());
        menu.findViewById(R.id.iv_share_menu).performClick();
        // The clock is advanced one second so any delayed or animated work of the toggle has run
        // before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, social.getVisibility());

        String[] links = {"https://www.facebook.com/quizshowapp", "https://www.instagram.com/quizshowapp/",
                "https://twitter.com/QuizShowOfficial"};
        int[] icons = {R.id.ivFacebook, R.id.ivInstagram, R.id.ivTwitter};
        for (int i = 0; i < icons.length; i++) {
            menu.findViewById(icons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // started by its own icon.
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(links[i], browser.getDataString());
        }

        menu.findViewById(R.id.iv_share_menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, social.getVisibility());
    }

    @Test
    public void termsPrivacyAndRulesOpenOnePageEachInTheWebView() {
        MainActivity activity = startMain();
        openMenu(activity);
        int[] rows = {R.id.tvTerms, R.id.tvPrivacy, R.id.tvRules};
        String[] headers = {"Terms", "Privacy", "Rules"};
        String[] pages = {"terms.html", "privacy-policy.html", "rules.html"};
        for (int i = 0; i < rows.length; i++) {
            // The menu is looked up again on each pass so the click goes to the fragment current
            // after the previous back press.
            InfoFragment menu = (InfoFragment) activity.getSupportFragmentManager().findFragmentByTag("MENU");
            menu.getView().findViewById(rows[i]).performClick();
            Fragment page = top(activity);
            assertTrue(page instanceof WebViewFragment);
            assertEquals(headers[i], text(page.getView(), R.id.tvHeader));
            assertEquals("https://www.quizshow.example/content/" + pages[i],
                    shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl());
            activity.onBackPressed();
            idle();
        }
        // Each page was popped before the next: none is left on the back stack.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void youtubeIconOpensTheTutorialInTheApp() {
        MainActivity activity = startMain();
        openMenu(activity).getView().findViewById(R.id.ivYoutube).performClick();
        Fragment tutorial = top(activity);
        assertTrue(tutorial instanceof TutorialFragment);
        assertEquals("https://www.youtube.com/channel/CHANNEL_ID",
                shadowOf((WebView) tutorial.getView().findViewById(R.id.webViewTutorial)).getLastLoadedUrl());
        // The tutorial plays inside the app, so no outside activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The tutorial's own back control returns to the visible menu.
        tutorial.getView().findViewById(R.id.rl_back_tutorial).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MENU").isVisible());
    }

    @Test
    public void tutorialKeepsItsPageWhenRestored() {
        // The controller is kept so the same activity can be handed to SignedInApp.restore.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openMenu(controller.get()).getView().findViewById(R.id.ivYoutube).performClick();
        idle();
        // Looked up before the dashboard's data is back and replaces it.
        Fragment tutorial = SignedInApp.restore(controller).getSupportFragmentManager()
                .findFragmentById(R.id.container_dashboard_new);
        assertTrue(tutorial instanceof TutorialFragment);
        assertEquals("https://www.youtube.com/channel/CHANNEL_ID",
                shadowOf((WebView) tutorial.getView().findViewById(R.id.webViewTutorial)).getLastLoadedUrl());
    }

    @Test
    public void contactRowOpensSendTriviaAndGetInTouch() {
        MainActivity activity = startMain();
        openMenu(activity);
        assertTrue(tap(activity, R.id.llContactUsMenu) instanceof SubMenuContactFragment);
        assertTrue(tap(activity, R.id.ll_send_trivia_submenu) instanceof SendBradavioFragment);
        // Each back press pops one screen, so the contact sub-menu stays underneath both forms.
        activity.onBackPressed();
        assertTrue(tap(activity, R.id.ll_get_in_touch_submenu) instanceof GetInTouchFragment);
        activity.onBackPressed();
        assertTrue(top(activity) instanceof SubMenuContactFragment);
    }

    private static SettingsFragment openSettings() {
        // Every call builds a new MainActivity, so a second call reads the settings afresh.
        MainActivity activity = startMain();
        openMenu(activity);
        Fragment settings = tap(activity, R.id.llSettingsMenu);
        assertTrue(settings instanceof SettingsFragment);
        return (SettingsFragment) settings;
    }

    @Test
    public void settingsOfferBothLanguagesAndTheTogglesSwitchLanguageAndMedia() {
        View settings = openSettings().getView();
        MaterialSpinner language = settings.findViewById(R.id.sp_language);
        assertEquals(Arrays.asList("Urdu", "English"), language.getItems());
        // "0" stands alongside Urdu and "1" alongside English in these checks, matching the
        // spinner's item order.
        assertEquals("0", CommonMethods.getPreferenceSettingsLanguage(context));

        // The toggles start from the saved choice: one tap changes it.
        settings.findViewById(R.id.tb_change_lang).performClick();
        assertEquals("1", CommonMethods.getPreferenceSettingsLanguage(context));
        settings.findViewById(R.id.tb_change_media).performClick();
        // The media toggle also starts from "0", so one tap stores "1".
        assertEquals("1", CommonMethods.getPreferenceSettingsMedia(context));
        // Khelo-Jeeto starts in English: one tap picks Urdu.
        settings.findViewById(R.id.tb_change_lang_khelo_jeeto).performClick();
        assertEquals("0", CommonMethods.getPreferenceSettingsLanguageKheloJeeto(context));
    }

    @Test
    public void settingsForATesterFollowTheTestGameAndWithoutALanguageForceUrdu() {
        // For this second number, settings come from the test game document instead of the
        // default.
        CommonMethods.SetUserPhoneNumber(context, "+923007654321");
        View settings = openSettings().getView();
        assertEquals("English", ((MaterialSpinner) settings.findViewById(R.id.sp_language)).getText().toString());
        assertEquals("1", CommonMethods.getPreferenceSettingsLanguage(context));

        // Clearing language_android on that document leaves Urdu as the only item and forces the
        // stored language back to "0".
        update("TheGame", "RealtimeTest", "language_android", null);
        settings = openSettings().getView();
        assertEquals(Collections.singletonList("Urdu"), ((MaterialSpinner) settings.findViewById(R.id.sp_language)).getItems());
        assertEquals("0", CommonMethods.getPreferenceSettingsLanguage(context));
    }

    /** The in-app review under Robolectric: the Play library's fake manager. */
    @Implements(ReviewManagerFactory.class)
    public static class ShadowReviewManagerFactory {
        @Implementation
        protected static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }

    @Test
    @Config(shadows = ShadowReviewManagerFactory.class, instrumentedPackages = "com.google.android.play.core.review")
    public void rateUsRunsTheInAppReview() {
        MainActivity activity = startMain();
        openMenu(activity);
        tap(activity, R.id.llContactUsMenu);
        tap(activity, R.id.ll_rate_us_submenu);
        // The toast appears only after the fake review flow reports completion.
        assertEquals("Review Completed, Thank You!", ShadowToast.getTextOfLatestToast());
    }

    /** The sign-in screen from its start to the step after the phone number. */
    private static SigninActivity enterNumber(Intent intent, String number) {
        // The default locale is fixed before the activity is built so every run starts sign-in
        // under the same locale.
        Locale.setDefault(new Locale("en", "PK"));
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, intent).setup().get();
        // Get Started is tapped only once the phone-check state exists and has stopped loading.
        waitFor(() -> {
            CheckPhoneState state = new ViewModelProvider(signin).get(SignInViewModel.class)
                    .getCheckPhoneStateLiveData().getValue();
            return state != null && !state.isLoading();
        });
        signin.findViewById(R.id.btnGetStarted).performClick();
        idle();
        ((EditText) signin.findViewById(R.id.etPhoneVerification)).setText(number);
        // No idle follows the send; each caller waits for its own next step.
        signin.findViewById(R.id.btnSendCode).performClick();
        return signin;
    }

    @Test
    public void logoutEmptiesTheStoreAndThePasswordSetEarlierSignsInAgain() throws Exception {
        // The server listens on port 8089 and is stopped in the finally block even when an
        // assertion fails.
        BackendServer server = BackendServer.start(8089);
        // Signing out first makes the flow start as a signed-out user.
        CommonMethods.Signout(context);
        try {
            // The seed's second account has no password: it sets one after the code.
            SigninActivity signin = enterNumber(new Intent(context, SigninActivity.class), "3007654321");
            waitFor(() -> signin.getSupportFragmentManager().findFragmentById(R.id.containerView) instanceof VerificationCodeFragment);
            ((EditText) signin.findViewById(R.id.edittextVerificationCode)).setText(PrefsHelper.getVerificationCode(context));
            signin.findViewById(R.id.fabVerifyCode).performClick();
            waitFor(signin::isFinishing);
            // The password step is built as an activity from the intent that sign-in started when
            // it finished.
            PasswordFragment password = Robolectric.buildActivity(PasswordFragment.class,
                    shadowOf(signin).getNextStartedActivity()).setup().get();
            ((EditText) password.findViewById(R.id.etNewPassword)).setText("sara2024");
            ((EditText) password.findViewById(R.id.etConfirmNewPassword)).setText("sara2024");
            password.findViewById(R.id.btnSavePassword).performClick();
            waitFor(password::isFinishing);

            MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(password).getNextStartedActivity()).setup().get();
            View logout = openMenu(activity).getView().findViewById(R.id.BtnLogout);
            logout.performClick();
            // The logout button is disabled right after the tap, the activity finishes, and the
            // QuizGameConfig preferences are left empty.
            assertFalse(logout.isEnabled());
            assertTrue(activity.isFinishing());
            assertTrue(context.getSharedPreferences(com.bradavio.live.utilities.Constants.QuizGameConfig,
                    Context.MODE_PRIVATE).getAll().isEmpty());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SigninActivity.class.getName(), next.getComponent().getClassName());

            // The sign-in intent started by logout is reused, so the second sign-in begins where
            // logout sent the user.
            SigninActivity again = enterNumber(next, "3007654321");
            EditText passwordInput = again.findViewById(R.id.etPasswordPhoneVerification);
            // Now that the account has a password, sign-in asks for it instead of sending a code.
            waitFor(passwordInput::isShown);
            passwordInput.setText("sara2024");
            again.findViewById(R.id.btnVerifyPassword).performClick();
            waitFor(again::isFinishing);
            assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
            // The second account's username and account code are stored again after signing in
            // with the new password.
            assertEquals("sara_ahmed", PrefsHelper.getUsername(context));
            assertEquals("BRD100002", PrefsHelper.getAccountCode(context));
        } finally {
            server.stop();
        }
    }
}
