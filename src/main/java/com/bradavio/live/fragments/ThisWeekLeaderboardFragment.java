package com.bradavio.live.fragments;

/**
 * The this week's leaderboard tab.
 */
public class ThisWeekLeaderboardFragment extends LeaderboardTabFragment {

    @Override
    protected String getBoardName() {
        return "this_week";
    }
}
