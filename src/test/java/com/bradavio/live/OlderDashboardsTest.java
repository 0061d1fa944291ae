/*
 * Checks that DashboardUpdatedFragment renders and acts correctly when it is hosted in
 * MainActivity with the same data MainActivity prepares, under Robolectric. setUp seeds the
 * signed-in app, clears MyApplication's static show time and categories, and sets the reward
 * points. Each test then optionally changes the seeded user or game documents and starts
 * MainActivity. host reads MainActivity's private theGameCollectionFields, dailyShows and
 * streakData by reflection, builds the fragment from them and commits it into the dashboard
 * container. The assertions read the resulting views.
 */
package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static com.bradavio.live.SignedInApp.setGameField;
import static com.bradavio.live.SignedInApp.setUserField;
import static com.bradavio.live.SignedInApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradavio.live.cleanarchitecture.domain.model.DailyShows;
import com.bradavio.live.cleanarchitecture.domain.model.StreakData;
import com.bradavio.live.collectionfirebase.domain.TheGameCollectionFields;
import com.bradavio.live.fragments.DashboardUpdatedFragment;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;
import com.smarteist.autoimageslider.SliderView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older dashboard DashboardUpdatedFragment, hosted in MainActivity's dashboard container with
 * the data MainActivity gives JeetoDashboard (the seed's settings, daily shows and streak).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderDashboardsTest {

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedInApp.start(context);
        // These static fields outlive a single test, so they are nulled here to keep one test's
        // show time or categories from reaching the next test's dashboard.
        MyApplication.show_time = null;
        MyApplication.khelo_jeeto_categories = null;
        // 12345 points is the value the header later shows as "12.3K".
        CommonMethods.setRewardPoints(context, 12345);
    }

    /**
     * Reads a private MainActivity field by name through reflection and casts it to whatever type
     * the caller assigns. A wrong name throws NoSuchFieldException, and a wrong target type fails
     * with ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(MainActivity activity, String name) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(activity);
    }

    /** Adds the older dashboard the way MainActivity adds JeetoDashboard, with the same data. */
    private static DashboardUpdatedFragment host(MainActivity activity) throws Exception {
        // Runs queued main-looper work first, so the fields are read only after MainActivity has
        // handled its pending loads.
        idle();
        TheGameCollectionFields fields = field(activity, "theGameCollectionFields");
        DashboardUpdatedFragment dashboard = new DashboardUpdatedFragment(
                new ArrayList<>(fields.getAllowed_purchases()), fields, false);
        List<DailyShows> dailyShows = field(activity, "dailyShows");
        StreakData streakData = field(activity, "streakData");
        dashboard.setDailyShowsModel(dailyShows);
        dashboard.setStreakModel(streakData);
        // Replaces whatever is in the dashboard container and tags the fragment "DASHBOARD". The
        // idle that follows runs the commit, which is why getView is non-null once host returns.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_dashboard_new, dashboard, "DASHBOARD").commitAllowingStateLoss();
        idle();
        return dashboard;
    }

    private static MainActivity start() {
        // setup() drives the activity through create, start and resume, so its views and loads are
        // already in place.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    @Test
    public void hostedDashboardShowsBalanceShowsCategoriesAndOpensItsScreens() throws Exception {
        // A game yesterday by a player who joined long ago: no onboarding dialog, only the streak grid.
        Calendar yesterday = Calendar.getInstance();
        // Dating the last game one day back, with a streak of 1, makes the dashboard show only the
        // streak grid.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        setUserField("lastGamePlayed", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(yesterday.getTime()));
        setUserField("streak", 1);
        MainActivity activity = start();
        View root = host(activity).getView();
        StreakData streak = field(activity, "streakData");
        RecyclerView streakGrid = root.findViewById(R.id.gridMultipleStreak);
        // The streak grid holds one cell for each reward type in MainActivity's streak data.
        assertEquals(streak.getRewardType().size(), streakGrid.getAdapter().getItemCount());
        assertEquals("1,200", text(root, R.id.tvValueProfile));
        // The 12345 points set in setUp are abbreviated to thousands with one decimal, so 12345
        // shows as 12.3K.
        assertEquals("12.3K", text(root, R.id.tvRewardAmountMain));
        // Any value other than zeros shows that the show countdown was started from the seeded
        // show time.
        assertNotEquals("00:00:00", text(root, R.id.timerProgramCountdown));

        SliderView slider = root.findViewById(R.id.imageSlider);
        // The slider builds its pages only after measure and layout, so it is given a fixed
        // 1080×660 size before its ViewPager or price views are queried.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(660, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1080, 660);
        assertEquals(3, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        assertEquals("250,000", text(slider, R.id.tvPriceSlider));

        RecyclerView grid = root.findViewById(R.id.gridKheloAurJeetoDashboard);
        assertEquals(MyApplication.khelo_jeeto_categories.size(), grid.getAdapter().getItemCount());

        // Watch-now acts on the hosting activity, revealing its how-to-play container rather than
        // anything inside the fragment.
        root.findViewById(R.id.btnWatchNow).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.containerHowToPlay).getVisibility());

        // Play-now starts DailyChallengeActivity with an empty category, an add reward of 10 and a
        // deduct reward of 5, and it finishes MainActivity.
        root.findViewById(R.id.btnPlayNow).performClick();
        Intent challenge = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyChallengeActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals("", challenge.getStringExtra("category"));
        assertEquals(10, challenge.getIntExtra("add_reward", 0));
        assertEquals(5, challenge.getIntExtra("deduct_reward", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void slidePriceWithSurroundingSpacesIsShownGrouped() throws Exception {
        Map<String, Object> price = new HashMap<>();
        // Surrounding spaces are written into the night show's price before MainActivity starts,
        // and idle applies the write. The slide is still expected to show the trimmed number with
        // grouping commas.
        price.put("price", " 250000 ");
        FirebaseFirestore.getInstance().collection("settings").document("daily_shows")
                .collection("shows").document("show_1_night").update(price);
        idle();
        View root = host(start()).getView();
        SliderView slider = root.findViewById(R.id.imageSlider);
        slider.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(660, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1080, 660);
        assertEquals("250,000", text(slider, R.id.tvPriceSlider));
    }

    @Test
    public void malformedShowTimeAndNoCategoriesLeaveClockIdleAndHideTheGrid() throws Exception {
        // "ab" cannot be read as a show time, and the categories list is empty.
        setGameField("next_show_time", "ab");
        setGameField("khelo_jeeto_categories", Collections.emptyList());
        View root = host(start()).getView();
        // Three seconds of main-looper time would let any running countdown tick, so the zeros
        // below mean no timer was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:00", text(root, R.id.timerProgramCountdown));
        assertEquals(View.GONE, root.findViewById(R.id.rlCategoriesDashboard).getVisibility());
        // The balance still shows with both the bad show time and the empty categories.
        assertEquals("1,200", text(root, R.id.tvValueProfile));
    }
}
