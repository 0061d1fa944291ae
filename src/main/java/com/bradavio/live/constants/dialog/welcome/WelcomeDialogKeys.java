/*
 * Key names for the welcome dialog's content: logo, background colour, text blocks, streak amount,
 * notification, per-day entries, four power-up counts and three gradient stops. Each value equals
 * its field name.
 */
package com.bradavio.live.constants.dialog.welcome;

public class WelcomeDialogKeys {
    public static final String logo = "logo";
    public static final String background_main_color = "background_main_color";
    public static final String description_notification = "description_notification";
    public static final String description_main = "description_main";
    public static final String description_streak = "description_streak";
    public static final String amount_streak = "amount_streak";
    public static final String notification = "notification";
    public static final String description_button = "description_button";
    /**
     * Day keys start at 1, and only three exist.
     */
    public static final String day1 = "day1";
    public static final String day2 = "day2";
    public static final String day3 = "day3";
    /**
     * These four power-up names match the four counts the power-up congratulation dialog shows.
     */
    public static final String fifty_gold = "fifty_gold";
    public static final String lifeline = "lifeline";
    public static final String fifty_silver = "fifty_silver";
    public static final String plustime = "plustime";
    public static final String power_ups_data = "power_ups_data";
    /**
     * These are the same strings as the gradient keys in CongratulationPowerupDialogKeys.
     */
    public static final String start = "start";
    public static final String center = "center";
    public static final String end = "end";
}
