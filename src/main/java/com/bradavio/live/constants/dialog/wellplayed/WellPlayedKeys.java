/*
 * Key names for a well-played dialog's logo, background colour, button text, two day entries and
 * streak amount.
 */
package com.bradavio.live.constants.dialog.wellplayed;

public class WellPlayedKeys {
    public static final String logo = "logo";
    public static final String background_main_color = "background_main_color";
    public static final String description_button = "description_button";
    public static final String day1 = "day1";
    public static final String day2 = "day2";
    public static final String amount_streak = "amount_streak";
}
