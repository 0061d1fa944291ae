/*
 * Drives the dashboard's choice of onboarding dialog from start to finish. Each test seeds the
 * backend and settings and writes a join time and game counts into the signed-in account's user
 * document. It then opens MainActivity one or more times and counts which dialog classes
 * Robolectric recorded as shown. Join and last-game stamps come from daysAgo, so the number of
 * calendar days back decides each case, not the time the test runs. Reopening within one test
 * checks that a dialog shown once is not shown again, because the recorded dialogs add up across
 * openings within a test.
 */
package com.bradavio.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;

import com.bradavio.live.dialog.CongratulationStreakDialog;
import com.bradavio.live.dialog.OopsDialog;
import com.bradavio.live.cleanarchitecture.presentation.signin.SignInViewModel;
import com.bradavio.live.dialog.WelcomeDialog;
import com.bradavio.live.dialog.WellPlayedDialog;
import com.bradavio.live.util.PrefsHelper;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;
import com.telraren.presentation.signin.states.CheckPhoneState;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * The dashboard's onboarding check (JeetoDashboard.checkIfNewUser) on the join day and the days
 * after, through MainActivity with the seed's settings, which stores the join time and games from
 * the user document. They are written relative to today, and the show hour is set in the settings
 * document: "24" is later than any hour of the day, so "before the show" holds whenever the test
 * runs.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingDashboardTest {

    /**
     * Stored as lastGamePlayed for the account that has played no game; it has the same yyyy-MM-dd
     * HH:mm:ss shape as the other stamps.
     */
    private static final String NEVER = "0000-00-00 00:00:00";
    /**
     * Static, so one WorkManager executor thread serves every test in the class.
     */
    private static final ExecutorService WORK_EXECUTOR = Executors.newSingleThreadExecutor();

    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SignedInApp.seed();
        // The show time is a static field, so it is cleared before the process starts and a value
        // cached by an earlier test is not reused.
        MyApplication.show_time = null;
        // Starts the app process with WorkManager running its work on the class's single worker
        // thread.
        SignedInApp.startProcess(context, new Configuration.Builder().setExecutor(WORK_EXECUTOR));
        server = BackendServer.start(8089);
        SignedInApp.setGameField("show_time", Collections.singletonList("24"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns midnight of the day that lies this many days before today, in the default time zone,
     * in the user document's stamp format. For example, daysAgo(0) is today at 00:00:00 and
     * daysAgo(1) is yesterday at 00:00:00. Adding to DAY_OF_YEAR rolls back into the previous year
     * when needed, so a count that crosses the year boundary still gives the right day.
     */
    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(calendar.getTime());
    }

    /** Signs in the seed's first account, with this join time and these games in its user document. */
    private void store(String joined, int streak, int played, String lastPlayed) {
        // Sign-in comes first. The update then changes only these four fields and leaves the rest
        // of the seeded document as it was.
        SignedInApp.signIn(context);
        Map<String, Object> user = new HashMap<>();
        user.put("datetime", joined);
        user.put("streak", streak);
        user.put("gamePlayed", played);
        user.put("lastGamePlayed", lastPlayed);
        // The returned task is not awaited here, and the dashboard is opened right after.
        FirebaseFirestore.getInstance().collection("bradavio_users").document("+923001234567").update(user);
    }

    /** Opens the dashboard and lets the dialogs' logo loads end (Picasso batches onto the main thread). */
    private static MainActivity openDashboard() throws InterruptedException {
        return openDashboard(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static MainActivity openDashboard(Intent intent) throws InterruptedException {
        // setup() drives the activity through create, start, resume and visible before the waiting
        // below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs twenty rounds of a 50 ms real sleep followed by 250 ms of main-looper time, about 1
        // s real and 5 s of looper time in all. This lets background threads post their results
        // and then runs those results on the main thread.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertNotNull("dashboard not shown", activity.getSupportFragmentManager().findFragmentByTag("DASHBOARD"));
        return activity;
    }

    /**
     * Counts shown dialogs of this class or a subclass since the test began, including dismissed
     * ones. A count still at 1 after a second opening therefore means that the second opening
     * showed none.
     */
    private static int shown(Class<? extends Dialog> type) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) count++;
        }
        return count;
    }

    /** Signs up the seed's unknown number through the sign-in steps, as a new user does. */
    @Test
    public void newUserSignedUpBeforeTheShowSeesTheWelcomeOnce() throws Exception {
        Locale.setDefault(new Locale("en", "PK"));
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        // Waits until the check-phone state exists and is no longer loading before pressing Get
        // Started.
        SignedInApp.waitFor(() -> {
            CheckPhoneState state = new ViewModelProvider(signin).get(SignInViewModel.class).getCheckPhoneStateLiveData().getValue();
            return state != null && !state.isLoading();
        });
        signin.findViewById(R.id.btnGetStarted).performClick();
        SignedInApp.idle();
        ((EditText) signin.findViewById(R.id.etPhoneVerification)).setText("3009998877");
        signin.findViewById(R.id.btnSendCode).performClick();
        // The code field appears only after the send step. The code typed into it is read back
        // through PrefsHelper.
        SignedInApp.waitFor(() -> signin.findViewById(R.id.edittextVerificationCode) != null);
        ((EditText) signin.findViewById(R.id.edittextVerificationCode)).setText(PrefsHelper.getVerificationCode(context));
        signin.findViewById(R.id.fabVerifyCode).performClick();
        SignedInApp.waitFor(() -> signin.findViewById(R.id.etUsernameNameSetup) != null);
        ((EditText) signin.findViewById(R.id.etUsernameNameSetup)).setText("new_player");
        ((EditText) signin.findViewById(R.id.etEnterPasswordNameSetup)).setText("quiz2024");
        ((EditText) signin.findViewById(R.id.etConfirmPasswordNameSetup)).setText("quiz2024");
        ((CheckBox) signin.findViewById(R.id.cbTermsAndConditions)).setChecked(true);
        signin.findViewById(R.id.btnNextNameSetup).performClick();
        // Sign-up ends when the sign-in activity finishes. The intent it started last is then used
        // to open the dashboard.
        SignedInApp.waitFor(signin::isFinishing);

        // Opens the dashboard with the intent that sign-in started, the way the app continues
        // after sign-up.
        MainActivity activity = openDashboard(shadowOf(signin).getNextStartedActivity());
        assertEquals(1, shown(WelcomeDialog.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutStreakDashboard).getVisibility());
        // A second, fresh dashboard must not show the welcome again, so the total stays at one.
        openDashboard();
        assertEquals(1, shown(WelcomeDialog.class));
    }

    @Test
    public void dayTwoWithoutAGameShowsOopsOnlyOnce() throws Exception {
        // Joined yesterday at midnight with no streak and no games, which is day two without a
        // game.
        store(daysAgo(1), 0, 0, NEVER);
        openDashboard();
        assertEquals(1, shown(OopsDialog.class));
        assertTrue(CommonMethods.isOopsDialogDisplayed(context));

        // The second opening must add no Oops dialog, so the count of Oops dialogs stays at 1.
        openDashboard();
        assertEquals(1, shown(OopsDialog.class));
    }

    @Test
    public void dayTwoAfterYesterdaysGameShowsWellPlayedAndTheStreak() throws Exception {
        // The last game is yesterday at 21:00: replacing " 00:" with " 21:" turns yesterday's
        // midnight stamp into 21:00:00.
        store(daysAgo(1), 1, 1, daysAgo(1).replace(" 00:", " 21:"));
        MainActivity activity = openDashboard();
        assertEquals(1, shown(WellPlayedDialog.class));
        assertEquals(0, shown(OopsDialog.class));
        assertTrue(CommonMethods.isWellPlayedDialogDisplayed(context));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutStreakDashboard).getVisibility());
    }

    @Test
    public void dayThreeAfterTheThirdGameTodayShowsTheCongratulationOnlyOnce() throws Exception {
        // Joined two days ago with three games and the last one today at midnight, which is day
        // three with the third game played today.
        store(daysAgo(2), 0, 3, daysAgo(0));
        openDashboard();
        assertEquals(1, shown(CongratulationStreakDialog.class));
        assertTrue(CommonMethods.isCongratulationDialogDisplayed(context));

        openDashboard();
        assertEquals(1, shown(CongratulationStreakDialog.class));
    }

    /**
     * Joined on 31 December, opened on day three, 2 January, on a fixed clock: the dashboard's
     * System.currentTimeMillis is Robolectric's clock, set here.
     */
    @Test
    @Config(instrumentedPackages = "com.bradavio.live.cleanarchitecture.presentation.dashboard")
    public void dayThreeInTheNewYearAfterTheThirdGameShowsTheCongratulation() throws Exception {
        Calendar now = Calendar.getInstance();
        now.set(2027, Calendar.JANUARY, 2, 10, 0, 0);
        SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
        // The join day and the last game fall in different years, so the dashboard has to count
        // days across the year boundary to reach day three.
        store("2026-12-31 00:00:00", 0, 3, "2027-01-02 09:00:00");
        openDashboard();
        assertEquals(1, shown(CongratulationStreakDialog.class));
    }
}
