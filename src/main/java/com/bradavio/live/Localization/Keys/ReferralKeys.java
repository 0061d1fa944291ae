/*
 * Eight string constants whose values repeat their field names, including the irregular spellings,
 * which are part of the value.
 */
package com.bradavio.live.Localization.Keys;

public class ReferralKeys {

    public static final String background_main_color  = "background_main_color";
    /**
     * Referal is spelled with a single r in both the name and the value; keep that exact spelling.
     */
    public static final String tvYourReferalCode  = "tvYourReferalCode";
    public static final String tvYourPowerUpsShowDetail = "tvYourPowerUpsShowDetail";
    public static final String tvMessageDetailShowDetail = "tvMessageDetailShowDetail";
    public static final String tvInvite  = "tvInvite";
    public static final String etReferralCodeValue = "etReferralCodeValue";
    public static final String tvSubmit = "tvSubmit";
    public static final String tvFooterJeeto  = "tvFooterJeeto";
}
