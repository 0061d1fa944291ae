package com.bradavio.live.fragments;

import android.os.Bundle;

import com.bradavio.live.utilities.Constants;

/**
 * The left menu's leaderboard: the same screen as LeaderboardFragment, opened as from the main
 * screen (all-time tab first).
 */
public class LeaderboardFragment2 extends LeaderboardFragment {

    public LeaderboardFragment2() {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.FRAGMENT_SOURCE, "mainActivity");
        setArguments(bundle);
    }
}
