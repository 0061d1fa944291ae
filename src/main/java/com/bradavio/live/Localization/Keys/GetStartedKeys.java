/*
 * String constants whose values equal their field names; logo and background_main_color have the
 * same values as the fields of those names in other key classes.
 */
package com.bradavio.live.Localization.Keys;

public class GetStartedKeys {

    public static final String background_main_color = "background_main_color";
    public static final String logo = "logo";
    public static final String btnHowToWin = "btnHowToWin";
    public static final String btnGetStarted = "btnGetStarted";
    /**
     * ColorBtnGetStarted is a separate value from btnGetStarted; they differ in prefix and in the
     * case of the first letter.
     */
    public static final String ColorBtnGetStarted = "ColorBtnGetStarted";
    public static final String tvTermsSigninFragment = "tvTermsSigninFragment";
    public static final String tvAnd = "tvAnd";
    public static final String tvPrivacySigninFragment = "tvPrivacySigninFragment";
    public static final String tvPolicy = "tvPolicy";


}
