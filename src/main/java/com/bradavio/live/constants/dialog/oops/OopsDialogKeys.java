/*
 * Key names for an oops dialog's logo, background colour, main text, streak text and streak
 * amount. Each value equals its field name.
 */
package com.bradavio.live.constants.dialog.oops;

public class OopsDialogKeys {
    public static final String logo = "logo";
    public static final String background_main_color = "background_main_color";
    public static final String description_main = "description_main";
    public static final String description_streak = "description_streak";
    public static final String amount_streak = "amount_streak";
}
