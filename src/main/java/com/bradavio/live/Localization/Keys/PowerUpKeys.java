/*
 * Two string constants, each value matching its field name.
 */
package com.bradavio.live.Localization.Keys;

public class PowerUpKeys {

    public static final String background_main_color = "background_main_color";
    public static final String tvPowerUp = "tvPowerUp";


}
