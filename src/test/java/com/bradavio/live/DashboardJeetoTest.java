/*
 * Tests DashboardJeetoFragment placed by hand in MainActivity's dashboard container, built from
 * two show tiles, an announcement and the activity's own game settings read by reflection. It also
 * tests how ComplaintChatAdapter binds its rows. host() builds the dashboard, tapFirstTile lays
 * out the tile list and clicks its first tile, and text reads a TextView. The checks cover texts
 * and visibility derived from the announcement, the screens the button and tiles open, and one
 * reused chat row switching between admin and user cells.
 */
package com.bradavio.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.adapters.ComplaintChatAdapter;
import com.bradavio.live.collectionfirebase.domain.TheGameCollectionFields;
import com.bradavio.live.model.ComplaintChatModel;
import com.bradavio.live.model.AnnouncementModel;
import com.bradavio.live.model.ShowTileModel;
import com.bradavio.live.utilities.CommonMethods;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older dashboard DashboardJeetoFragment, hosted in MainActivity's dashboard container with
 * MainActivity's game settings, two show tiles and an announcement; and the complaint chat rows.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJeetoTest {

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedInApp.start(context);
        // Cleared before each test because it is static and would otherwise carry over from an
        // earlier test.
        MyApplication.show_time = null;
    }

    private static ShowTileModel tile(String title) {
        ShowTileModel tile = new ShowTileModel();
        tile.setTitle1(title);
        // Colors are given as six hex digits with no leading #.
        tile.setTitle1TextColor("FFFFFF");
        tile.setTitle2TextColor("FFFFFF");
        tile.setButtonColor("FCBD0F");
        tile.setButtonTextColor("000000");
        tile.setTotalGamePointsTextColor("FFFFFF");
        return tile;
    }

    private static AnnouncementModel announcement(String title1, String title2, String gamePointText) {
        AnnouncementModel model = new AnnouncementModel();
        model.setTitle1(title1);
        model.setTitle2(title2);
        model.setGame_point_text(gamePointText);
        model.setIvLogo("");
        // Width by height; the first test expects a logo width of 120 from this value.
        model.setIvLogoDimension("120x80");
        model.setButtonText("Play");
        model.setButtonColor("FCBD0F");
        model.setButtonTextColor("000000");
        model.setButtonTextSize(16);
        model.setButtonTextFontFamily("gt_walsheim_pro_bold.ttf");
        model.setButtonTextFontType("bold");
        model.setTitle1FontFamily("gt_walsheim_regular.ttf");
        model.setTitle1FontType("italic");
        model.setTitle1TextColor("FFFFFF");
        model.setTitle1TextSize(20);
        model.setTitle2FontFamily("gt_walsheim_regular.ttf");
        model.setTitle2FontType("normal");
        model.setTitle2TextColor("FFFFFF");
        model.setTitle2TextSize(20);
        return model;
    }

    /** Starts MainActivity and puts the older dashboard in its dashboard container. */
    private static MainActivity host(AnnouncementModel announcement, boolean withPurchases) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        SignedInApp.idle();
        // theGameCollectionFields is private in MainActivity, so it is read by reflection to give
        // the fragment the settings the activity loaded.
        Field field = MainActivity.class.getDeclaredField("theGameCollectionFields");
        field.setAccessible(true);
        TheGameCollectionFields fields = (TheGameCollectionFields) field.get(activity);
        List<ShowTileModel> tiles = Arrays.asList(tile("Jeeto Live"), tile("Khelo Live"));
        // With purchases, the allowed list is copied; without, null is passed, which the second
        // test relies on.
        DashboardJeetoFragment dashboard = new DashboardJeetoFragment(tiles, announcement,
                withPurchases ? new ArrayList<>(fields.getAllowed_purchases()) : null, fields);
        // commitAllowingStateLoss skips the saved-state check, and the idle() after it runs the
        // pending transaction before the view is read.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_dashboard_new, dashboard).commitAllowingStateLoss();
        SignedInApp.idle();
        return activity;
    }

    private static View tapFirstTile(MainActivity activity, View root) {
        RecyclerView tiles = root.findViewById(R.id.rvShowList);
        assertEquals(2, tiles.getAdapter().getItemCount());
        // RecyclerView creates no child views until it is measured and laid out, so a 1080 by 1920
        // pass is forced before getChildAt(0) can be clicked.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        tiles.layout(0, 0, 1080, 1920);
        tiles.getChildAt(0).performClick();
        SignedInApp.idle();
        // Returns the view of whatever fragment is in the container after the tap, so callers can
        // see whether it changed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_dashboard_new).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void hostedDashboardShowsBalanceAnnouncementAndTilesAndOpensItsScreens() throws Exception {
        MainActivity activity = host(announcement("Live", "Jackpot", "Jeeto Points"), true);
        Fragment dashboard = activity.getSupportFragmentManager().findFragmentById(R.id.container_dashboard_new);
        View root = dashboard.getView();
        // The point label, a newline, then the balance with a thousands separator.
        assertEquals("Jeeto Points\n1,200", text(root, R.id.rlGamePointsDashboard));
        assertEquals("Jackpot", text(root, R.id.title2Jeeto));
        assertEquals(View.VISIBLE, root.findViewById(R.id.title2Jeeto).getVisibility());
        assertEquals(120, root.findViewById(R.id.ivLogoDashboardJeeto).getLayoutParams().width);
        assertEquals("Play", text(root, R.id.btnDailyChallengeJeeto));

        root.findViewById(R.id.btnDailyChallengeJeeto).performClick();
        Intent challenge = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyChallengeActivity.class.getName(), challenge.getComponent().getClassName());
        // The challenge screen gets the reward amounts as int extras, and the dashboard's activity
        // finishes after starting it.
        assertEquals(10, challenge.getIntExtra("add_reward", 0));
        assertEquals(5, challenge.getIntExtra("deduct_reward", 0));
        assertTrue(activity.isFinishing());

        View detail = tapFirstTile(activity, root);
        // The tile tap replaced the dashboard with a detail screen showing the referral code.
        assertEquals("ali_khan", text(detail, R.id.tvReferralCodeValueShowDetail));
    }

    @Test
    public void noPurchasesListAndNoTitlesKeepTheDashboardWithDefaultTexts() throws Exception {
        MainActivity activity = host(announcement("", "", null), false);
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.container_dashboard_new).getView();
        // A null point label falls back to "Game Points", and empty titles fall back to "Daily"
        // and "Challenge".
        assertEquals("Game Points\n1,200", text(root, R.id.rlGamePointsDashboard));
        assertEquals("Daily", text(root, R.id.title1Jeeto));
        assertEquals("Challenge", text(root, R.id.title2Jeeto));
        // Without a purchases list, the tile tap leaves the same dashboard in place.
        assertSame(root, tapFirstTile(activity, root));
    }

    @Test
    public void complaintChatRowsPickTheirCellReplyLinkAndAttachment() {
        Context context = RuntimeEnvironment.getApplication();
        // Username "a" yields the placeholder initial "A" in the user row.
        CommonMethods.SetUsername(context, "a");
        ArrayList<ComplaintChatModel> rows = new ArrayList<>(Arrays.asList(
                new ComplaintChatModel("admin", "2024-01-02 10:00:00", "Looking into it", "1", "open", "file:///attachment.png"),
                new ComplaintChatModel("admin", "2024-01-03 11:30:00", "Done", "1", "resolved", "null"),
                new ComplaintChatModel("user", "2024-01-04 09:15:00", "Thanks", "0", "resolved", null)));
        ComplaintChatAdapter adapter = new ComplaintChatAdapter(context, rows);
        // One holder is rebound for every row, so each bind must reset the visibility the previous
        // bind set.
        ComplaintChatAdapter.ComplaintChatViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        View row = holder.itemView;

        adapter.onBindViewHolder(holder, 0);
        // The stored yyyy-MM-dd HH:mm:ss timestamp is shown as MMM dd, yyyy HH:mm.
        assertEquals("Jan 02, 2024 10:00", text(row, R.id.tv_date_complaint_chat));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_reply_complaint_chat).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_attached_img_admin).getVisibility());

        adapter.onBindViewHolder(holder, 1);
        // Row 1 differs from row 0 in status and in an attachment given as the text "null", and
        // shows neither the reply link nor an attachment.
        assertEquals(View.GONE, row.findViewById(R.id.tv_reply_complaint_chat).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_attached_img_admin).getVisibility());

        adapter.onBindViewHolder(holder, 2);
        // A "user" row hides the admin cell and shows the user cell, which has its own date field.
        assertEquals(View.GONE, row.findViewById(R.id.rl_chat_cell_admin).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_chat_cell_user).getVisibility());
        assertEquals("A", text(row, R.id.tv_user_chat_place_holder));
        assertEquals("Jan 04, 2024 09:15", text(row, R.id.tv_date_complaint_chat_user));
    }
}
