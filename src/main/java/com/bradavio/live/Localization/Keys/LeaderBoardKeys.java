/*
 * Five string constants, each equal to its field name; the three button values share the btn
 * prefix and Leaderboard suffix and differ only in LastGame, ThisWeek and AllTime.
 */
package com.bradavio.live.Localization.Keys;

public class LeaderBoardKeys {

    public static final String background_main_color = "background_main_color";
    public static final String tvHeaderLeaderBoard = "tvHeaderLeaderBoard";
    public static final String btnLastGameLeaderboard = "btnLastGameLeaderboard";
    public static final String btnThisWeekLeaderboard = "btnThisWeekLeaderboard";
    public static final String btnAllTimeLeaderboard = "btnAllTimeLeaderboard";

}
