/*
 * Holds no state: each method passes its arguments to exactly one CommonMethods call and returns
 * that call's result unchanged. Values written through either class can therefore be read back
 * through the other. validateMinLength is the only method with its own logic, and it also writes
 * the field's error text.
 */
package com.bradavio.live.util;

import android.content.Context;
import android.widget.EditText;

import com.bradavio.live.utilities.CommonMethods;

/**
 * The older name of the app's preference store. Every call goes to CommonMethods, so both names
 * read and write the same QuizGameConfig file and keys.
 */
public class PrefsHelper {

    /** Length of the sign-in verification code. */
    public static final int CODE_LENGTH = 4;

    /**
     * The getters here read only; none of them creates or changes a stored value.
     */
    public static String getUsername(Context context) { return CommonMethods.getUserName(context); }

    public static String getPhoneNumber(Context context) { return CommonMethods.getUserPhoneNumber(context); }

    public static String getAccountCode(Context context) { return CommonMethods.getUserAccountCode(context); }

    public static String getAppUuid(Context context) { return CommonMethods.getAppUUID(context); }

    public static void setAppUuid(Context context, String value) { CommonMethods.setAppUUID(context, value); }

    /**
     * The get and set pair reads and writes the same lobby image value.
     */
    public static String getBitmapValue(Context context) { return CommonMethods.getBitmapImageonLobby(context); }

    public static void setBitmapValue(Context context, String value) { CommonMethods.setbitmapImageonLobby(context, value); }

    public static void setImageFileName(Context context, String value) { CommonMethods.saveImageFileName(context, value); }

    public static int getCoinGoldTime(Context context) { return CommonMethods.getCoinGoldTimes(context); }

    public static void setCoinGoldTime(Context context, int value) { CommonMethods.setCoinGoldTimes(context, value); }

    public static int getCoinSilverTime(Context context) { return CommonMethods.getCoinSilverTimes(context); }

    public static void setCoinSilverTime(Context context, int value) { CommonMethods.setCoinSilverTimes(context, value); }

    public static int getGold(Context context) { return CommonMethods.getUserGoldCoin(context); }

    public static void setGold(Context context, int value) { CommonMethods.setUserGoldCoin(context, value); }

    public static int getSilver(Context context) { return CommonMethods.getUserSilverCoin(context); }

    public static void setSilver(Context context, int value) { CommonMethods.setUserSilverCoin(context, value); }

    public static int getPlustime(Context context) { return CommonMethods.getUserPlusTime(context); }

    public static void setPlustime(Context context, int value) { CommonMethods.setUserPlusTime(context, value); }

    public static int getPlustimeTimes(Context context) { return CommonMethods.getPlustimeTimes(context); }

    public static void setPlustimeTimes(Context context, int value) { CommonMethods.setPlustimeTimes(context, value); }

    /**
     * Only a getter exists here; the lifeline count is written elsewhere.
     */
    public static int getLifeline(Context context) { return CommonMethods.GetLifeLine(context); }

    public static boolean getFacebookConnectivityFlag(Context context) { return CommonMethods.getFacebookConnectivityFlag(context); }

    public static String getFcmToken(Context context) { return CommonMethods.getFcm_Token(context); }

    /**
     * Writes through the Android-named token setter; getFcmToken above reads it back.
     */
    public static void setFcmToken(Context context, String value) { CommonMethods.saveFcm_Token_Android(context, value); }

    /**
     * Returns whatever Signout returns after it clears the stored data.
     */
    public static boolean clearPreferences(Context context) { return CommonMethods.Signout(context); }

    public static boolean getForgotPassword(Context context) { return CommonMethods.isForgotPassword(context); }

    public static void setForgotPassword(Context context, boolean value) { CommonMethods.setForgotPasswordFlag(context, value); }

    /**
     * Reads the saved code, the value a typed sign-in code is compared against.
     */
    public static String getVerificationCode(Context context) { return CommonMethods.getSavedVerificationCode(context); }

    public static void setAuthToken(Context context, String value) { CommonMethods.SetAuthToken(context, value); }

    /**
     * The language is passed as an int, not a name.
     */
    public static void setLanguagePreference(Context context, int value) { CommonMethods.setPreferenceSettingsLanguage(context, value); }

    public static void setOnlinePlayerStatus(Context context, String value) { CommonMethods.setOnlinePlayerStatus(context, value); }

    public static void setPlayingStatus(Context context, String value) { CommonMethods.setPlayingStatus(context, value); }

    public static void setStatus(Context context, String value) { CommonMethods.setStatus(context, value); }

    public static void setSentChoice(Context context, int value) { CommonMethods.setSentChoice(context, value); }

    /**
     * Not a preference at all; it only shows a message through the same helper class.
     */
    public static void showToast(Context context, String message) { CommonMethods.showMessage(context, message); }

    /**
     * True when the field holds at least the code's length; otherwise sets the field's error.
     */
    public static boolean validateMinLength(EditText editText) {
        // The text is trimmed first, so " 12 " counts as length 2 and fails; longer input such as
        // "12345" passes.
        if (editText.getText().toString().trim().length() >= CODE_LENGTH) return true;
        editText.setError("Enter " + CODE_LENGTH + " digit code");
        return false;
    }
}
