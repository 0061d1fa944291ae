package com.bradavio.live.fragments;

/**
 * The last game's leaderboard tab.
 */
public class LastGameLeaderboardFragment extends LeaderboardTabFragment {

    @Override
    protected String getBoardName() {
        return "last_game";
    }
}
