/*
 * Five string constants whose values equal their field names; logo and background_main_color
 * repeat values also defined in GetStartedKeys.
 */
package com.bradavio.live.Localization.Keys;

public class SettingsKeys {

    public static final String background_main_color = "background_main_color";
    public static final String logo = "logo";
    public static final String tv_language = "tv_language";
    public static final String tv_media = "tv_media";
    public static final String tv_game_setting = "tv_game_setting";
}
