/*
 * Exercises the onboarding dialogs, the streak strips and grid, and the custom-event store one at
 * a time. Each test signs in the seed account and, through open, writes fields into its user
 * document and waits for MainActivity's dashboard. It then builds a dialog or view directly and
 * checks texts, images and actions, where a text is compared with the english section read from
 * seed.json. Dialogs show only after a Picasso logo load, so awaitShown alternates looper idling
 * with settlePicasso until the latest dialog has the wanted class. Reminders are WorkManager jobs
 * tagged notificationWork with unique names 1, 2 and 3. They run on this class's executors and
 * Robolectric's clock, and tearDown cancels them after each test.
 */
package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.bradavio.live.adapters.MultipleStreakGridAdapter;
import com.bradavio.live.adapters.StreakFragmentAdapter;
import com.bradavio.live.cleanarchitecture.domain.model.StreakData;
import com.bradavio.live.dialog.CongratulationStreakDialog;
import com.bradavio.live.dialog.CongratulationStreakLifeline;
import com.bradavio.live.dialog.KheloJeetoCategoriesDialog;
import com.bradavio.live.dialog.OopsDialog;
import com.bradavio.live.dialog.WelcomeDialog;
import com.bradavio.live.dialog.WellPlayedDialog;
import com.bradavio.live.firebase.model.StreakModel;
import com.bradavio.live.model.dialog.welcome.BackgroundColor;
import com.bradavio.live.screens.StreakLayout;
import com.bradavio.live.screens.StreakLifelineLayout;
import com.bradavio.live.singleton.MyCustomEvents;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;

