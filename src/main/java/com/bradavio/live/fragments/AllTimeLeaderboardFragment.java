/*
 * Selects the "all_time" board for the LeaderboardTabFragment tab it extends.
 */
package com.bradavio.live.fragments;

/**
 * The all-time leaderboard tab.
 */
public class AllTimeLeaderboardFragment extends LeaderboardTabFragment {

    @Override
    protected String getBoardName() {
        return "all_time";
    }
}
