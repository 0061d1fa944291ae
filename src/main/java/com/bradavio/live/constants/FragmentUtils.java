/*
 * Central set of string constants that name back stack roots, screens and sub-menus. Each value is
 * spelled exactly like its field name, so a constant can stand in wherever a string tag is needed
 * and be matched again by plain string equality. The class holds no state and no methods.
 */
package com.bradavio.live.constants;

public class FragmentUtils {

    /**
     * Field names in one class are unique and each value equals its name, so no two of these
     * constants share a value and none can collide when used as a tag or key.
     */
    public static final String DASHBOARD_BASIC_BACK_STACK_ROOT = "DASHBOARD_BASIC_BACK_STACK_ROOT";
    /**
     * WITHDRAWL is spelled this way in both name and value. Code matching the literal text must
     * use this spelling, which differs from the WITHDRAWAL spelling in GET_WITHDRAWAL_ROOT.
     */
    public static final String WITHDRAWL_BACK_STACK_ROOT = "WITHDRAWL_BACK_STACK_ROOT";
    public static final String SHOP_BACK_STACK_ROOT = "SHOP_BACK_STACK_ROOT";
    public static final String REDEEM_POINTS_BACK_STACK_ROOT = "REDEEM_POINTS_BACK_STACK_ROOT";
    public static final String CASH_WITHDRAWL_BACK_STACK_ROOT = "CASH_WITHDRAWL_BACK_STACK_ROOT";
    public static final String GET_WITHDRAWAL_ROOT = "GET_WITHDRAWAL_ROOT";
    public static final String FINANCIAL_USAGES_ROOT = "FINANCIAL_USAGES_ROOT";
    public static final String POWERUP_USAGES_ROOT = "POWERUP_USAGES_ROOT";
    public static final String PROMOCODE_MENU = "PROMOCODE_MENU";
    public static final String SHOP_BACK_STACK_REFERRAL_ROOT = "SHOP_BACK_STACK_REFERRAL_ROOT";
    /**
     * PROFILE_BASIC_BACK_STACK_ROOT and PROFILE_BACK_STACK_ROOT are different strings, so a check
     * against one never matches the other.
     */
    public static final String PROFILE_BASIC_BACK_STACK_ROOT = "PROFILE_BASIC_BACK_STACK_ROOT";
    public static final String LEADERBOARD_BACK_STACK_ROOT = "LEADERBOARD_BACK_STACK_ROOT";
    public static final String HOW_TO_PLAY_BACK_STACK_ROOT = "HOW_TO_PLAY_BACK_STACK_ROOT";
    public static final String SETTINGS_BACK_STACK_ROOT = "SETTINGS_BACK_STACK_ROOT";
    public static final String GETINTOUCH_BACK_STACK_ROOT = "GETINTOUCH_BACK_STACK_ROOT";
    public static final String SENDTRIVIA_BACK_STACK_ROOT = "SENDTRIVIA_BACK_STACK_ROOT";
    public static final String CONTACT_BACK_STACK_ROOT = "CONTACT_BACK_STACK_ROOT";
    public static final String INFO_BACK_STACK_ROOT = "INFO_BACK_STACK_ROOT";
    public static final String PROFILE_BACK_STACK_ROOT = "PROFILE_BACK_STACK_ROOT";
    public static final String WEBVIEW_BACK_STACK_ROOT = "WEBVIEW_BACK_STACK_ROOT";
    public static final String GET_LIVE_GAMES_DATA_ROOT = "GET_LIVE_GAMES_DATA_ROOT";
    public static final String VERIFICATION_ROOT = "VERIFICATION_ROOT";
    /**
     * These values have no ROOT suffix, but like the rest each value is its own field name as
     * text.
     */
    public static final String USER_REGISTRATION = "USER_REGISTRATION";
    public static final String PHONE_VERIFICATION = "PHONE_VERIFICATION";
    public static final String VERIFICATION_CODE = "VERIFICATION_CODE";
    public static final String EDIT_USER_PROFILE = "EDIT_USER_PROFILE";
    public static final String WEBVIEW_POWER_UP = "WEBVIEW_POWER_UP";
    public static final String COMPLAINT_HISTORY_BACK_STACK = "COMPLAINT_HISTORY_BACK_STACK";
    public static final String COMPLAINT_CHAT = "COMPLAINT_CHAT";
    public static final String WEB_GAMES = "WEB_GAMES";
    public static final String WEB_GAMES_WEBVIEW = "WEB_GAMES_WEBVIEW";
    public static final String COMPLAINT_BACK_STACK = "COMPLAINT_BACK_STACK";
    public static final String MENU_COUPON_CODE = "MENU_COUPON_CODE";
    public static final String MENU_COUPON_CODE_DETAIL = "MENU_COUPON_CODE_DETAIL";
    public static final String SLIDER_VIDEO = "SLIDER_VIDEO";
    public static final String JEETO_VIDEOS = "JEETO_VIDEOS";
    public static final String JEETO_PLAY_VIDEOS = "JEETO_PLAY_VIDEOS";
    public static final String SIGNUP_FRAGMENT = "SIGNUP_FRAGMENT";
    /**
     * Several SUB_MENU names mix case (Lucky, PowerUps, Finance), and their values keep that case.
     * A case-sensitive comparison against an all-upper-case spelling such as SUB_MENU_POWERUPS
     * therefore fails.
     */
    public static final String SUB_MENU_PROFILE = "SUB_MENU_PROFILE";
    public static final String SUB_MENU_LEADERBOARD_LIVE = "SUB_MENU_LEADERBOARD_LIVE";
    public static final String SUB_MENU_LEADERBOARD_Lucky = "SUB_MENU_LEADERBOARD_Lucky";
    public static final String SUB_MENU_PowerUps = "SUB_MENU_PowerUps";
    public static final String SUB_MENU_Finance = "SUB_MENU_Finance";
    public static final String SUB_MENU_LEADERBOARD = "SUB_MENU_LEADERBOARD";
    public static final String SUB_MENU_GAME = "SUB_MENU_GAME";
    public static final String SUB_MENU_HELP = "SUB_MENU_HELP";
    public static final String SUB_MENU_CONTENT_LIBRARY = "SUB_MENU_CONTENT_LIBRARY";
    public static final String SUB_MENU_CONTACT = "SUB_MENU_CONTACT";
}
