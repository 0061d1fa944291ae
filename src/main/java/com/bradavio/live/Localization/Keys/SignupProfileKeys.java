/*
 * Eighteen string constants, each value identical to its field name; most carry a NameSetup suffix
 * that is part of the value.
 */
package com.bradavio.live.Localization.Keys;

public class SignupProfileKeys {

    public static final String background_main_color = "background_main_color";
    public static final String tvCreateProfile = "tvCreateProfile";
    /**
     * etUsernameNameSetup repeats Name in both the name and the value; keep the literal as
     * written.
     */
    public static final String etUsernameNameSetup = "etUsernameNameSetup";
    public static final String etEnterPasswordNameSetup = "etEnterPasswordNameSetup";
    public static final String tvEnterPasswordNameSetup = "tvEnterPasswordNameSetup";
    public static final String etConfirmPasswordNameSetup = "etConfirmPasswordNameSetup";
    public static final String tvConfirmPasswordNameSetup = "tvConfirmPasswordNameSetup";
    /**
     * updateUserName has no tv, et or btn prefix and no NameSetup suffix, but like the rest its
     * value equals its name.
     */
    public static final String updateUserName = "updateUserName";
    public static final String tvUsernameStatusNameSetup = "tvUsernameStatusNameSetup";
    public static final String etReferralNameSetup = "etReferralNameSetup";
    public static final String tvAdvance = "tvAdvance";
    public static final String tvInviteFriends = "tvInviteFriends";
    public static final String btnNextNameSetup = "btnNextNameSetup";
    public static final String tvPolicyNameSetup = "tvPolicyNameSetup";
    public static final String tvTermsNameSetup = "tvTermsNameSetup";
    public static final String tvAndNameSetup = "tvAndNameSetup";
    public static final String tvPrivacyNameSetup = "tvPrivacyNameSetup";
    /**
     * cbTermsAndConditions is the only constant with a cb prefix; its value matches its name
     * exactly.
     */
    public static final String cbTermsAndConditions = "cbTermsAndConditions";
}
