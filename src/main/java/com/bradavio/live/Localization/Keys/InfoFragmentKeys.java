/*
 * Eleven string constants, each value identical to its field name, mostly camelCase with a tv
 * prefix.
 */
package com.bradavio.live.Localization.Keys;

public class InfoFragmentKeys {

    public static final String background_main_color = "background_main_color";
    public static final String tvHowToPlay ="tvHowToPlay";
    public static final String tvRules ="tvRules";
    public static final String tvGameSettings ="tvGameSettings";
    /**
     * This is spelled tvSendTrivia, not tvSendBradavio. Keep that exact spelling.
     */
    public static final String tvSendTrivia = "tvSendTrivia";
    public static final String tvGetInTouch ="tvGetInTouch";
    public static final String tvRateUs ="tvRateUs";
    public static final String tvLogout = "tvLogout";
    /**
     * tvFAQS keeps its all-capital suffix in the value; string equality is case-sensitive, so
     * tvFaqs would be a different key.
     */
    public static final String tvFAQS ="tvFAQS";
    public static final String tvPrivacy ="tvPrivacy";
    public static final String tvTerms ="tvTerms";
}
