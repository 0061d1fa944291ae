/*
 * Robolectric tests for the power-up shop and the reward-points redeem screen, both reached
 * through the dashboard menu's power-ups sub-menu. Each test starts from SignedInApp's seeded,
 * signed-in state, with fixed power-up counts written to the app's shared preferences. It then
 * builds MainActivity and navigates by clicking views, idling the main looper after each click.
 * Lists are measured and laid out by hand so their rows exist, and rows are read by position and
 * checked against the stored counts. A paid purchase is simulated by calling the shop fragment's
 * purchase callback directly.
 */
package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static com.bradavio.live.SignedInApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bradavio.live.fragments.PowerUpFragment;
import com.bradavio.live.fragments.PowerupsSubMenu;
import com.bradavio.live.fragments.RedeemPointsFragment;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The power-up shop, opened from the menu's power-ups row, and the reward-points redeem screen,
 * for the seed's first account. No app store runs here, so the billing library answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerUpShopTest {

    /**
     * Application context, set in setUp and used to read and write the preferences the shop shows.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SignedInApp.start(context);
        // Runs after SignedInApp.start so these counts replace whatever the start wrote; commit()
        // writes synchronously, so the values are in place before any activity is built. Silver
        // 1200 is what the shop later shows as "1.2K".
        context.getSharedPreferences(UserPreferences.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt("lifeline", 3).putInt("silver", 1200).putInt("gold", 0).putInt("plustime", 2).commit();
    }

    private int stored(String key) {
        // Returns -1 when the key is absent, so a test can tell a missing count from a stored
        // zero.
        return context.getSharedPreferences(UserPreferences.PREFS_NAME, Context.MODE_PRIVATE).getInt(key, -1);
    }

    private static MainActivity startMain() {
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // work posted during those steps.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Menu -> power-ups row -> the sub-menu's row; the screen that row opens. */
    private static Fragment open(MainActivity activity, int row) {
        // Each click is followed by idle() so the fragment transaction it starts commits before
        // the container is queried.
        activity.findViewById(R.id.navigation_menu).performClick();
        idle();
        activity.findViewById(R.id.llPowerUpsMenu).performClick();
        idle();
        Fragment subMenu = activity.getSupportFragmentManager().findFragmentById(R.id.container_dashboard_new);
        // The power-ups row must have put the sub-menu in the dashboard container; otherwise the
        // row lookup below would search the wrong view.
        assertTrue(subMenu instanceof PowerupsSubMenu);
        subMenu.getView().findViewById(row).performClick();
        idle();
        // The container is read again after the row click because that click replaces the sub-menu
        // with the chosen screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_dashboard_new);
    }

    private static PowerUpFragment openShop(MainActivity activity) {
        return (PowerUpFragment) open(activity, R.id.ll_shop_submenu);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        RecyclerView list = fragment.getView().findViewById(id);
        // A RecyclerView creates no child views until it is measured and laid out. Without this,
        // findViewByPosition returns null for every row. The width is exactly 1080 and the height
        // at most 8000, which leaves room for the rows these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    @Test
    public void shopListsAllowedPowerUpsWithStoredCountsAndHistory() {
        PowerUpFragment shop = openShop(startMain());

        RecyclerView cards = list(shop, R.id.rvPowerUps);
        // Four cards are expected, and the loop checks each in order, including that its first buy
        // layout is visible.
        assertEquals(4, cards.getAdapter().getItemCount());
        String[][] expected = {{"Lifeline", "3"}, {"50:50 Silver", "1.2K"}, {"50:50 Gold", "0"}, {"Plus Time", "2"}};
        for (int i = 0; i < expected.length; i++) {
            View card = cards.getLayoutManager().findViewByPosition(i);
            assertEquals(expected[i][0], text(card, R.id.tvHeaderPowerUp));
            assertEquals(expected[i][1], text(card, R.id.tvUserCoinsPowerUp));
            assertEquals(View.VISIBLE, card.findViewById(R.id.btnFiftyFiftyPowerupLayout1).getVisibility());
        }
        // The usage list gets its own measure and layout pass; row 0 is the newest history entry
        // from the seed.
        View history = list(shop, R.id.rvPowerUpUsage).getLayoutManager().findViewByPosition(0);
        assertEquals("01-12-2026", text(history, R.id.tv_usage_date));
        assertEquals("Lifeline used in the live game", text(history, R.id.tv_action));
        assertTrue(CommonMethods.getCustomEventsJson(RuntimeEnvironment.getApplication()).contains("shop_screen_open"));
    }

    @Test
    public void buyWithoutStoreChangesNothingUntilAPurchaseIsHandedIn() throws Exception {
        PowerUpFragment shop = openShop(startMain());
        RecyclerView cards = list(shop, R.id.rvPowerUps);
        View lifeline = cards.getLayoutManager().findViewByPosition(0);

        // The buy button of the lifeline card (row 0). Because no paid purchase is reported, both
        // the stored count and the shown count must stay at 3.
        lifeline.findViewById(R.id.btnFiftyFiftyPowerupLayout2).performClick();
        idle();
        assertEquals(3, stored("lifeline"));
        assertEquals("3", text(lifeline, R.id.tvUserCoinsPowerUp));

        // Only the store's report of a paid purchase credits the power-up.
        Purchase paid = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.bradavio.live\",\"productId\":\"lifeline_5\","
                + "\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"quantity\":1}", "");
        // Hands the shop an OK result with one purchase whose JSON has purchaseState 0 and
        // productId lifeline_5. The stored lifeline count goes from 3 to 8.
        shop.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(paid));
        idle();
        assertEquals(8, stored("lifeline"));
        // The list is measured and laid out again so the rebound row 0 is read rather than the
        // view captured before the update.
        assertEquals("8", text(list(shop, R.id.rvPowerUps).getLayoutManager().findViewByPosition(0), R.id.tvUserCoinsPowerUp));
    }

    @Test
    public void storeSwitchedOffInSettingsHidesTheBuyButtons() {
        // Written before the shop is opened, so the shop reads the switched-off setting when it
        // loads.
        FirebaseFirestore.getInstance().collection("InAppPurchases").document("Settings")
                .update(Collections.singletonMap("BalancePurchase", false));
        PowerUpFragment shop = openShop(startMain());

        RecyclerView cards = list(shop, R.id.rvPowerUps);
        // Every card is checked, and both buy layouts must be GONE.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            View card = cards.getLayoutManager().findViewByPosition(i);
            assertEquals(View.GONE, card.findViewById(R.id.btnFiftyFiftyPowerupLayout1).getVisibility());
            assertEquals(View.GONE, card.findViewById(R.id.btnFiftyFiftyPowerupLayout2).getVisibility());
        }
    }

    @Test
    public void redeemMovesPointsToThePowerUpAndRefusesTooFewPoints() {
        // 6000 points cover exactly one lifeline redeem at 5000, leaving 1000 for the refusal
        // step.
        CommonMethods.setRewardPoints(context, 6000);
        RedeemPointsFragment redeem = (RedeemPointsFragment) open(startMain(), R.id.ll_redeem_points_submenu);

        View lifeline = list(redeem, R.id.rvRedeemPoints).getLayoutManager().findViewByPosition(0);
        assertNotNull(lifeline);
        assertEquals("Lifeline", text(lifeline, R.id.tvTitleRedeem));
        assertEquals("5000 RP", text(lifeline, R.id.btnRedeem));

        // The first redeem takes 6000 - 5000 = 1000 points and raises lifeline from 3 to 4; the
        // header text shows the new balance.
        lifeline.findViewById(R.id.btnRedeem).performClick();
        idle();
        assertEquals(1000, CommonMethods.getRewardPoints(context));
        assertEquals(4, stored("lifeline"));
        assertEquals("1000", text(redeem.getView(), R.id.tvRewardPointsRedeem));

        // The same view is clicked again. Since 1000 < 5000, only a toast appears and both the
        // points and the count keep their values.
        lifeline.findViewById(R.id.btnRedeem).performClick();
        idle();
        assertEquals("Not enough reward points", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, CommonMethods.getRewardPoints(context));
        assertEquals(4, stored("lifeline"));
    }
}
