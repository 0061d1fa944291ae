/*
 * Five string constants whose values equal their field names, mixing snake_case and camelCase as
 * written.
 */
package com.bradavio.live.Localization.Keys;

public class VerificationCodeKeys {

    public static final String background_main_color = "background_main_color";
    public static final String tb_skip_otp_verification = "tb_skip_otp_verification";
    public static final String tv_enter_code = "tv_enter_code";
    /**
     * toolbar_title has the same value in PhoneVerificationKeys, so both resolve to one identical
     * string.
     */
    public static final String toolbar_title ="toolbar_title";
    public static final String tvBradavioHeader ="tvBradavioHeader";

}
