package com.bradavio.live.fragments;

/**
 * The lucky draw leaderboard tab.
 */
public class LuckyDrawFragment extends LeaderboardTabFragment {

    @Override
    protected String getBoardName() {
        return "lucky_draw";
    }
}