/**
 * The onboarding and streak dialogs, the streak strips and grid, the welcome reminders and the
 * custom-event store, run on MainActivity with the dialog texts and settings it loads from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingDialogsTest {

    /**
     * The pattern of the time fields written to the user document and of the time stored with each
     * custom event.
     */
    private static final SimpleDateFormat STAMP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /** Kept for the whole run: work of an earlier test may still arrive on them. */
    private static final ExecutorService WORK_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * WorkManager's task executor, kept apart from the executor that runs the work itself.
     */
    private static final ExecutorService TASK_EXECUTOR = Executors.newSingleThreadExecutor();

    private Context context;
    private MainActivity activity;
    private ActivityController<MainActivity> controller;
    /**
     * The english section of the seed's languageJson, the source of every expected dialog text.
     */
    private JSONObject english;

    /**
     * Signed in with the seed's first account, as sign-in stores it, with the show at 20:00 in the
     * seed's settings. The account joined on 2024-05-01 at 09:15 and last played weeks later.
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Reads seed.json straight from the test classpath, separately from whatever the app
        // loaded at startup.
        String seed = new String(getClass().getClassLoader().getResourceAsStream("seed.json").readAllBytes(), "UTF-8");
        english = new JSONObject(seed).getJSONObject("firestore").getJSONObject("settings/TheGame")
                .getJSONObject("languageJson").getJSONObject("english");
        SignedInApp.seed();
        // WorkManager reads time from ShadowSystem.currentTimeMillis, so reminder delays are
        // measured on Robolectric's clock. Idling the main looper therefore also moves reminders
        // toward their due time.
        SignedInApp.startProcess(context, new Configuration.Builder()
                .setClock(ShadowSystem::currentTimeMillis).setExecutor(WORK_EXECUTOR).setTaskExecutor(TASK_EXECUTOR));
        SignedInApp.signIn(context);
        // The reminder delays asserted below are worked out from this show hour, 20.
        setShowHour("20");
        // Cleared after sign-in, so the non-null check in open shows that opening MainActivity
        // loaded the texts again.
        MyApplication.languageJson = null;
    }

    private static void setShowHour(String hour) {
        // The show time is stored as a one-element list holding the hour as a string.
        SignedInApp.setGameField("show_time", Collections.singletonList(hour));
    }

    /**
     * Writes these fields (name, value, name, value, ...) into the account's user document, as the
     * backend does, and opens MainActivity, which stores them and loads the dialog texts.
     */
    private void open(Object... fields) throws InterruptedException {
        Map<String, Object> user = new HashMap<>();
        // Reads the arguments as name-value pairs. With an odd count the last name has no value
        // and the index runs past the end.
        for (int i = 0; i < fields.length; i += 2) user.put((String) fields[i], fields[i + 1]);
        FirebaseFirestore.getInstance().collection("bradavio_users").document("+923001234567").update(user);
        // The controller is kept so a test can later recreate this activity from it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Polls up to 200 times, idling and then sleeping 5 ms, until the DASHBOARD fragment
        // exists. If it never appears the loop just ends and only the languageJson check below
        // fails.
        for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag("DASHBOARD") == null; i++) {
            idle();
            Thread.sleep(5);
        }
        assertNotNull("settings not loaded", MyApplication.languageJson);
    }

    /**
     * A fresh WorkManager over this test's application (the library keeps its instance
     * statically), on the test's clock.
     */
    @After
    public void tearDown() throws Exception {
        // Cancels every job and blocks up to 10 s until the cancel completes, so no scheduled
        // reminder is still pending when the next test starts.
        WorkManager.getInstance(context).cancelAllWork().getResult().get(10, TimeUnit.SECONDS);
    }

    /**
     * Lets Picasso's threads finish and delivers its results, which it batches onto the main
     * thread 200 ms later.
     */
    private static void settlePicasso() throws InterruptedException {
        // The 50 ms real sleep gives Picasso's worker threads time to finish. The 250 ms of looper
        // time then exceeds the 200 ms batch delay, so a batch posted before the call is delivered
        // by it.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** The dialogs show themselves from the Picasso callback of their logo load. */
    private static <T extends Dialog> T awaitShown(Class<T> type) throws InterruptedException {
        // Makes up to 200 rounds of at least 50 ms real time and 250 ms of looper time each, so
        // about 10 s real and 50 s of looper time pass before it fails. Only the latest dialog is
        // checked, so a newer dialog of another class hides an earlier match.
        for (int i = 0; i < 200; i++) {
            idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (type.isInstance(latest) && latest.isShowing()) return type.cast(latest);
            settlePicasso();
        }
        throw new AssertionError(type.getSimpleName() + " did not show");
    }

    private static String text(Dialog dialog, int id) {
        // The cast is unchecked, so the id must name a TextView; buttons qualify because Button
        // extends TextView.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Today minus this many days at the given hour, minutes and seconds zeroed, in local time; for
     * example, ago(1, 21) is yesterday at 21:00:00.
     */
    private static String ago(int days, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return STAMP.format(calendar.getTime());
    }

    private List<WorkInfo> reminders() throws Exception {
        // Every job tagged notificationWork, whatever its state, waiting at most 10 s for the
        // query.
        return WorkManager.getInstance(context).getWorkInfosByTag("notificationWork").get(10, TimeUnit.SECONDS);
    }

    /**
     * Collects the initial delay of each unique job named 1, 2 or 3, skipping a name that has no
     * job or more than one. A skipped name makes a later unboxing of delays.get throw.
     */
    private Map<String, Long> reminderDelays() throws Exception {
        Map<String, Long> delays = new HashMap<>();
        for (String day : new String[]{"1", "2", "3"}) {
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(day).get(10, TimeUnit.SECONDS);
            if (infos.size() == 1) delays.put(day, infos.get(0).getInitialDelayMillis());
        }
        return delays;
    }

    private static long hours(double h) {
        // Converts hours to milliseconds, truncating the result; for example, hours(10.75) is
        // 38,700,000.
        return (long) (h * 3600_000L);
    }

    // ---- Welcome dialog, its reminders and the redirect ----

    @Test
    public void welcomeShowsTextsSchedulesThreeRemindersAndRedirectsToTheChallenge() throws Exception {
        open();
        new WelcomeDialog(activity, activity);
        WelcomeDialog welcome = awaitShown(WelcomeDialog.class);
        JSONObject model = english.getJSONObject("welcome_popup");
        assertEquals(model.getString("description_main"), text(welcome, R.id.tvDescriptionMainWelcome));
        assertEquals(model.getString("amount_streak"), text(welcome, R.id.tvAmountStreakWelcome));
        // The count field reads the fixed value 1 rather than a text from the JSON.
        assertEquals("1", text(welcome, R.id.logofiftyGoldCountWelcome));
        assertEquals(model.getString("description_button"), text(welcome, R.id.btnMainWelcome));

        // With reminders left on, the main button closes the dialog and schedules three reminder
        // jobs.
        welcome.findViewById(R.id.btnMainWelcome).performClick();
        assertFalse(welcome.isShowing());
        assertEquals(3, reminders().size());
        // Show hour 20 from 09:15: today, tomorrow and the day after at 20:00.
        Map<String, Long> delays = reminderDelays();
        // The 09:15 join time to 20:00 is 10 h 45 min, which is 10.75 h; each later day adds 24 h,
        // giving 34.75 h and 58.75 h.
        assertEquals(hours(10.75), (long) delays.get("1"));
        assertEquals(hours(34.75), (long) delays.get("2"));
        assertEquals(hours(58.75), (long) delays.get("3"));

        // After the welcome closes, the categories dialog shows. Within 6 s of looper time it
        // closes itself and starts the daily challenge with these extras, and MainActivity
        // finishes.
        KheloJeetoCategoriesDialog redirect = awaitShown(KheloJeetoCategoriesDialog.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(redirect.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyChallengeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10, next.getIntExtra("add_reward", -1));
        assertEquals(5, next.getIntExtra("deduct_reward", -1));
        assertEquals("Advance Challenge", next.getStringExtra("category"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void welcomeReminderIsPostedAtTheShowHour() throws Exception {
        // Joined at 19:00, so with show hour 20 the first reminder is due one hour later.
        open("datetime", "2024-05-01 19:00:00");
        new WelcomeDialog(activity, activity);
        awaitShown(WelcomeDialog.class).findViewById(R.id.btnMainWelcome).performClick();
        assertEquals(3, reminders().size());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Scheduling posts nothing; the notification waits for the reminder's delay.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // Sixty-one minutes of looper time passes the one-hour delay by a minute. The loop then
        // gives the worker thread up to 100 rounds of 50 ms to post the notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        for (int i = 0; i < 100 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        JSONObject day1 = english.getJSONObject("welcome_popup").getJSONObject("notification").getJSONObject("day1");
        assertEquals(day1.getString("title"), shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals(day1.getString("description"), shadowOf(posted.get(0)).getContentText().toString());
    }

    @Test
    public void welcomeWithRemindersOffOnlyCloses() throws Exception {
        open();
        new WelcomeDialog(activity, activity);
        WelcomeDialog welcome = awaitShown(WelcomeDialog.class);
        // Turning the toggle off before pressing the main button means no reminder is scheduled,
        // yet the categories redirect still follows.
        welcome.findViewById(R.id.toggleNotify).performClick();
        welcome.findViewById(R.id.btnMainWelcome).performClick();
        assertFalse(welcome.isShowing());
        assertTrue(reminders().isEmpty());
        awaitShown(KheloJeetoCategoriesDialog.class);
    }

    @Test
    public void welcomeWithNotificationsBlockedOpensTheSettingsAndStays() throws Exception {
        open();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications blocked, the close icon opens the app's notification settings. The
        // welcome stays open and nothing is scheduled.
        shadowOf(manager).setNotificationsEnabled(false);
        new WelcomeDialog(activity, activity);
        WelcomeDialog welcome = awaitShown(WelcomeDialog.class);
        welcome.findViewById(R.id.icCloseWelcome).performClick();
        assertTrue(welcome.isShowing());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(reminders().isEmpty());
    }

    @Test
    public void welcomeClosesByItselfAfterElevenSeconds() throws Exception {
        open();
        new WelcomeDialog(activity, activity);
        WelcomeDialog welcome = awaitShown(WelcomeDialog.class);
        // The wait for the logo may already have run up to 250 ms of the 11 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10700));
        assertTrue(welcome.isShowing());
        // The two waits add up to 11.1 s of looper time, past the 11 s even with no head start.
        // The automatic close still schedules all three reminders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(welcome.isShowing());
        assertEquals(3, reminders().size());
    }

    // ---- Oops, Well played and the congratulation dialogs ----

    @Test
    public void oopsShowsItsTextsAndTheStreakStripAndCloses() throws Exception {
        open();
        new OopsDialog(activity, activity);
        OopsDialog oops = awaitShown(OopsDialog.class);
        JSONObject model = english.getJSONObject("oops_popup");
        assertEquals(model.getString("description_main"), text(oops, R.id.tvDescriptionMainOops));
        assertEquals(model.getString("description_streak"), text(oops, R.id.tvDescStreakOops));
        // The strip is a single inflated child, and its day-three amount reads 100.
        RelativeLayout strip = (RelativeLayout) oops.findViewById(R.id.layoutStreakOops);
        assertEquals(1, strip.getChildCount());
        assertEquals("100", ((TextView) strip.findViewById(R.id.tvDay3)).getText().toString());
        oops.findViewById(R.id.icCloseOops).performClick();
        assertFalse(oops.isShowing());
    }

    @Test
    public void wellPlayedShowsTheTextOfTheDayPlayedInItsOwnColours() throws Exception {
        // gamePlayed 2 selects the day2 text of the well-played model.
        open("gamePlayed", 2);
        new WellPlayedDialog(activity, activity);
        WellPlayedDialog wellPlayed = awaitShown(WellPlayedDialog.class);
        JSONObject model = english.getJSONObject("well_played_popup");
        assertEquals(model.getString("day2"), text(wellPlayed, R.id.tvDescriptionMainWellPlayed));
        assertEquals(model.getString("description_button"), text(wellPlayed, R.id.btnMainWellPlayed));
        JSONObject colours = model.getJSONObject("background_main_color");
        // The root's background is an inset around a gradient whose colours come from the model's
        // start, center and end, in that order.
        GradientDrawable background = (GradientDrawable) ((InsetDrawable)
                wellPlayed.findViewById(R.id.rootLayoutWellPlayed).getBackground()).getDrawable();
        assertArrayEquals(new int[]{Color.parseColor(colours.getString("start")),
                Color.parseColor(colours.getString("center")), Color.parseColor(colours.getString("end"))},
                background.getColors());
        wellPlayed.findViewById(R.id.btnMainWellPlayed).performClick();
        assertFalse(wellPlayed.isShowing());
    }

    @Test
    public void wellPlayedAfterAThirdGameHasNoDayText() throws Exception {
        // With three games played no day text is set, so the description is empty.
        open("gamePlayed", 3);
        new WellPlayedDialog(activity, activity);
        assertEquals("", text(awaitShown(WellPlayedDialog.class), R.id.tvDescriptionMainWellPlayed));
    }

    @Test
    public void congratulationStreakShowsItsButtonAndCloses() throws Exception {
        open();
        new CongratulationStreakDialog(activity, activity);
        CongratulationStreakDialog dialog = awaitShown(CongratulationStreakDialog.class);
        assertEquals(english.getJSONObject("congratulation_streak").getString("description_button"),
                text(dialog, R.id.btnMainCongratulationStreak));
        dialog.findViewById(R.id.icCloseCongratulationStreak).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void congratulationStreakLifelineRendersTheRewardMessage() throws Exception {
        open();
        // Takes the colours of the fifth lifeline model, at index 4, from the DialogFactory
        // singleton that was filled when MainActivity opened.
        BackgroundColor colours = DialogFactory.getInstance().getCongratulationStreakMultipleModel()
                .getCongratulationStreakLifelineModelList().get(4).getBackgroundColor();
        new CongratulationStreakLifeline(activity, activity, "http://127.0.0.1:8089/images/streak_bundle.png",
                "Collect Bundle", "You've earned a <b>Bundle</b> by playing today", colours);
        CongratulationStreakLifeline dialog = awaitShown(CongratulationStreakLifeline.class);
        // The description is rendered from its HTML, so the bold tags do not appear in the
        // displayed text.
        assertEquals("You've earned a Bundle by playing today", text(dialog, R.id.tvDescriptionStreak30Days));
        dialog.findViewById(R.id.btnMainCongratulationStreak).performClick();
        assertFalse(dialog.isShowing());
    }

    // ---- The sign-up streak strip ----

    private RelativeLayout bindStreakLayout() {
        // A fresh container becomes the content view, and bindViews inflates the strip into it and
        // fills it from the stored account.
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        new StreakLayout(activity).bindViews(container);
        return container;
    }

    @Test
    public void streakStripLabelsTheDaysAndTicksTodaysGame() throws Exception {
        // The join day labels day one and the next two days follow it. The last game is stamped
        // now, so day one gets the tick, full progress and a hidden day label.
        open("datetime", "2024-05-05 10:00:00", "streak", 1, "gamePlayed", 1, "lastGamePlayed", STAMP.format(new Date()));
        RelativeLayout strip = bindStreakLayout();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals("5th May", ((TextView) strip.findViewById(R.id.tvActualDay1)).getText().toString());
        assertEquals("6th May", ((TextView) strip.findViewById(R.id.tvActualDay2)).getText().toString());
        assertEquals("7th May", ((TextView) strip.findViewById(R.id.tvActualDay3)).getText().toString());
        // The show hour 20 reads as 8 PM. It is upper-cased because the case of the AM/PM marker
        // varies with the locale.
        assertEquals("8 PM", ((TextView) strip.findViewById(R.id.tvTimeDay2)).getText().toString().toUpperCase(Locale.ENGLISH));
        assertEquals("PKR", ((TextView) strip.findViewById(R.id.tvRsDay3)).getText().toString());
        ImageView tick = strip.findViewById(R.id.ivTickDay1);
        assertEquals(View.VISIBLE, tick.getVisibility());
        assertEquals(R.drawable.icon_tick_streak, shadowOf(tick.getDrawable()).getCreatedFromResId());
        assertEquals(100, ((ProgressBar) strip.findViewById(R.id.viewDay1)).getProgress());
        assertEquals(View.GONE, strip.findViewById(R.id.tvDay1).getVisibility());
    }

    @Test
    public void streakStripMarksDayTwoLostAfterTheShowHourPassedWithoutAGame() throws Exception {
        // Show hour 0 falls at the start of every day, so the current day's show has always passed
        // when the test runs.
        setShowHour("0");
        open("datetime", ago(2, 10), "streak", 2, "gamePlayed", 2, "lastGamePlayed", ago(1, 21));
        RelativeLayout strip = bindStreakLayout();
        ImageView dayTwo = strip.findViewById(R.id.ivTickDay2);
        assertEquals(R.drawable.ic_cross_red, shadowOf(dayTwo.getDrawable()).getCreatedFromResId());
        assertEquals(50, ((ProgressBar) strip.findViewById(R.id.viewDay2)).getProgress());
    }

    @Test
    public void streakStripWithAnUnreadableLastGameStaysAsInflated() throws Exception {
        // A last-game stamp that does not parse leaves the strip as inflated: one child, an empty
        // day-one label and a hidden tick.
        open("datetime", "2024-05-05 10:00:00", "streak", 1, "gamePlayed", 1, "lastGamePlayed", "");
        RelativeLayout strip = bindStreakLayout();
        assertEquals(1, strip.getChildCount());
        assertEquals("", ((TextView) strip.findViewById(R.id.tvActualDay1)).getText().toString());
        assertEquals(View.GONE, strip.findViewById(R.id.ivTickDay1).getVisibility());
    }

    // ---- The dashboard streak grid ----

    private RecyclerView bindGrid(List<String> types) {
        // Builds one cell per type, giving the cell at position i the amount 10 × (i + 1) and the
        // day i + 1, so the first cell's amount is 10. The fixed 2000 × 400 px measure and layout
        // makes the horizontal list bind its view holders without a real frame.
        List<String> amounts = new ArrayList<>();
        List<Long> days = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) {
            amounts.add(String.valueOf(10 * (i + 1)));
            days.add((long) (i + 1));
        }
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutParams(new ViewGroup.LayoutParams(2000, 400));
        activity.setContentView(grid);
        grid.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        grid.setAdapter(new MultipleStreakGridAdapter(activity, new StreakData(amounts, types, days)));
        grid.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 2000, 400);
        return grid;
    }

    private static View cell(RecyclerView grid, int position) {
        // Only laid-out positions have a view holder; any other position returns null and this
        // call throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean struck(View cell) {
        TextView day = cell.findViewById(R.id.tvDayGridItem);
        // A day counts as won when its label is drawn with the strike-through flag.
        return (day.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void streakGridMarksTheStoredStreakAsWon() throws Exception {
        setShowHour("24");
        // Three games with the last one now: cells 0 to 2 are struck with full progress and cell 2
        // shows the gold icon. Cell 2 carries the Aaj label, and cell 3, labelled Kal, still shows
        // the question mark.
        open("streak", 3, "gamePlayed", 3, "lastGamePlayed", STAMP.format(new Date()));
        RecyclerView grid = bindGrid(Arrays.asList("gamepoint", "lifeline", "gold", "silver", "bundle"));
        for (int position = 0; position < 3; position++) {
            assertTrue("cell " + position, struck(cell(grid, position)));
            assertEquals(100, ((ProgressBar) cell(grid, position).findViewById(R.id.progressStreakLifelineDashboard)).getProgress());
        }
        ImageView goldIcon = cell(grid, 2).findViewById(R.id.ivIconStreakPrize);
        assertEquals(R.drawable.powerup_gold, shadowOf(goldIcon.getDrawable()).getCreatedFromResId());
        assertEquals("10", ((TextView) cell(grid, 0).findViewById(R.id.tvAmountPowerUps)).getText().toString());
        assertEquals("Aaj", ((TextView) cell(grid, 2).findViewById(R.id.tvAaj)).getText().toString());
        assertEquals("Kal", ((TextView) cell(grid, 3).findViewById(R.id.tvAaj)).getText().toString());
        assertFalse(struck(cell(grid, 3)));
        ImageView hidden = cell(grid, 3).findViewById(R.id.ivIconStreakPrize);
        assertEquals(R.drawable.ic_question_mark_streak, shadowOf(hidden.getDrawable()).getCreatedFromResId());
        // Each cell keeps its own connector colour: the first is white, completed ones green.
        assertEquals(Color.WHITE, ((GradientDrawable) cell(grid, 0).findViewById(R.id.viewTemp).getBackground()).getColor().getDefaultColor());
        assertEquals(Color.parseColor("#32BEA6"), ((GradientDrawable) cell(grid, 1).findViewById(R.id.viewTemp).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void streakGridAfterAMissedDayStartsAgainToday() throws Exception {
        setShowHour("24");
        // The last game was three days ago, so no cell is struck. The first cell carries Aaj and
        // the you-marker, and the second carries Kal.
        open("streak", 2, "gamePlayed", 2, "lastGamePlayed", ago(3, 21));
        RecyclerView grid = bindGrid(Arrays.asList("gamepoint", "lifeline", "gold"));
        assertFalse(struck(cell(grid, 0)));
        assertFalse(struck(cell(grid, 1)));
        assertEquals("Aaj", ((TextView) cell(grid, 0).findViewById(R.id.tvAaj)).getText().toString());
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.ivYouCircleGridItem).getVisibility());
        assertEquals("Kal", ((TextView) cell(grid, 1).findViewById(R.id.tvAaj)).getText().toString());
    }

    @Test
    public void streakGridWithNoLastGameLabelsTheComingDaysFromToday() throws Exception {
        setShowHour("0");
        // No last game, and show hour 0 has already passed today, so the first cell, marked as the
        // player's, reads Kal and the second Parson.
        open("streak", 0, "gamePlayed", 0, "lastGamePlayed", "");
        RecyclerView grid = bindGrid(Arrays.asList("gamepoint", "lifeline", "gold"));
        assertEquals("Kal", ((TextView) cell(grid, 0).findViewById(R.id.tvAaj)).getText().toString());
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.ivYouCircleGridItem).getVisibility());
        assertEquals("Parson", ((TextView) cell(grid, 1).findViewById(R.id.tvAaj)).getText().toString());
    }

    // ---- The multi-day reward strip ----

    @Test
    public void rewardStreakStripShowsProgressTowardsItsReward() throws Exception {
        setShowHour("24");
        // A two-day streak with a game now: the bar is half full, the middle label reads Day 3,
        // and the gold reward image replaces the day-three text.
        open("streak", 2, "lastGamePlayed", STAMP.format(new Date()));
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        new StreakLifelineLayout(activity, "gold", "1", 5L).bindViews(container);
        assertEquals(50, ((ProgressBar) container.findViewById(R.id.progressStreakLifeline)).getProgress());
        assertEquals("Day 3", ((TextView) container.findViewById(R.id.tvDay2Lifeline)).getText().toString());
        ImageView reward = container.findViewById(R.id.ivTickDay3Lifeline);
        assertEquals(R.drawable.fifty_gold, shadowOf(reward.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, reward.getVisibility());
        assertEquals(View.GONE, container.findViewById(R.id.tvDay3).getVisibility());
        assertEquals(View.VISIBLE, container.findViewById(R.id.ivTickDay1Lifeline).getVisibility());
    }

    @Test
    public void rewardStreakPageKeepsItsRewardWhenRestored() throws Exception {
        setShowHour("24");
        open("streak", 2, "lastGamePlayed", STAMP.format(new Date()));
        StreakModel model = new StreakModel(Collections.singletonList("7"), Collections.singletonList("gold"),
                Collections.singletonList(20L));
        // Adds the first page's fragment under the tag STREAK. The activity is then recreated
        // through the controller, and the restored page must still show its day label and gold
        // reward.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container_dashboard_new,
                new StreakFragmentAdapter(activity.getSupportFragmentManager(), model).getItem(0), "STREAK").commitNow();
        MainActivity restored = SignedInApp.restore(controller);
        View page = restored.getSupportFragmentManager().findFragmentByTag("STREAK").getView();
        assertEquals("Day 11", ((TextView) page.findViewById(R.id.tvDay2Lifeline)).getText().toString());
        ImageView reward = page.findViewById(R.id.ivTickDay3Lifeline);
        assertEquals(R.drawable.fifty_gold, shadowOf(reward.getDrawable()).getCreatedFromResId());
    }

    /**
     * A streak that ran through the new year, on a fixed clock of 2 January 2025, 10:00: the
     * strip's System.currentTimeMillis is Robolectric's clock, set here.
     */
    @Test
    @Config(instrumentedPackages = "com.bradavio.live.screens")
    public void rewardStreakStripAcrossTheNewYearCountsTheDaysFromDecember() throws Exception {
        setShowHour("24");
        open("streak", 3, "lastGamePlayed", "2025-01-02 09:00:00");
        Calendar now = Calendar.getInstance();
        now.set(2025, Calendar.JANUARY, 2, 10, 0, 0);
        // The clock is set after open and just before binding, so the strip is the only view in
        // this test that reads the fixed time.
        SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        new StreakLifelineLayout(activity, "gold", "1", 3L).bindViews(container);
        // A three-day streak ending today places day one two days back, in the previous month and
        // year.
        assertEquals("31st Dec", ((TextView) container.findViewById(R.id.tvActualDay1Lifeline)).getText().toString());
        assertEquals("1st Jan", ((TextView) container.findViewById(R.id.tvActualDay2Lifeline)).getText().toString());
        assertEquals("2nd Jan", ((TextView) container.findViewById(R.id.tvActualDay3Lifeline)).getText().toString());
    }

    // ---- Custom events ----

    @Test
    public void customEventsAreAppendedToTheStoredJson() throws Exception {
        // Stored text that is not JSON is not kept: the array read back holds only the two events
        // added here.
        CommonMethods.saveCustomEventsJson(context, "not json");
        MyCustomEvents.getInstance().addEvent("dashboard_screen_open", "Dashboard");
        MyCustomEvents.getInstance().addEvent("menu_screen_open", "Menu");
        JSONArray events = new JSONArray(CommonMethods.getCustomEventsJson(context));
        assertEquals(2, events.length());
        assertEquals("dashboard_screen_open", events.getJSONObject(0).getString("event"));
        assertEquals("Dashboard", events.getJSONObject(0).getString("screen"));
        assertEquals("Menu", events.getJSONObject(1).getString("screen"));
        // Each event carries a time in the stamp pattern, and parse throws if the time does not
        // match it.
        assertNotNull(STAMP.parse(events.getJSONObject(1).getString("time")));
    }

    @Test
    public void dialogsDoNotShowOverAFinishingActivity() throws Exception {
        open();
        // The activity finishes before the dialog is built. After 40 Picasso rounds no dialog of
        // any kind has been shown in this test.
        activity.finish();
        OopsDialog oops = new OopsDialog(activity, activity);
        for (int i = 0; i < 40; i++) {
            settlePicasso();
        }
        assertFalse(oops.isShowing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
