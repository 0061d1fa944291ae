/*
 * Five compile-time string constants whose values equal their field names, mixing camelCase and
 * snake_case exactly as each literal is written.
 */
package com.bradavio.live.Localization.Keys;

public class EditProfileKeys {

    public static final String background_main_color = "background_main_color";
    public static final String btnRedeemReward = "btnRedeemReward";
    public static final String iv_edit_profile = "iv_edit_profile";
    public static final String tv_phone_number = "tv_phone_number";
    public static final String tv_user_name = "tv_user_name";

}
