/*
 * Holds the event name used when the leaderboard screen opens.
 */
package com.bradavio.live.events;

public class LeaderboardScreenEvents {
    public static final String screen_open="leaderboard_screen_open";
}
