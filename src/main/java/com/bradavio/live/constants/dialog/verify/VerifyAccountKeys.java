/*
 * Key names for a verify-account dialog's footer text, background colour, button text and main
 * text. Values equal names.
 */
package com.bradavio.live.constants.dialog.verify;

public class VerifyAccountKeys {
    public static final String description_footer = "description_footer";
    public static final String background_main_color = "background_main_color";
    public static final String description_button = "description_button";
    public static final String description_main = "description_main";
}
