/*
 * Drives the leaderboard screens through MainActivity with the static helpers imported from
 * MenuTest. Each test starts the activity, opens the menu, taps the leaderboard row to reach the
 * sub-menu, and then taps a sub-row to open a board fragment. Every board hosts its list in a
 * child fragment placed in container_leaderboard. child() idles the looper and fetches that child,
 * and rows() lays out the child's RecyclerView and flattens every row into a single string that is
 * compared against the seeded leaderboard documents. setUp runs MenuTest's own preparation first,
 * so these tests start from the same state as the menu tests.
 */
package com.bradavio.live;

import static com.bradavio.live.MenuTest.openMenu;
import static com.bradavio.live.MenuTest.startMain;
import static com.bradavio.live.MenuTest.tap;
import static com.bradavio.live.MenuTest.top;
import static com.bradavio.live.MenuTest.update;
import static com.bradavio.live.SignedInApp.idle;
import static com.bradavio.live.SignedInApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.fragments.AllTimeLeaderboardFragment;
import com.bradavio.live.fragments.LastGameLeaderboardFragment;
import com.bradavio.live.fragments.LeaderboardFragment;
import com.bradavio.live.fragments.LuckyDrawFragment;
import com.bradavio.live.fragments.RewardPointsLeaderboardFragment;
import com.bradavio.live.fragments.SubmenuLeaderBoardFragment;
import com.bradavio.live.utilities.CommonMethods;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The leaderboard row of the menu: its sub-menu, the boards and their tabs, over the seed's leaderboard documents. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    /**
     * A MenuTest instance used only for its setUp, so this class shares that preparation without
     * extending MenuTest.
     */
    private final MenuTest setup = new MenuTest();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Runs first, so the application and seed are ready before the context is taken and before
        // any activity is started.
        setup.setUp();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the fragment currently in the board's leaderboard container, meaning the list of the
     * selected tab.
     */
    private static Fragment child(Fragment board) {
        // Idling runs any pending fragment transaction first. Without it, findFragmentById right
        // after a tab click could still return the previous tab or null.
        idle();
        return board.getChildFragmentManager().findFragmentById(R.id.container_leaderboard);
    }

    /** The rows shown by a tab: name and prize. */
    private static String rows(Fragment tab) {
        // The RecyclerView creates row views only after measure and layout. Laying it out at an
        // exact 1080x1920 gives it a screen-sized viewport in which every row of these short
        // boards exists.
        RecyclerView list = tab.getView().findViewById(R.id.rvLeaderboard);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder rows = new StringBuilder();
        // Each row adds its name, a space, its prize and a semicolon, so a one-row board reads
        // like "name 50000;" and an empty board gives "".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            rows.append(text(row, R.id.tvWinnerName)).append(' ').append(text(row, R.id.tvWinningPrizeAmount)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void liveGameBoardListsWinnersWithTheUsersRankAndCarriesOnWithoutAnAd() {
        // The leaderboard asks DraviZa for a rewarded video and a banner; none fills.
        update("settings/Ads/data", "live_game_leaderboard", "show_consoli_rewarded", true);
        // Both ad flags are written before the activity starts, so the board reads them when it
        // opens.
        update("settings/Ads/data", "live_game_leaderboard", "show_consoli_banner", true);
        MainActivity activity = startMain();
        openMenu(activity);
        assertTrue(tap(activity, R.id.llLeaderboardMenu) instanceof SubmenuLeaderBoardFragment);
        Fragment board = tap(activity, R.id.ll_live_game_leaderboard_sub);
        assertTrue(board instanceof LeaderboardFragment);
        // Confirms the rewarded flag reached the ad model. The empty shown-time below then shows
        // that no rewarded video was recorded, yet the board still opened.
        assertTrue(MyApplication.adsUtils.getLiveGameLeaderboardConsoliModel().isShow_consoli_rewarded());
        assertEquals("", CommonMethods.getAdRewardedShownTime());

        View root = board.getView();
        // With no tab clicked, the board's container holds the all-time tab.
        Fragment allTime = child(board);
        assertTrue(allTime instanceof AllTimeLeaderboardFragment);
        assertEquals("zain_malik 250000;ali_khan 120000;sara_ahmed 35000;", rows(allTime));
        // The footer shows the signed-in user's own rank and amount, which match the second
        // all-time row.
        assertEquals("2", text(root, R.id.tvRankingNumberLeaderboard));
        assertEquals("120000", text(root, R.id.tvAmountLeaderboard));
        assertEquals("AL", text(root, R.id.tvCurrentUserPlaceHolder));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_current_user).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.btnLuckyDrawLeaderboard).getVisibility());
        // The button for the tab that is not showing stays enabled; after the switch below, the
        // all-time button is the enabled one.
        assertTrue(root.findViewById(R.id.btnLastGameLeaderboard).isEnabled());

        // The user is not on the last game's board: no footer.
        root.findViewById(R.id.btnLastGameLeaderboard).performClick();
        Fragment lastGame = child(board);
        assertTrue(lastGame instanceof LastGameLeaderboardFragment);
        assertEquals("zain_malik 50000;", rows(lastGame));
        // The footer hides when the user has no row on the selected board.
        assertEquals(View.GONE, root.findViewById(R.id.rl_current_user).getVisibility());
        assertTrue(root.findViewById(R.id.btnAllTimeLeaderboard).isEnabled());
    }

    @Test
    public void luckyDrawRowOpensTheLuckyDrawBoardWithoutTabs() {
        MainActivity activity = startMain();
        openMenu(activity);
        tap(activity, R.id.llLeaderboardMenu);
        Fragment board = tap(activity, R.id.ll_luckydraw_leaderboard_sub);
        // The lucky draw board reuses the leaderboard screen, setting its header from a string
        // resource and hiding the tab strip.
        assertEquals(context.getString(R.string.tv_luckydraw), text(board.getView(), R.id.tvHeaderLeaderBoard));
        assertEquals(View.GONE, board.getView().findViewById(R.id.ll_tabs).getVisibility());
        Fragment luckyDraw = child(board);
        assertTrue(luckyDraw instanceof LuckyDrawFragment);
        // Two rows share the same prize; the footer still ranks the user first.
        assertEquals("ali_khan 1000;hina_raza 1000;", rows(luckyDraw));
        assertEquals("1", text(board.getView(), R.id.tvRankingNumberLeaderboard));
    }

    @Test
    public void rewardPointsBoardsOverallAndPerCategoryShowPoints() {
        // Set before the activity starts, so the sub-menu builds its category grid from this
        // single entry.
        SignedInApp.setGameField("khelo_jeeto_categories", Arrays.asList("Sports"));
        MainActivity activity = startMain();
        openMenu(activity);
        Fragment submenu = tap(activity, R.id.llLeaderboardMenu);
        RecyclerView categories = submenu.getView().findViewById(R.id.gridKheloAurJeetoDashboard);
        // The grid holds four items even though one category is configured; the click at position
        // 3 further down opens that category's board.
        assertEquals(4, categories.getAdapter().getItemCount());

        Fragment board = tap(activity, R.id.ll_reward_point_leaderboard_sub);
        assertTrue(board instanceof RewardPointsLeaderboardFragment);
        assertEquals("Reward Points (All)", text(board.getView(), R.id.tvHeaderLeaderBoard));
        // Reward point rows prefix the amount with "RP ", and the footer amount uses the same
        // format.
        assertEquals("sara_ahmed RP 48000;zain_malik RP 31000;ali_khan RP 12345;", rows(child(board)));
        assertEquals("RP 12345", text(board.getView(), R.id.tvAmountLeaderboard));
        // Back returns to the sub-menu, which is why top() below yields it and its grid can be
        // read again.
        activity.onBackPressed();

        categories = top(activity).getView().findViewById(R.id.gridKheloAurJeetoDashboard);
        // The grid must be measured and laid out before findViewByPosition can return the item to
        // click.
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 1920);
        categories.getLayoutManager().findViewByPosition(3).performClick();
        board = top(activity);
        // The category board uses the category name as its header.
        assertEquals("Sports", text(board.getView(), R.id.tvHeaderLeaderBoard));
        assertEquals("ali_khan RP 5200;zain_malik RP 4100;", rows(child(board)));
        assertEquals("1", text(board.getView(), R.id.tvRankingNumberLeaderboard));
    }

    @Test
    public void withoutCategoriesTheFixedRowsStillOpenTheBoards() {
        SignedInApp.setGameField("khelo_jeeto_categories", null);
        MainActivity activity = startMain();
        openMenu(activity);
        Fragment submenu = tap(activity, R.id.llLeaderboardMenu);
        // With null categories the grid is hidden.
        assertEquals(View.GONE, submenu.getView().findViewById(R.id.gridKheloAurJeetoDashboard).getVisibility());
        assertTrue(tap(activity, R.id.ll_reward_point_leaderboard_sub) instanceof RewardPointsLeaderboardFragment);
        // The fixed rows keep working: the board replaces the sub-menu as the top fragment.
        assertFalse(top(activity) instanceof SubmenuLeaderBoardFragment);
    }
}
