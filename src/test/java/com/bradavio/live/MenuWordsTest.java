package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu that MainActivity's bottom navigation opens shows on each row what the row opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuWordsTest {

    @Test
    public void everyMenuRowShowsWhatItOpens() throws Exception {
        SignedInApp.start(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.navigation_menu).performClick();
        idle();
        View menu = activity.getSupportFragmentManager().findFragmentByTag("MENU").getView();
        int[] rows = {R.id.llHomeMenu, R.id.llProfileMenu, R.id.llGamesMenu, R.id.llFinanceMenu, R.id.llPowerUpsMenu,
                R.id.llLeaderboardMenu, R.id.llContentLibray, R.id.llContactUsMenu, R.id.llHelpMenu,
                R.id.llSettingsMenu, R.id.ll_coupon_code};
        StringBuilder words = new StringBuilder();
        for (int row : rows) {
            words.append(((TextView) ((ViewGroup) menu.findViewById(row)).getChildAt(0)).getText()).append('|');
        }
        assertEquals("Home|Profile|Games|Finance|Power-ups|Leaderboard|Content library|Contact us|Help|Settings|"
                + "Coupon code|", words.toString());
    }
}
