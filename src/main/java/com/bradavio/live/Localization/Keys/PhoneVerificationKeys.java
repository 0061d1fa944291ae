/*
 * String constants whose values equal their field names; tvDetailPhoneverification has a lowercase
 * v in both its name and its value, and that spelling is kept exactly.
 */
package com.bradavio.live.Localization.Keys;

public class PhoneVerificationKeys {

    public static final String background_main_color = "background_main_color";
    public static final String tvPasswordPhoneVerification ="tvPasswordPhoneVerification";
    public static final String tvDetailPhoneverification ="tvDetailPhoneverification";
    /**
     * toolbar_title has the same value in VerificationCodeKeys, so both classes yield one
     * identical string.
     */
    public static final String toolbar_title ="toolbar_title";
    public static final String btnSendCode = "btnSendCode";
    public static final String tvForgotPassword ="tvForgotPassword";
    public static final String btnVerifyPassword ="btnVerifyPassword";
    public static final String textCountry ="textCountry";
    public static final String textNumber ="textNumber";


}
