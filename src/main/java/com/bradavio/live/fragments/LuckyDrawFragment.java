package com.bradavio.live.fragments;

/**
 * The lucky draw leaderboard tab.
 */
public class LuckyDrawFragment extends LeaderboardTabFragment {
}
