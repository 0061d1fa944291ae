/*
 * Key names for a congratulation dialog's logo, background colour and button text. Each value
 * equals its field name.
 */
package com.bradavio.live.constants.dialog.congratulations;

public class CongratulationDialogKeys {
    public static final String logo = "logo";
    public static final String background_main_color = "background_main_color";
    public static final String description_button = "description_button";
}
