/*
 * Starts MainActivity on the seed's signed-in account and checks the dashboard fragment tagged
 * "DASHBOARD" and the menu reached from the bottom navigation. setUp clears the MyApplication
 * statics that the settings fill, so an assertion on them proves they were loaded in the current
 * test and not left over from an earlier one. It also fixes the reward points at 12345 so that the
 * abbreviated figure and the progress value can be predicted. start() builds the activity and
 * fails at once if the dashboard is missing. firstShowCard() lays out the show slider so its first
 * card exists, and clockSeconds() turns the countdown text into seconds.
 */
package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static com.bradavio.live.SignedInApp.setGameField;
import static com.bradavio.live.SignedInApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.cleanarchitecture.presentation.dashboard.JeetoDashboard;
import com.bradavio.live.fragments.EditProfileBasicFragment;
import com.bradavio.live.fragments.InfoFragment;
import com.bradavio.live.utilities.CommonMethods;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * MainActivity with the dashboard (JeetoDashboard) and the menu, signed in with the seed's first
 * account and fed from the seed's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDashboardTest {

    private static final String PHONE = "+923001234567";

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SignedInApp.start(context);
        // These statics belong to the application class and are not reset between tests, so they
        // are nulled here and must be refilled from the settings.
        MyApplication.show_time = null;
        MyApplication.khelo_jeeto_categories = null;
        MyApplication.testersList = null;
        MyApplication.hostName = null;
        // 12345 points show as "12.3K" and give a progress value of 61 against the 20000 goal.
        CommonMethods.setRewardPoints(context, 12345);
    }

    private static JeetoDashboard dashboard(MainActivity activity) {
        // Idling commits the fragment transaction that adds the dashboard before it is looked up
        // by tag.
        idle();
        return (JeetoDashboard) activity.getSupportFragmentManager().findFragmentByTag("DASHBOARD");
    }

    private static MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertNotNull("dashboard not shown", dashboard(activity));
        return activity;
    }

    private static View firstShowCard(MainActivity activity) {
        RecyclerView slider = activity.findViewById(R.id.imageSlider);
        // The slider gets an exact 1080x660 size, so the card at position 0 is created and
        // findViewByPosition returns it.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(660, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1080, 660);
        return slider.getLayoutManager().findViewByPosition(0);
    }

    /** Seconds shown by the countdown clock ("HH:MM:SS"). */
    private static long clockSeconds(MainActivity activity) {
        // Splits "HH:MM:SS" and sums the parts; for example "01:02:03" gives 3600 + 120 + 3 =
        // 3723. Any other format throws.
        String[] parts = text(activity.findViewById(android.R.id.content), R.id.timerProgramCountdown).split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    @Test
    public void startLandsOnDashboardWithBalancePointsShowAndCountdown() throws Exception {
        long started = System.currentTimeMillis();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen starts MainActivity only after about three seconds of looper time have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity activity = start(next);

        View root = dashboard(activity).getView();
        assertTrue(root.isShown());
        // The balance is shown with grouping separators, and the avatar placeholder shows
        // initials.
        assertEquals("1,200", text(root, R.id.tvValueProfile));
        assertEquals("12.3K", text(root, R.id.tvRewardPoints));
        assertEquals("AL", text(root, R.id.tvPlaceHolderUserNameDashboard));
        View card = firstShowCard(activity);
        assertEquals("250,000", text(card, R.id.tvPriceSlider));
        assertEquals("PKR", text(card, R.id.tvPriceTitleSlider));
        assertEquals("20K", text(card, R.id.tvRewardPointGoal));

        // The clock counts down to 22:00:00 today or tomorrow.
        Calendar target = Calendar.getInstance();
        // The target is 22:00 because the seeded show_time is "22", as asserted at the end of this
        // test.
        target.set(Calendar.HOUR_OF_DAY, 22);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        // Once 22:00 has passed today, the countdown aims at tomorrow's show.
        if (target.getTimeInMillis() < System.currentTimeMillis()) target.add(Calendar.DAY_OF_YEAR, 1);
        long shown = clockSeconds(activity);
        // Upper bound: the seconds left when the test started, plus 1 for truncation to whole
        // seconds.
        assertTrue(shown <= (target.getTimeInMillis() - started) / 1000 + 1);
        // Lower bound: the seconds left now; together the bounds allow for the time the setup
        // took.
        assertTrue(shown >= (target.getTimeInMillis() - System.currentTimeMillis()) / 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds of looper time take exactly five off the display, so the clock ticks once
        // per second on the main looper.
        assertEquals(shown - 5, clockSeconds(activity));

        // The settings reach the statics the screens read, and the dashboard logs its opening.
        assertEquals(Collections.singletonList("22"), MyApplication.show_time);
        assertEquals("live", MyApplication.hostName);
        assertTrue(CommonMethods.getCustomEventsJson(context).contains("dashboard_screen_open"));
    }

    @Test
    public void menuItemOpensInfoFragmentAndDashboardItemOrBackComesBack() {
        MainActivity activity = start();
        BottomNavigationView bnv = activity.findViewById(R.id.bnvDashboardNew);
        // The bottom navigation has just the dashboard and menu items.
        assertEquals(2, bnv.getMenu().size());

        activity.findViewById(R.id.navigation_menu).performClick();
        idle();
        // The menu opens as an InfoFragment tagged "MENU", hiding the dashboard rather than
        // removing it.
        Fragment menu = activity.getSupportFragmentManager().findFragmentByTag("MENU");
        assertTrue(menu instanceof InfoFragment);
        assertTrue(menu.isVisible());
        assertFalse(dashboard(activity).isVisible());
        assertEquals("Log Out", text(menu.getView(), R.id.BtnLogout));

        activity.findViewById(R.id.navigation_dashboard).performClick();
        idle();
        assertTrue(dashboard(activity).isVisible());
        assertFalse(menu.isVisible());

        activity.findViewById(R.id.navigation_menu).performClick();
        idle();
        // The first back from the menu returns to the dashboard, selects its item again, and
        // leaves the activity open; a second back finishes it.
        activity.onBackPressed();
        idle();
        assertTrue(dashboard(activity).isVisible());
        assertEquals(R.id.navigation_dashboard, bnv.getSelectedItemId());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void malformedNextShowTimeLeavesClockIdleAndTheRestShown() {
        // "ab" cannot be read as a show time, so the countdown stays at 00:00:00 even after five
        // seconds, while the balance, points and show card still render.
        setGameField("next_show_time", "ab");
        MainActivity activity = start();
        View root = dashboard(activity).getView();
        assertEquals("00:00:00", text(root, R.id.timerProgramCountdown));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:00:00", text(root, R.id.timerProgramCountdown));
        assertEquals("1,200", text(root, R.id.tvValueProfile));
        assertEquals("12.3K", text(root, R.id.tvRewardPoints));
        assertEquals("250,000", text(firstShowCard(activity), R.id.tvPriceSlider));
    }

    @Test
    public void showPriceWithSurroundingSpacesIsShownGrouped() {
        Map<String, Object> price = new HashMap<>();
        // The price is stored with spaces around it; the card still shows it trimmed and grouped
        // as "250,000" with the currency title.
        price.put("price", " 250000 ");
        FirebaseFirestore.getInstance().collection("settings").document("daily_shows")
                .collection("shows").document("show_1_night").update(price);
        idle();
        View card = firstShowCard(start());
        assertEquals("250,000", text(card, R.id.tvPriceSlider));
        assertEquals("PKR", text(card, R.id.tvPriceTitleSlider));
    }

    @Test
    public void categoryGridStartsTheChallengeOrHidesWithoutCategories() {
        MainActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.gridKheloAurJeetoDashboard);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 2000);
        assertEquals(MyApplication.khelo_jeeto_categories.size(), grid.getAdapter().getItemCount());
        View sports = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("Sports", text(sports, R.id.tvTitleKheloJeetoCateg));
        sports.performClick();
        // A category tap starts DailyChallengeActivity with the category name and its reward
        // values (10 to add, 5 to deduct), and finishes MainActivity.
        Intent challenge = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyChallengeActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("Sports", challenge.getStringExtra("category"));
        assertEquals(10, challenge.getIntExtra("add_reward", 0));
        assertEquals(5, challenge.getIntExtra("deduct_reward", 0));
        assertTrue(activity.isFinishing());

        // An empty category list hides the whole category section.
        setGameField("khelo_jeeto_categories", Collections.emptyList());
        MainActivity empty = start();
        assertEquals(View.GONE, empty.findViewById(R.id.rlCategoriesDashboard).getVisibility());
    }

    @Test
    public void rewardProgressOnTheTestHostOnlyForTesters() {
        // On the "test" host, the reward progress is hidden unless this phone is listed under
        // Users in settings/Testers.
        setGameField("host", "test");
        View card = firstShowCard(start());
        assertEquals(View.GONE, card.findViewById(R.id.rlRewardPointProgress).getVisibility());

        Map<String, Object> testers = new HashMap<>();
        testers.put("Users", Arrays.asList(PHONE));
        // set() replaces the Testers document, so this phone is the only listed user.
        FirebaseFirestore.getInstance().collection("settings").document("Testers").set(testers);
        idle();
        card = firstShowCard(start());
        assertEquals(View.VISIBLE, card.findViewById(R.id.rlRewardPointProgress).getVisibility());
        assertEquals("20K", text(card, R.id.tvRewardPointGoal));
        // 12345 of 20000 points.
        assertEquals(61, ((SeekBar) card.findViewById(R.id.sbRewardPointProgress)).getProgress());
    }

    @Test
    public void showCardTapPlaysItsVideoAndBackClosesIt() {
        MainActivity activity = start();
        firstShowCard(activity).findViewById(R.id.ivBackgroundSlider).performClick();
        // Playing the promo video hides the bottom navigation; the video view plays the card's
        // video URL.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vvShowVideo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bnvDashboardNew).getVisibility());
        assertEquals("http://127.0.0.1:8089/videos/night_show_promo.mp4",
                shadowOf((android.widget.VideoView) activity.findViewById(R.id.vvShowVideo)).getVideoURIString());

        // Back closes the video and brings the navigation back instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.vvShowVideo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bnvDashboardNew).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void avatarOpensTheProfileAndBackClosesIt() {
        MainActivity activity = start();
        JeetoDashboard dashboard = dashboard(activity);
        // Tapping the avatar opens EditProfileBasicFragment in the dashboard container and raises
        // the dashboard's flag for it.
        activity.findViewById(R.id.tvPlaceHolderUserNameDashboard).performClick();
        idle();
        assertTrue(dashboard.isOpenEditProfileFromDashboard());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_dashboard_new) instanceof EditProfileBasicFragment);

        // Back closes the profile, clears the flag and leaves no back stack entries, so the
        // activity stays open.
        activity.onBackPressed();
        idle();
        assertFalse(dashboard.isOpenEditProfileFromDashboard());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void returningPlayerGetsTheThirtyDayStreakStrip() {
        // The seed's account last played weeks ago: the dashboard shows the 30-day strip.
        MainActivity activity = start();
        RecyclerView strip = activity.findViewById(R.id.gridMultipleStreak);
        assertNotNull(strip.getAdapter());
        // The seed's last play is weeks old, and for such a player the strip holds 30 days.
        assertEquals(30, strip.getAdapter().getItemCount());
    }

    @Test
    public void lobbyAdShowsTheBannerSlotFromTheLobbyDocument() {
        MainActivity activity = start();
        idle();
        // The seeded Lobby advertisement shows the banner slot only.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llAdBanner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.flInterstitialAd).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wvSponsorAd).getVisibility());

        Map<String, Object> sponsor = new HashMap<>();
        sponsor.put("sponsor", true);
        // Turning sponsor on while the activity runs swaps the banner for the web view, which
        // loads the lobby image URL.
        FirebaseFirestore.getInstance().collection("Advertisement").document("Lobby").update(sponsor);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.llAdBanner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wvSponsorAd).getVisibility());
        assertEquals("http://127.0.0.1:8089/images/ads/lobby_banner.png",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.wvSponsorAd)).getLastLoadedUrl());
    }

    @Test
    public void foregroundFlagsFollowResumeAndPauseAndCheckUserDocumentIsRead() {
        Intent intent = new Intent(context, MainActivity.class).putExtra("checkUserDocument", true);
        // setup() resumes the activity, so both foreground flags are true and
        // MainActivity.getInstance() returns this activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        assertTrue(MyApplication.getInstance().isInForeground());
        assertTrue(MyApplication.getInstance().isVisible());
        // The checkUserDocument extra is copied into the activity's field on creation.
        assertTrue(controller.get().checkUserDocument);
        assertEquals(controller.get(), MainActivity.getInstance());
        // Pausing clears both flags, so they follow the activity's resume and pause.
        controller.pause();
        assertFalse(MyApplication.getInstance().isInForeground());
        assertFalse(MyApplication.getInstance().isVisible());
    }
}
