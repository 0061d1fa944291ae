/*
 * Three string constants whose values repeat their field names; background_main_color carries the
 * same value in several other key classes.
 */
package com.bradavio.live.Localization.Keys;

public class DailyChallengeKeys {

    public static final String background_main_color  = "background_main_color";
    public static final String btnStartDailyChallenge  = "btnStartDailyChallenge";
    public static final String ivLogoDailyChallenge  = "ivLogoDailyChallenge";

}
