/*
 * Key names for the power-up congratulation dialog's logo, background colour, button text and main
 * text.
 */
package com.bradavio.live.constants.dialog.congratulations;

public class CongratulationPowerupDialogKeys {
    public static final String logo = "logo";
    public static final String background_main_color = "background_main_color";
    public static final String description_button = "description_button";
    public static final String description_main = "description_main";
    /**
     * start, center and end match by name the three getters CongratulationPowerupDialog reads to
     * build its gradient.
     */
    public static final String start = "start";
    public static final String center = "center";
    public static final String end = "end";
}
