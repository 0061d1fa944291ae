/*
 * Static helpers that keep user, session and game values in one private SharedPreferences file
 * named by Constants.QuizGameConfig, one key per value, with each getter returning a fixed default
 * while its key is absent. Every reader and writer opens that same file, so a getter and its
 * setter must agree on a key's value type, and Signout wipes every key at once. The rest checks
 * form fields by trimmed length or numeric range and puts the message on the field, shows
 * snackbars and toasts, and watches network loss through a registered system callback. It also
 * formats counts, date strings and day suffixes, and produces MD5 hex. Static fields hold the
 * current snackbars, the network callback and the last password toggle, and all callers in the
 * process share them.
 */
package com.bradavio.live.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Preconditions;
import com.bradavio.live.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and there is no instance state. The static fields below are process-wide,
 * so two screens calling the snackbar or network helpers overwrite each other's references.
 */
public class CommonMethods {

    /**
     * With String.matches, which must match the whole input, this accepts any single-line string
     * with at least one ASCII digit somewhere. For example "abc1" and "9" match and "abc" does
     * not. The dots do not cross line terminators, so text spanning lines does not match.
     */
    public static final String ONE_NUMBER_REGEX = "^(.*?[0-9]){1,}.*$";
    /**
     * Under String.matches this accepts any string holding at least one ASCII letter of either
     * case. It does not need both an upper and a lower case letter, so "abc" and "ABC" both match
     * while "123" does not.
     */
    public static final String UPPER_LOWER_CASE_REGEX = "(.*?[A-Za-z]){1,}.*$";
    /**
     * One flag shared by every field passed to showPasswordToggle, not one per field. It records
     * the state set by the last toggle.
     */
    public static boolean isPasswordVisible = true;
    /**
     * Each field keeps only the bar made most recently. showNoInternetSnackbar and the onLost
     * callback in internetConnection both overwrite noInternetSnackbar, so a dismiss reaches only
     * the latest bar. Both fields start null, so the dismiss helpers do nothing until a bar has
     * been created.
     */
    private static Snackbar noInternetSnackbar, slowInternetSnackbar;
    /**
     * The callback that internetConnection registered last, kept so its next call can unregister
     * it before registering a replacement. It stays null until the first call.
     */
    private static ConnectivityManager.NetworkCallback activeNetworkCallback;

    /**
     * Reads the float under Constants.BALANCE, which SetBalance writes, and returns 0 until then
     * or after Signout. Like every typed getter here, it throws ClassCastException if the key
     * holds a value of another type.
     */
    public static float GetBalance(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getFloat(Constants.BALANCE, 0);

    }

    /**
     * Reads the same key, Constants.USER_FINANCIALS, that GetUserFinancials and SetUserFinancials
     * use for a String. A preference key holds one type at a time, and SharedPreferences throws
     * ClassCastException when it is read as the other type; then a non-empty String counts as true.
     */
    public static boolean GetFinancialFlag(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        try {
            return sharedpreferences.getBoolean(Constants.USER_FINANCIALS, false);
        } catch (ClassCastException exception) {
            return !sharedpreferences.getString(Constants.USER_FINANCIALS, "").isEmpty();
        }

    }

    /**
     * Shortens a count to whole thousands or millions. The result always rounds down, because Java
     * int division truncates before Math.floor receives the value.
     */
    public static String GetFormattedUserCount(int userCount) {

        String formattedUserCount = "";

        // The lower bound is strict. 999 and below, including zero and negatives, are returned as
        // plain digits.
        if (userCount > 999 && userCount <= 999999) {
            // Worked example: 1500 / 1000 is 1 in int arithmetic, giving "1K". The top of this
            // range, 999999, gives "999K" and never "1000K".
            formattedUserCount = (int) Math.floor(userCount / 1000) + "K"; // convert to K for numbers above 999 up to 999999
        } else if (userCount > 999999) {
            // 1000000 gives "1M" and 2500000 gives "2M". The largest int, 2147483647, gives
            // "2147M", so the result never goes past millions.
            formattedUserCount = (int) Math.floor(userCount / 1000000) + "M"; // convert to M for numbers from 1 million
        } else {
            formattedUserCount = userCount + ""; // if value < 1000
        }
        return formattedUserCount;
    }

    /**
     * A missing key gives new Date(0), the epoch instant, and never null. The return value alone
     * therefore cannot tell "never stored" apart from a stored 0.
     */
    public static Date GetJoiningDate(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return new Date(sharedpreferences.getLong(Constants.JOINING_DATE, 0));

    }

    /**
     * Integer count under Constants.LIFELINE, written by SetLifeLine. It is 0 when absent.
     */
    public static int GetLifeLine(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.LIFELINE, 0);

    }

    /**
     * Float under Constants.NEW_BALANCE, a separate key from the one GetBalance reads, written by
     * SetNewBalance. It is 0 when absent.
     */
    public static float GetNewBalance(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getFloat(Constants.NEW_BALANCE, 0);

    }

    /**
     * Float written by SetTotalEarning. It is 0 until first written.
     */
    public static float GetTotalEarning(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getFloat(Constants.TOTAL_EARNING, 0);

    }

    /**
     * Float written by SetTotalWithdrawl. It is 0 until first written.
     */
    public static float GetTotalWithdrawl(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getFloat(Constants.TOTAL_WITHDRAWL, 0);

    }

    /**
     * String written by SetUserData, or "" when absent, so callers parsing it must handle the
     * empty case.
     */
    public static String GetUserData(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.USER_DATA, "");

    }

    /**
     * Expects the key to hold a String, as SetUserFinancials writes it. The key is shared with the
     * boolean that SetFinancialFlag writes. If that boolean was written last, getString throws
     * ClassCastException, since this method has no catch like GetFinancialFlag's.
     */
    public static String GetUserFinancials(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.USER_FINANCIALS, "");

    }

    /**
     * Boolean written by SetOldBalanceWithdrawl. It is false when absent.
     */
    public static boolean IsOldBalanceWithdrawl(@NonNull Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.OLD_BALANCE_WITHDRAWL, false);

    }

    /**
     * Passes when the trimmed text is an integer no greater than 50000, so "50000" passes and
     * "50001" fails with the error. Empty text fails with the same message. Non-empty text must
     * parse as an int. Letters, decimals or a value past the int range make Integer.parseInt throw
     * NumberFormatException out of this method.
     */
    public static boolean MaxWithdrawlLimitCheck(EditText editText) {

        String strEditText = editText.getText().toString().trim();

        if (strEditText.equals("")) {
            editText.setError("Maximum Rs 50000");
            return false;
        } else {
            // An earlier error is cleared only once text is present. A value that then passes the
            // numeric check therefore leaves no message on the field.
            editText.setError(null);
        }

        if (Integer.parseInt(strEditText) > 50000) {
            editText.setError("Maximum Rs 50000");
            return false;
        }

        return true;

    }

    /**
     * Passes at 500 and above and fails at 499. Negative text such as "-5" parses and fails as
     * below the minimum. The min and max checks each clear the field's error before deciding, so
     * when both run on one field the message left is from the later call. For example, a failing
     * min check followed by a passing max check leaves no error.
     */
    public static boolean MinWithdrawlLimitCheck(EditText editText) {

        String strEditText = editText.getText().toString().trim();

        if (strEditText.equals("")) {
            editText.setError("Minimum Rs 500");
            return false;
        } else {
            editText.setError(null);
        }

        if (Integer.parseInt(strEditText) < 500) {
            editText.setError("Minimum Rs 500");
            return false;
        }

        return true;

    }

    /**
     * Same shape as MinWithdrawlLimitCheck with a higher floor: "2000" passes, "1999" fails, and
     * empty text fails with the same minimum message. Non-numeric text throws
     * NumberFormatException from Integer.parseInt.
     */
    public static boolean MinWithdrawlLimitCheckBankTransfer(EditText editText) {

        String strEditText = editText.getText().toString().trim();

        if (strEditText.equals("")) {
            editText.setError("Minimum Rs 2000");
            return false;
        } else {
            editText.setError(null);
        }

        if (Integer.parseInt(strEditText) < 2000) {
            editText.setError("Minimum Rs 2000");
            return false;
        }

        return true;

    }

    /**
     * commit writes the file synchronously on the calling thread and returns a success flag, which
     * this method does not pass on. getAuthToken reads the value back, and it is "" when absent.
     */
    public static void SetAuthToken(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.AuthToken, value);
        editor.commit();

    }

    /**
     * Read back by GetBalance. A later write to the key replaces the float.
     */
    public static void SetBalance(Context context, float value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putFloat(Constants.BALANCE, value);
        editor.commit();

    }

    /**
     * putBoolean takes a primitive, so a null Boolean argument is auto-unboxed and throws
     * NullPointerException. The write replaces any String that SetUserFinancials stored under the
     * same key, after which GetFinancialFlag reads the boolean directly.
     */
    public static void SetFinancialFlag(Context context, Boolean isUserFinancialsAdded) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.USER_FINANCIALS, isUserFinancialsAdded);
        editor.commit();

    }

    /**
     * Int read back by GetLifeLine.
     */
    public static void SetLifeLine(Context context, int value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.LIFELINE, value);
        editor.commit();

    }

    /**
     * Float read back by GetNewBalance.
     */
    public static void SetNewBalance(Context context, float value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putFloat(Constants.NEW_BALANCE, value);
        editor.commit();

    }

    /**
     * Read back by IsOldBalanceWithdrawl.
     */
    public static void SetOldBalanceWithdrawl(Context context, boolean value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.OLD_BALANCE_WITHDRAWL, value);
        editor.commit();

    }

    /**
     * The key is the literal "PROFILE_PHOTO", not a Constants entry. getProfilePhoto must use
     * exactly the same literal to find the value.
     */
    public static void SetProfilePhoto(Context context, String value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("PROFILE_PHOTO", value);
        editor.commit();

    }

    /**
     * Float read back by GetTotalEarning.
     */
    public static void SetTotalEarning(Context context, float value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putFloat(Constants.TOTAL_EARNING, value);
        editor.commit();

    }

    /**
     * Float read back by GetTotalWithdrawl.
     */
    public static void SetTotalWithdrawl(Context context, float value) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putFloat(Constants.TOTAL_WITHDRAWL, value);
        editor.commit();

    }

    /**
     * Read back by getUserAccountCode, which returns "" when absent.
     */
    public static void SetUserAccountCode(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.UserAccountCode, value);
        editor.commit();

    }

    /**
     * String read back by GetUserData.
     */
    public static void SetUserData(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_DATA, value);
        editor.commit();

    }

    /**
     * Writing a String replaces any boolean stored by SetFinancialFlag. GetFinancialFlag then
     * takes its ClassCastException path and reports true for any non-empty value: "x" gives true
     * and "" gives false.
     */
    public static void SetUserFinancials(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_FINANCIALS, value);
        editor.commit();

    }

    /**
     * Read back by getUserFuid.
     */
    public static void SetUserFuid(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.UserFuid, value);
        editor.commit();

    }

    /**
     * Stored as given under Constants.UserPassword and read back unchanged by getUserPassword.
     */
    public static void SetUserPassword(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.UserPassword, value);
        editor.commit();

    }

    /**
     * Read back by getUserPhoneNumber.
     */
    public static void SetUserPhoneNumber(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.UserPhoneNumber, value);
        editor.commit();

    }

    /**
     * Read back by getUserReferral, which returns "" when absent.
     */
    public static void SetUserReferral(Context context, String strSetUserReferral) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_REFERRAL, strSetUserReferral);
        editor.commit();

    }

    /**
     * Read back by getUserName.
     */
    public static void SetUsername(Context context, String strUsername) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_NAME, strUsername);
        editor.commit();

    }

    /**
     * clear removes every key in the QuizGameConfig file, not only session keys, so every getter
     * here then returns its default (0, false, "", or a stated fallback such as "eng" or "Male").
     * The method returns true without checking what commit returned.
     */
    public static boolean Signout(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.clear();
        editor.commit();
        return true;

    }

    /**
     * Checks only that the trimmed text has at least 10 characters; the characters themselves are
     * not checked. So "abcdefghij" passes and "123456789" fails. The error is cleared first, so
     * passing input leaves the field without a message.
     */
    public static boolean accountNumberCheck(AppCompatEditText account_no) {

        String strHolderName = account_no.getText().toString().trim();
        account_no.setError(null);

        if (strHolderName.length() < 10) {
            account_no.setError("Invalid Account Number");
            return false;
        }

        return true;

    }

    /**
     * Passes at 4 or more trimmed characters of any kind and fails at 3, after first clearing any
     * earlier error.
     */
    public static boolean branchCodeCheck(AppCompatEditText branch_code) {

        String strHolderName = branch_code.getText().toString().trim();
        branch_code.setError(null);

        if (strHolderName.length() < 4) {
            branch_code.setError("Invalid Branch Code");
            return false;
        }

        return true;

    }

    /**
     * Passes at 13 or more trimmed characters and fails below that. Longer text also passes, since
     * only the lower bound is checked.
     */
    public static boolean cnicCheck(AppCompatEditText CNIC_Number) {

        String strHolderName = CNIC_Number.getText().toString().trim();
        CNIC_Number.setError(null);

        if (strHolderName.length() < 13) {
            CNIC_Number.setError("Incomplete CNIC");
            return false;
        }

        return true;

    }

    /**
     * attachToRoot false means the parent only supplies layout parameters, and the view comes back
     * unattached. A null parent is accepted, and showToast passes one. Any exception, including an
     * unknown layout id, is swallowed and gives null, so callers must handle a null return.
     */
    public static View createView(Context context, int resource, ViewGroup parent) {

        View returnView = null;
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            returnView = inflater.inflate(resource, parent, false);
        } catch (Exception e) {
        }
        return returnView;

    }

    /**
     * Reaches only the bar currently in the shared field and does nothing before one exists. The
     * field is not reset, so a later call dismisses the same, already dismissed bar again.
     */
    public static void dismissNoInternetSnackbar() {

        if (noInternetSnackbar != null) {
            noInternetSnackbar.dismiss();
        }

    }

    /**
     * Dismisses the bar made by the latest showSlowInternetSnackbar call, and does nothing if none
     * was made.
     */
    public static void dismissSlowInternetSnackbar() {

        if (slowInternetSnackbar != null) {
            slowInternetSnackbar.dismiss();
        }

    }

    /**
     * Converts using the screen density: 200 dp on a density-2.0 display gives 400 px.
     * scrollUpScreen uses this for its keyboard threshold.
     */
    public static float dpToPx(Context context, float valueInDp) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, displayMetrics);

    }

    /**
     * Creates nothing; it stores the code passed in under Constants.VerificationCode, where
     * getSavedVerificationCode reads it.
     */
    public static void generateSMSVerificationCode(Context context, String code) {

        SharedPreferences prefs = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Constants.VerificationCode, code);
        editor.commit();

    }

    /**
     * Takes its context from CommonObjects.getContext() instead of a parameter. Any exception from
     * that lookup or the read is logged, and "" is returned. setAdRewardedShownTime writes this
     * key.
     */
    public static String getAdRewardedShownTime() {

        String adRewardedShownTime = "";
        try {
            SharedPreferences prefs = CommonObjects.getContext().getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            adRewardedShownTime = prefs.getString(Constants.AD_SHOWN_TIME_REWARDED, "");
        } catch (Exception exception) {
            Log.d("TAG", "getAdRewardedShownTime: " + exception.getMessage());
        }
        return adRewardedShownTime;

    }

    /**
     * Uses the same context source as getAdRewardedShownTime but has no catch, so a failure
     * reaches the caller. setAdShownTime writes this key.
     */
    public static String getAdShownTime() {

        SharedPreferences prefs = CommonObjects.getContext().getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return prefs.getString(Constants.AD_SHOWN_TIME, "");

    }

    /**
     * Read back from setAppUUID. It is "" when none has been stored.
     */
    public static String getAppUUID(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.APP_UUID, "");


    }

    /**
     * Returns "" when no token has been stored or after Signout, so an empty string is the "no
     * token" case for callers.
     */
    public static String getAuthToken(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.AuthToken, "");

    }

    /**
     * String written by setbitmapImageonLobby. It is "" when absent.
     */
    public static String getBitmapImageonLobby(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.BITMAP_VALUE, "");

    }

    /**
     * Count written by setCoinGoldTimes. It is 0 when absent.
     */
    public static int getCoinGoldTimes(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.COIN_GOLD_TIME, 0);

    }

    /**
     * Count written by setCoinSilverTimes. It is 0 when absent.
     */
    public static int getCoinSilverTimes(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.COIN_SILVER_TIME, 0);

    }

    /**
     * Value stored by setConfigUri, or "" when absent.
     */
    public static String getConfigUri(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.CONFIG_URI, "");

    }

    /**
     * The fallback is the text "0", not "", so callers always get numeric-looking text even before
     * saveCreditWebGames has run.
     */
    public static String getCreditWebGames(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.CREDIT_WEB_GAME, "0");

    }

    /**
     * Uses Constants.CURRENT_QUESTION, a different key from the Constants.CURRENT_QUESTION_NO that
     * getCurrentQuestionLiveGame reads. The two counters never affect each other.
     */
    public static int getCurrentQuestion(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.CURRENT_QUESTION, 0);

    }

    /**
     * Paired with saveCurrentQuestionLiveGame. It is 0 when absent.
     */
    public static int getCurrentQuestionLiveGame(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.CURRENT_QUESTION_NO, 0);

    }

    /**
     * Written by setCurrentRewardPoints and kept separate from the key getRewardPoints reads.
     */
    public static int getCurrentRewardPoints(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.CURRENT_REWARD_POINTS, 0);

    }

    /**
     * Raw text stored by saveCustomEventsJson. It is "" when absent, which is not valid JSON to
     * parse.
     */
    public static String getCustomEventsJson(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.CUSTOM_EVENT_JSON, "");

    }

    /**
     * The fallback is "eng", unlike the other language getters, whose fallbacks are numeric
     * strings.
     */
    public static String getDailyChallengeLanguage(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.LANGUAGE_PREFERENCE_DAILY_CHALLENGE, "eng");

    }

    /**
     * Text stored by saveDateTime, returned unparsed.
     */
    public static String getDateTime(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.DATE_TIME, "");

    }

    /**
     * Preconditions.checkArgument throws IllegalArgumentException for n outside 1 to 31, such as 0
     * or 32. The message string is built before the check runs.
     */
    public static String getDayOfMonthSuffix(int n) {

        Preconditions.checkArgument(n >= 1 && n <= 31, "illegal day of month: " + n);

        // The teens test must come before the last-digit switch: 11, 12 and 13 end in 1, 2 and 3
        // but take "th".
        if (n >= 11 && n <= 13) {
            return "th";
        }

        // For every other day the last digit decides. 1, 21 and 31 give "st"; 2 and 22 give "nd";
        // 3 and 23 give "rd"; the rest, such as 4 or 30, give "th".
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }

    }

    /**
     * setEligibleToAnswer stores the text "true" or "false", and this returns "" when nothing is
     * stored. That gives callers three string states to compare, not a boolean.
     */
    public static String getEligibleToAnswer(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.ELIGIBLE_ANSWER, "");

    }

    public static boolean getFacebookConnectivityFlag(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.FACEBOOK_CONNECTIVITY_FLAG, false);

    }

    public static String getFacebookUserAccessToken(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.FACEBOOK_ACCESS_TOKEN, "");

    }

    public static String getFacebookUserID(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.FACEBOOK_USER_ID, "");

    }

    public static String getFcm_Token(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.FCM_TOKEN_ANDROID, "");

    }

    /**
     * Boolean written by setGuestUser. It is false when absent.
     */
    public static boolean getGuestUser(@NonNull Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.GUEST_USER, false);

    }

    /**
     * Name stored by saveImageFileName. It is "" when absent.
     */
    public static String getImageFileName(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.IMAGE_FILE_NAME, "");

    }

    /**
     * Mode 0 is the value of Context.MODE_PRIVATE, so this opens the same file as every other
     * helper here.
     */
    public static String getInterstitialAdLeaderboardTime(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, 0);
        return sharedpreferences.getString(Constants.interstitial_ad_time_leaderboard, "");

    }

    /**
     * Written by saveLastGamePlayed.
     */
    public static String getLastGamePlayed(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.LAST_GAME_PLAYED, "");

    }

    /**
     * Holds the text form of the boolean passed to setLifeLineUsed ("true" or "false"), or "" when
     * absent.
     */
    public static String getLifeLineUsed(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.LIFELINE_USED, "");

    }

    /**
     * Written by saveLuckyWheelBillingData.
     */
    public static String getLuckyWheelBillingData(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.LUCKY_WHEEL_BILLING_DATA, "");

    }

    /**
     * Written by saveLuckyWheelSpinTime, and returned as the caller stored it.
     */
    public static String getLuckyWheelSpinTime(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.SPIN_LUCKY_WHEEL, "");

    }

    /**
     * s.getBytes() uses the platform default charset, UTF-8 on Android, so the hash depends on
     * that encoding. A null s throws NullPointerException before any hashing.
     */
    public final static String getMD5(String s) {

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            // An MD5 digest is always 16 bytes, so the finished string is 32 lowercase hex
            // characters.
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0 to 255 before conversion. Without
                // the mask, byte -1 would give "ffffffff" instead of "ff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // toHexString drops leading zeros, so byte 0x0A gives "a", which this pads to "0a"
                // to keep every byte at two characters.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
        // Reached only when the runtime has no MD5 provider, after the stack trace is printed.
        return "";
    }

    /**
     * Text form of the boolean given to setMobileDataFlag, or "" when absent.
     */
    public static String getMobileDataFlag(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.MOBILE_DATA_FLAG, "");

    }

    /**
     * Paired with setNewUserFiftyFiftyGold. It is 0 when absent.
     */
    public static int getNewUserFiftyFiftyGold(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.NEW_USER_FIFTY_FIFTY_GOLD, 0);

    }

    /**
     * Paired with setNewUserFiftyFiftySilver.
     */
    public static int getNewUserFiftyFiftySilver(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.NEW_USER_FIFTY_FIFTY_SILVER, 0);

    }

    /**
     * Paired with setNewUserLifelines.
     */
    public static int getNewUserLifelines(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.NEW_USER_LIFELINES, 0);

    }

    /**
     * Paired with setNewUserPlustime.
     */
    public static int getNewUserPlustime(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.NEW_USER_PLUSTIME, 0);

    }

    /**
     * Paired with setNewUserRewardPoints.
     */
    public static int getNewUserRewardPoints(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.NEW_USER_REWARD_POINTS, 0);

    }

    /**
     * Long written by saveNextGameChallengeTime, which uses apply, so a read in this process sees
     * the value as soon as that call returns.
     */
    public static long getNextGameChallengeTime(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getLong(Constants.NEXT_GAME_TIME, 0);

    }

    /**
     * Written by setOnlinePlayerStatus.
     */
    public static String getOnlinePlayerStatus(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.ONLINE_PLAYER_STATUS, "");

    }

    /**
     * Written by setPlayingStatus.
     */
    public static String getPlayingStatus(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.PLAYING_STATUS, "");

    }

    /**
     * Paired with setPlustimeTimes.
     */
    public static int getPlustimeTimes(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.PLUSTIME_TIMES, 0);

    }

    /**
     * setPreferenceSettingsLanguage stores the text form of an int (2 becomes "2"). This returns
     * "0" when absent, so callers parsing it always get a number.
     */
    public static String getPreferenceSettingsLanguage(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.LANGUAGE_PREFERENCE, "0");

    }

    /**
     * Same storage form as the general language getter, but its fallback is "1" instead of "0".
     */
    public static String getPreferenceSettingsLanguageKheloJeeto(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.LANGUAGE_PREFERENCE_KHELO_JEETO, "1");

    }

    /**
     * setPreferenceSettingsMedia stores an int as text, and "0" is returned when absent.
     */
    public static String getPreferenceSettingsMedia(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.MEDIA_PREFERENCE, "0");

    }

    /**
     * Text stored by savePreviousQuestionTime.
     */
    public static String getPreviousQuestionTime(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.lastQuestionTime, "");

    }

    /**
     * Uses the same literal key as SetProfilePhoto. It is "" when no photo has been stored.
     */
    public static String getProfilePhoto(@NonNull Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString("PROFILE_PHOTO", "");

    }

    /**
     * Written by savePromoCode.
     */
    public static String getPromoCode(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.PROMO_CODE, "");

    }

    /**
     * Written by savePurchasedInApp.
     */
    public static String getPurchasedInApp(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.PURCHASED_IN_APP, "");

    }

    /**
     * Written by savePurchasedInAppPurchasedToken.
     */
    public static String getPurchasedInAppPurchasedToken(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.PURCHASED_IN_APP_PURCHASED_TOKEN, "");

    }

    /**
     * Written by savePurchasedInAppSku.
     */
    public static String getPurchasedInAppSku(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.PURCHASED_IN_APP_SKU, "");

    }

    /**
     * Constants.REGULAR_STREAK is a separate counter from the Constants.STREAK that getStreak
     * reads.
     */
    public static int getRegularStreak(@NonNull Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.REGULAR_STREAK, 0);

    }

    /**
     * Long written by saveRetryCountTimeOTP. It is 0 when absent.
     */
    public static long getRetryCountTimeOTP(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getLong(Constants.RETRY_VER_CODE, 0);

    }

    /**
     * Written by setRetryOtpCount.
     */
    public static int getRetryOtpCount(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.OTP_COUNT, 0);

    }

    /**
     * Written by setRewardPoints and separate from the current reward points key.
     */
    public static int getRewardPoints(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.REWARD_POINTS, 0);

    }

    /**
     * Reads Constants.AD_SHOWN_TIME_INTERVAL, the key setRewardedAdShownTimeWebview writes. Like
     * getAdRewardedShownTime, any exception is logged and "" is returned.
     */
    public static String getRewardedAdShownTimeWebview() {

        String rewardedInterstitialAdShownTimeWebview = "";
        try {
            SharedPreferences prefs = CommonObjects.getContext().getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            rewardedInterstitialAdShownTimeWebview = prefs.getString(Constants.AD_SHOWN_TIME_INTERVAL, "");
        } catch (Exception exception) {
            Log.d("TAG", "getRewardedAdShownTimeWebview: " + exception.getMessage());
        }
        return rewardedInterstitialAdShownTimeWebview;

    }

    /**
     * Uses Constants.VerificationCodeWithdrawl, separate from the code stored by
     * generateSMSVerificationCode. The two codes never overwrite each other.
     */
    public static String getSMSVerificationCodeWithdrawl(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.VerificationCodeWithdrawl, "");

    }

    /**
     * Returns what generateSMSVerificationCode stored, or "" when none is stored or after Signout.
     */
    public static String getSavedVerificationCode(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.VerificationCode, "");

    }

    /**
     * setSentChoice stores an int as text, so this returns a numeric string or "".
     */
    public static String getSentChoice(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.SENT_CHOICE, "");

    }

    /**
     * Boolean written by saveSkipOTPFlag through apply.
     */
    public static boolean getSkipOTPFlag(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.SKIP_OTP_FLAG, false);

    }

    public static String getStatus(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.STATUS, "");

    }

    /**
     * Paired with saveStreak.
     */
    public static int getStreak(@NonNull Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.STREAK, 0);

    }

    /**
     * Paired with setStreamURL. It is "" when absent.
     */
    public static String getStreamURL(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.STREAM_URL, "");

    }

    /**
     * Written by saveTempTokenFirebase through apply.
     */
    public static String getTempTokenFirebase(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.TEMP_TOKEN_FIREBASE, "");

    }

    /**
     * Stored as a float by setTermsOfUse, and 0 when absent.
     */
    public static float getTermsOfUse(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getFloat(Constants.TERMS_OF_USE, 0);

    }

    /**
     * Paired with setTotalCorrect.
     */
    public static int getTotalCorrect(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.CORRECT_ANSWER, 0);

    }

    /**
     * Paired with setTotalInCorrect.
     */
    public static int getTotalInCorrect(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.INCORRECT_ANSWER, 0);

    }

    /**
     * Boolean written by setUpdatePassFlag.
     */
    public static boolean getUpdatePassFlag(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.UPDATE_PASSWORD_FLAG, false);

    }

    public static String getUserAccountCode(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.UserAccountCode, "");

    }

    /**
     * Int under Constants.USER_BUNDLE. It is 0 when absent.
     */
    public static int getUserBundle(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.USER_BUNDLE, 0);

    }

    /**
     * Paired with saveUserCity.
     */
    public static String getUserCity(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.USER_CITY, "");

    }

    /**
     * Paired with saveUserCountry.
     */
    public static String getUserCountry(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.USER_COUNTRY, "");

    }

    /**
     * Date-of-birth text as saveUserDOB stored it, not parsed here.
     */
    public static String getUserDOB(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.USER_DOB, "");

    }

    /**
     * Paired with saveUserEmail.
     */
    public static String getUserEmail(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.USER_EMAIL, "");

    }

    public static String getUserFuid(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.UserFuid, "");

    }

    /**
     * Paired with saveUserFullName.
     */
    public static String getUserFullName(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.USER_FULLNAME, "");

    }

    /**
     * Any exception is swallowed and gives 0, such as ClassCastException when the key holds a
     * non-int or NullPointerException for a null context. A real count of 0 and a failed read look
     * the same to callers.
     */
    public static int getUserGamePlayed(Context context) {

        int result = 0;

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            result = sharedpreferences.getInt(Constants.USER_GAME_PLAYED, 0);
        } catch (Exception exception) {
        }

        return result;

    }

    /**
     * The fallback is "Male", not "", so an unset gender is not distinguishable from one stored as
     * "Male".
     */
    public static String getUserGender(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.USER_GENDER, "Male");

    }

    /**
     * Paired with setUserGoldCoin.
     */
    public static int getUserGoldCoin(Context context) {

        SharedPreferences shp = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return shp.getInt(Constants.USER_GOLD_COIN, 0);

    }

    public static String getUserName(@NonNull Context context) {

        SharedPreferences shp = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return shp.getString(Constants.USER_NAME, "");

    }

    /**
     * Returns the text stored by SetUserPassword, unchanged.
     */
    public static String getUserPassword(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.UserPassword, "");

    }

    public static String getUserPhoneNumber(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.UserPhoneNumber, "");

    }

    /**
     * Paired with setUserPlusTime.
     */
    public static int getUserPlusTime(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.USER_PLUSTIME, 0);

    }

    public static String getUserReferral(@NonNull Context context) {

        SharedPreferences shp = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return shp.getString(Constants.USER_REFERRAL, "");

    }

    /**
     * Paired with setUserReset.
     */
    public static int getUserReset(Context context) {

        SharedPreferences shp = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return shp.getInt(Constants.USER_RESET, 0);

    }

    /**
     * Paired with setUserSilverCoin.
     */
    public static int getUserSilverCoin(Context context) {

        SharedPreferences shp = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return shp.getInt(Constants.USER_SILVER_COIN, 0);

    }

    /**
     * Int written by setVerificationStatus. It is 0 when absent.
     */
    public static int getVerificationStatus(@NonNull Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getInt(Constants.VERIFICATION_STATUS, 0);

    }

    /**
     * Long written by saveVerifyAccountTime.
     */
    public static long getVerifyAccountTime(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getLong(Constants.VERIFY_ACCOUNT_TIME, 0);

    }

    /**
     * Text written by setWinnerPopupDisplayedTime.
     */
    public static String getWinnerPopupDisplayedTime(Context context) {

        SharedPreferences sp1 = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sp1.getString(Constants.WINNER_POPUP_TIME, "");

    }

    /**
     * Text written by setWinningStatus, which can be the literal "null".
     */
    public static String getWinningStatus(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Constants.WINNER_STATUS, "");

    }

    /**
     * Whitespace-only text counts as empty after trim, so "   " fails with "required". The error
     * is cleared first, so passing input leaves no message.
     */
    public static boolean hasText(AppCompatEditText edittext) {

        String text = edittext.getText().toString().trim();
        edittext.setError(null);

        if (text.length() == 0) {
            edittext.setError("required");
            return false;
        }

        return true;

    }

    /**
     * The view serves only to supply a window token, so any view in the focused window works.
     */
    public static void hideKeyboard(Context context, View view) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Shows the no-internet bar on view when the network is lost and dismisses it when a network
     * becomes available. Every call registers a new callback with the system, replacing the one
     * registered by the previous call.
     */
    public static void internetConnection(View view) {

        ConnectivityManager.NetworkCallback connectivityManagerNetworkCallback =
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        // Dismisses whatever bar the shared field holds, which may have been made
                        // by showNoInternetSnackbar and not by onLost.
                        if (noInternetSnackbar != null) {
                            noInternetSnackbar.dismiss();
                        }
                    }

                    @Override
                    public void onLost(Network network) {

                        // Every loss builds a fresh indefinite bar on the view captured when
                        // internetConnection was called, replacing the shared reference. It stays
                        // up until onAvailable or dismissNoInternetSnackbar dismisses it.
                        noInternetSnackbar = Snackbar.make(view, "No internet connection", Snackbar.LENGTH_INDEFINITE);
                        noInternetSnackbar.getView().setBackgroundColor(Color.RED); //set background color
                        noInternetSnackbar.show();

                    }
                };

        // The service comes from CommonObjects.getContext(), not from the view's context.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) CommonObjects.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unregistering the previous callback first keeps at most one registered. Without this
        // step, each call would add another listener, and a single loss would stack several bars.
        if (activeNetworkCallback != null) {
            connectivityManager.unregisterNetworkCallback(activeNetworkCallback);
        }
        activeNetworkCallback = connectivityManagerNetworkCallback;
        // registerDefaultNetworkCallback exists only from API 24. Older devices register a request
        // for any network with internet capability, and that callback reports each matching
        // network separately. So onLost can fire for one network while another still works.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(connectivityManagerNetworkCallback);
        } else {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            NetworkRequest networkRequest = builder.build();
            connectivityManager.registerNetworkCallback(networkRequest, connectivityManagerNetworkCallback);
        }

    }

    public static boolean isAdDisplayed(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        // Boolean written by setAdDisplayed.
        return sharedpreferences.getBoolean(Constants.AD_DISPLAYED, false);

    }

    public static boolean isCongratulationDialogDisplayed(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        // Paired with setCongratulationDialogDisplayed.
        return sharedpreferences.getBoolean(Constants.CONGRATULATION_DIALOG_DISPLAYED, false);

    }

    public static boolean isCongratulationStreakLifelineDialogDisplayed(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        // Paired with setCongratulationStreakLifelineDialogDisplayed.
        return preferences.getBoolean(Constants.CONGRATULATION_DIALOG_STREAK_LIFELINE_DISPLAYED, false);

    }

    /**
     * The key is built as tag + "_multiple_streak", so tag "gold" reads "gold_multiple_streak" and
     * a null tag reads "null_multiple_streak". The setter must be given the same tag.
     */
    public static boolean isCongratulationStreakMultipleDialogDisplayed(Context context, String tag) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(tag + "_multiple_streak", false);

    }

    /**
     * Written by setForgotPasswordFlag through apply.
     */
    public static boolean isForgotPassword(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.FORGOT_PASSWORD, false);

    }

    /**
     * Takes ConnectivityManager network type constants and returns true at the first one reported
     * CONNECTED. An empty array gives false. A null array or a null service raises
     * NullPointerException, which is caught, printed and turned into false; no other exception
     * type is caught.
     */
    public static boolean isNetworkAvailable(Context context, int[] networkTypes) {

        boolean isAvailable = false;

        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (int networkType : networkTypes) {
                final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networkType);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    isAvailable = true;
                    break;
                }
            }
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }

        return isAvailable;

    }

    public static boolean isNewUser(@NonNull Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.NEW_USER, false);

    }

    public static boolean isOopsDialogDisplayed(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.OOPS_DIALOG_DISPLAYED, false);

    }

    public static boolean isPasswordAuthenticated(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        // Written by setPasswordAuthenticationFlag through apply.
        return sharedpreferences.getBoolean(Constants.PASSWORD_AUTHENTICATION, false);

    }

    public static boolean isPhoneNumberVerified(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        // Reads Constants.PhoneVerified. It is false when absent.
        return sharedpreferences.getBoolean(Constants.PhoneVerified, false);

    }

    public static boolean isUserVerified() {

        return false;

    }

    /**
     * Only length is checked: 9 or more trimmed characters of any kind pass, and 8 fail with
     * "required".
     */
    public static boolean isValidNumber(EditText number) {

        String strEditText = number.getText().toString().trim();
        number.setError(null);

        if (strEditText.length() < 9) {
            number.setError("required");
            return false;
        }

        return true;

    }

    /**
     * Six or more trimmed characters pass, so "12345" fails and "1234567" passes; the characters
     * are not checked to be digits.
     */
    public static boolean isVerificationCodeComplete(EditText verificationCode) {

        String strEditText = verificationCode.getText().toString().trim();
        verificationCode.setError(null);

        if (strEditText.length() < 6) {
            verificationCode.setError("Enter 6 digit code");
            return false;
        }

        return true;

    }

    /**
     * Paired with setVideoAdShownDuringLiveGame.
     */
    public static boolean isVideoAdShownDuringLiveGame(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.LIVE_GAME_AD, false);

    }

    /**
     * Paired with setVideoHowToPlayed.
     */
    public static boolean isVideoHowToPlayed(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.HOW_TO_PLAY_JEETO, false);

    }

    /**
     * Paired with setWelcomeDialogDisplayed.
     */
    public static boolean isWelcomeDialogDisplayed(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.WELCOME_DIALOG_DISPLAYED, false);

    }

    /**
     * Paired with setWellPlayedDialogDisplayed.
     */
    public static boolean isWellPlayedDialogDisplayed(Context context) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean(Constants.WELLPLAYED_DIALOG_DISPLAYED, false);

    }

    /**
     * Opens the asset through CommonObjects.getContext(). It returns null for a missing or
     * unreadable file (IOException), an empty file, or malformed JSON, where the JSONException is
     * printed and the object stays null.
     */
    public static JSONObject loadJSONFromAsset(String fileName) {

        JSONObject jsonObject = null;

        try {
            InputStream is = CommonObjects.getContext().getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read call, so the whole asset
            // is expected to arrive in that single read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8 whatever the platform charset.
            String json = new String(buffer, "UTF-8");
            if (!json.isEmpty()) {
                jsonObject = new JSONObject(json);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        return jsonObject;

    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into "dd-MM-yyyy", dropping the time. Both formatters use
     * the default zone, so the day does not shift. Parsing is lenient and may stop before the end,
     * so month 13 rolls into the next year and trailing text is ignored. Unparseable text returns
     * null, and a null argument throws NullPointerException.
     */
    public static String localDateFormat(String dateParam) {

        String result;

        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDestination = new SimpleDateFormat("dd-MM-yyyy");

        try {
            result = sdfDestination.format(sdfSource.parse(dateParam));
        } catch (ParseException exception) {
            exception.printStackTrace();
            result = null;
        }

        return result;

    }

    /**
     * Same parse rules as localDateFormat. The output uses "MMM dd, yyyy", so the month
     * abbreviation comes from the default locale.
     */
    public static String monthNameDateFormat(String dateParam) {

        String result;

        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDestination = new SimpleDateFormat("MMM dd, yyyy");

        try {
            result = sdfDestination.format(sdfSource.parse(dateParam));
        } catch (ParseException exception) {
            exception.printStackTrace();
            result = null;
        }

        return result;

    }

    /**
     * Any exception during the write is swallowed, so the caller cannot tell whether the credit
     * value was stored.
     */
    public static void saveCreditWebGames(Context context, String value) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(Constants.CREDIT_WEB_GAME, value);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Read back by getCurrentQuestionLiveGame.
     */
    public static void saveCurrentQuestionLiveGame(Context context, int value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.CURRENT_QUESTION_NO, value);
        editor.commit();

    }

    /**
     * Stores the text unvalidated, so getCustomEventsJson returns exactly what was passed.
     */
    public static void saveCustomEventsJson(Context context, String strSaveCustomEventsJson) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.CUSTOM_EVENT_JSON, strSaveCustomEventsJson);
        editor.commit();

    }

    /**
     * Read back unparsed by getDateTime.
     */
    public static void saveDateTime(Context context, String saveDateTime) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.DATE_TIME, saveDateTime);
        editor.commit();

    }

    public static void saveFacebookUserAccessToken(Context context, String accessToken) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.FACEBOOK_ACCESS_TOKEN, accessToken);
        editor.commit();

    }

    public static void saveFacebookUserID(Context context, String userId) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.FACEBOOK_USER_ID, userId);
        editor.commit();

    }

    /**
     * apply updates the in-memory values at once and writes the file in the background without
     * reporting failure. Unlike commit, it does not block the caller.
     */
    public static void saveFcm_Token_Android(Context context, String fcm_Token) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.FCM_TOKEN_ANDROID, fcm_Token);
        editor.apply();

    }

    /**
     * Read back by getImageFileName.
     */
    public static void saveImageFileName(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.IMAGE_FILE_NAME, value);
        editor.commit();

    }

    /**
     * Any exception is swallowed with no logging. The getter for this key is
     * getInterstitialAdLeaderboardTime.
     */
    public static void saveInterstitialAdLeaderboardTime(Context context, String value) {

        try {
            SharedPreferences sp = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(Constants.interstitial_ad_time_leaderboard, value);
            editor.commit();
        } catch (Exception ex) {
        }

    }

    /**
     * Read back by getLastGamePlayed.
     */
    public static void saveLastGamePlayed(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.LAST_GAME_PLAYED, value);
        editor.commit();

    }

    public static void saveLuckyWheelBillingData(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.LUCKY_WHEEL_BILLING_DATA, value);
        editor.commit();

    }

    public static void saveLuckyWheelSpinTime(Context context, String strLuckyWheelTime) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.SPIN_LUCKY_WHEEL, strLuckyWheelTime);
        editor.commit();

    }

    /**
     * Written with apply, so the disk write happens after this returns.
     */
    public static void saveNextGameChallengeTime(Context context, long nextGameTime) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong(Constants.NEXT_GAME_TIME, nextGameTime);
        editor.apply();

    }

    public static void savePreviousQuestionTime(Context context, String previousQuestionTime) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.lastQuestionTime, previousQuestionTime);
        editor.commit();

    }

    /**
     * Read back by getPromoCode.
     */
    public static void savePromoCode(Context context, String promo_code) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.PROMO_CODE, promo_code);
        editor.commit();

    }

    /**
     * Stores the text under Constants.PURCHASED_IN_APP, and exceptions are swallowed.
     */
    public static void savePurchasedInApp(Context context, String strQuantity) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(Constants.PURCHASED_IN_APP, strQuantity);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public static void savePurchasedInAppPurchasedToken(Context context, String strPurchaseToken) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(Constants.PURCHASED_IN_APP_PURCHASED_TOKEN, strPurchaseToken);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public static void savePurchasedInAppSku(Context context, String strSKU) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(Constants.PURCHASED_IN_APP_SKU, strSKU);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Writes Constants.REGULAR_STREAK, which saveStreak does not touch.
     */
    public static void saveRegularStreak(Context context, int streak) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.REGULAR_STREAK, streak);
        editor.commit();

    }

    /**
     * Read back by getRetryCountTimeOTP.
     */
    public static void saveRetryCountTimeOTP(Context context, long retryCountTimeOTP) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong(Constants.RETRY_VER_CODE, retryCountTimeOTP);
        editor.commit();

    }

    /**
     * Read back by getSMSVerificationCodeWithdrawl.
     */
    public static void saveSMSVerificationCodeWithdrawl(Context context, String code) {

        SharedPreferences prefs = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Constants.VerificationCodeWithdrawl, code);
        editor.commit();

    }

    /**
     * Writes the argument to Constants.SKIP_OTP_FLAG through apply, and getSkipOTPFlag reads it.
     */
    public static void saveSkipOTPFlag(Context context, boolean newUser) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.SKIP_OTP_FLAG, newUser);
        editor.apply();

    }

    /**
     * Writes Constants.STREAK.
     */
    public static void saveStreak(Context context, int streak) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.STREAK, streak);
        editor.commit();

    }

    /**
     * Written with apply.
     */
    public static void saveTempTokenFirebase(Context context, String tempToken) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.TEMP_TOKEN_FIREBASE, tempToken);
        editor.apply();

    }

    public static void saveUserCity(Context context, String userCity) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_CITY, userCity);
        editor.commit();

    }

    public static void saveUserCountry(Context context, String userCountry) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_COUNTRY, userCountry);
        editor.commit();

    }

    /**
     * Stored as given, with no date format check.
     */
    public static void saveUserDOB(Context context, String DOB) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_DOB, DOB);
        editor.commit();

    }

    /**
     * Read back by getUserEmail.
     */
    public static void saveUserEmail(@NonNull Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_EMAIL, value);
        editor.commit();

    }

    public static void saveUserFullName(Context context, String userName) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_FULLNAME, userName);
        editor.commit();

    }

    /**
     * Read back by getUserGamePlayed, which hides read failures as 0.
     */
    public static void saveUserGamePlayed(Context context, int gamePlayed) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.USER_GAME_PLAYED, gamePlayed);
        editor.commit();

    }

    public static void saveUserGender(Context context, String userGender) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.USER_GENDER, userGender);
        editor.commit();

    }

    public static void saveVerifyAccountTime(Context context, long verifyAccountTime) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong(Constants.VERIFY_ACCOUNT_TIME, verifyAccountTime);
        editor.commit();

    }

    /**
     * On every layout pass, this compares the root view's height with the view's height. A gap
     * above 200 dp, such as 400 px at density 2.0, scrolls the ScrollView to the bottom. The
     * listener stays registered and is not removed here, so each call adds one more.
     */
    public static void scrollUpScreen(final Context context, final View view, final ScrollView scrollView) {

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        int heightDiff = view.getRootView().getHeight() - view.getHeight();
                        if (heightDiff > dpToPx(context, 200)) {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }

                });

    }

    /**
     * Read back by isAdDisplayed.
     */
    public static void setAdDisplayed(Context context, boolean displayed) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.AD_DISPLAYED, displayed);
        editor.commit();

    }

    /**
     * Uses CommonObjects.getContext() in place of a parameter, and getAdRewardedShownTime reads
     * the value back.
     */
    public static void setAdRewardedShownTime(String value) {

        SharedPreferences prefs = CommonObjects.getContext().getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Constants.AD_SHOWN_TIME_REWARDED, value);
        editor.commit();

    }

    /**
     * Same context source, and read back by getAdShownTime.
     */
    public static void setAdShownTime(String adShownTime) {

        SharedPreferences prefs = CommonObjects.getContext().getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Constants.AD_SHOWN_TIME, adShownTime);
        editor.commit();

    }

    /**
     * Any exception is swallowed, so a failed write leaves the previous UUID or none.
     */
    public static void setAppUUID(Context context, String appUUID) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(Constants.APP_UUID, appUUID);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public static void setCoinGoldTimes(Context context, int value) {

        SharedPreferences sharedpreferences;
        sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.COIN_GOLD_TIME, value);
        editor.commit();

    }

    public static void setCoinSilverTimes(Context context, int value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.COIN_SILVER_TIME, value);
        editor.commit();

    }

    public static void setConfigUri(Context context, String configUri) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.CONFIG_URI, configUri);
        editor.commit();

    }

    public static void setCongratulationDialogDisplayed(Context context, boolean displayed) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.CONGRATULATION_DIALOG_DISPLAYED, displayed);
        editor.commit();

    }

    public static void setCongratulationStreakLifelineDialogDisplayed(Context context, boolean displayed) {

        SharedPreferences preferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Constants.CONGRATULATION_DIALOG_STREAK_LIFELINE_DISPLAYED, displayed);
        editor.commit();

    }

    /**
     * Writes under tag + "_multiple_streak", so each distinct tag keeps its own flag; for example
     * "gold" and "silver" never share one.
     */
    public static void setCongratulationStreakMultipleDialogDisplayed(Context context, boolean displayed, String tag) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(tag + "_multiple_streak", displayed);
        editor.commit();

    }

    /**
     * Writes Constants.CURRENT_QUESTION, not the live-game question key.
     */
    public static void setCurrentQuestion(Context context, int value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.CURRENT_QUESTION, value);
        editor.commit();

    }

    public static void setCurrentRewardPoints(Context context, int value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.CURRENT_REWARD_POINTS, value);
        editor.commit();

    }

    /**
     * Read back by getDailyChallengeLanguage, whose fallback is "eng".
     */
    public static void setDailyChallengeLanguage(Context context, String strPreferenceLanguage) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.LANGUAGE_PREFERENCE_DAILY_CHALLENGE, strPreferenceLanguage);
        editor.commit();

    }

    /**
     * Stored as text: true becomes "true" and false becomes "false", matching what
     * getEligibleToAnswer returns.
     */
    public static void setEligibleToAnswer(Context context, boolean value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.ELIGIBLE_ANSWER, String.valueOf(value));
        editor.commit();

    }

    public static void setFacebookConnectivityFlag(Context context, boolean connected) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.FACEBOOK_CONNECTIVITY_FLAG, connected);
        editor.commit();

    }

    /**
     * A null Boolean throws NullPointerException when unboxed for putBoolean. The write uses
     * apply.
     */
    public static void setForgotPasswordFlag(Context context, Boolean isForgotPassword) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.FORGOT_PASSWORD, isForgotPassword);
        editor.apply();

    }

    public static void setGuestUser(Context context, boolean value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.GUEST_USER, value);
        editor.commit();

    }

    /**
     * Boolean stored as "true" or "false" text under Constants.LIFELINE_USED.
     */
    public static void setLifeLineUsed(Context context, boolean value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.LIFELINE_USED, String.valueOf(value));
        editor.commit();

    }

    /**
     * Stored as text, like setLifeLineUsed.
     */
    public static void setMobileDataFlag(Context context, boolean accessMobileData) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.MOBILE_DATA_FLAG, String.valueOf(accessMobileData));
        editor.commit();

    }

    public static void setNewUser(Context context, boolean newUser) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.NEW_USER, newUser);
        editor.commit();

    }

    /**
     * Exceptions are swallowed, and getNewUserFiftyFiftyGold reads the value back.
     */
    public static void setNewUserFiftyFiftyGold(Context context, int goldFiftyFifty) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt(Constants.NEW_USER_FIFTY_FIFTY_GOLD, goldFiftyFifty);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public static void setNewUserFiftyFiftySilver(Context context, int silverFiftyFifty) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt(Constants.NEW_USER_FIFTY_FIFTY_SILVER, silverFiftyFifty);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public static void setNewUserLifelines(Context context, int lifelines) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt(Constants.NEW_USER_LIFELINES, lifelines);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public static void setNewUserPlustime(Context context, int plusTime) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt(Constants.NEW_USER_PLUSTIME, plusTime);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    public static void setNewUserRewardPoints(Context context, int value) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt(Constants.NEW_USER_REWARD_POINTS, value);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public static void setOnlinePlayerStatus(Context context, String status) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.ONLINE_PLAYER_STATUS, status);
        editor.commit();

    }

    public static void setOopsDialogDisplayed(Context context, boolean displayed) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.OOPS_DIALOG_DISPLAYED, displayed);
        editor.commit();

    }

    /**
     * Written with apply, and read by isPasswordAuthenticated.
     */
    public static void setPasswordAuthenticationFlag(Context context, boolean flag) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.PASSWORD_AUTHENTICATION, flag);
        editor.apply();

    }

    public static void setPlayingStatus(Context context, String status) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.PLAYING_STATUS, status);
        editor.commit();

    }

    public static void setPlustimeTimes(Context context, int time) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.PLUSTIME_TIMES, time);
        editor.commit();

    }

    /**
     * The int is stored as its decimal text, such as 2 becoming "2", because
     * getPreferenceSettingsLanguage reads a String.
     */
    public static void setPreferenceSettingsLanguage(Context context, int strPreferenceLanguage) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.LANGUAGE_PREFERENCE, String.valueOf(strPreferenceLanguage));
        editor.commit();

    }

    /**
     * Same text storage as the general language setter, under its own key.
     */
    public static void setPreferenceSettingsLanguageKheloJeeto(Context context, int strPreferenceLanguage) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.LANGUAGE_PREFERENCE_KHELO_JEETO, String.valueOf(strPreferenceLanguage));
        editor.commit();

    }

    /**
     * The int is stored as text and read back by getPreferenceSettingsMedia.
     */
    public static void setPreferenceSettingsMedia(Context context, int strPreferenceMedia) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.MEDIA_PREFERENCE, String.valueOf(strPreferenceMedia));
        editor.commit();

    }

    /**
     * A new Random picks uniformly among the eleven listed colors on each call, so consecutive
     * calls can repeat a color. The TextView's background is replaced with a filled oval drawable.
     */
    public static void setRandomColorBg(TextView tv) {

        List<String> colors = new ArrayList<>();
        colors.add("#5E97F6");
        colors.add("#9CCC65");
        colors.add("#FF8A65");
        colors.add("#9FA8DA");
        colors.add("#90A4AE");
        colors.add("#AED581");
        colors.add("#F6BF26");
        colors.add("#FFA726");
        colors.add("#4DD0E1");
        colors.add("#BA68C8");
        colors.add("#A1887F");

        // nextInt(size) returns 0 to size minus 1, so the index is always valid even if colors are
        // added to or removed from the list.
        int coloSelected = new Random().nextInt(colors.size());

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.parseColor(colors.get(coloSelected)));
        tv.setBackground(shape);

    }

    /**
     * Same random choice as setRandomColorBg, with a white outline added.
     */
    public static void setRandomColorBgProfile(TextView tv) {

        List<String> colors = new ArrayList<>();
        colors.add("#5E97F6");
        colors.add("#9CCC65");
        colors.add("#FF8A65");
        colors.add("#9FA8DA");
        colors.add("#90A4AE");
        colors.add("#AED581");
        colors.add("#F6BF26");
        colors.add("#FFA726");
        colors.add("#4DD0E1");
        colors.add("#BA68C8");
        colors.add("#A1887F");

        int coloSelected = new Random().nextInt(colors.size());

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.parseColor(colors.get(coloSelected)));
        // setStroke width is in pixels, so the outline is 4 px on every screen and is not scaled
        // by density.
        shape.setStroke(4, Color.WHITE);
        tv.setBackground(shape);

    }

    public static void setRetryOtpCount(Context context, int retryOtpCount) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.OTP_COUNT, retryOtpCount);
        editor.commit();

    }

    /**
     * Read back by getRewardPoints.
     */
    public static void setRewardPoints(Context context, int value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.REWARD_POINTS, value);
        editor.commit();

    }

    /**
     * Writes Constants.AD_SHOWN_TIME_INTERVAL, which getRewardedAdShownTimeWebview reads.
     */
    public static void setRewardedAdShownTimeWebview(String value) {

        SharedPreferences prefs = CommonObjects.getContext().getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(Constants.AD_SHOWN_TIME_INTERVAL, value);
        editor.commit();

    }

    /**
     * The int is stored as decimal text, such as 3 becoming "3", and read back by getSentChoice.
     */
    public static void setSentChoice(Context context, int value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.SENT_CHOICE, String.valueOf(value));
        editor.commit();

    }

    public static void setStatus(Context context, String status) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.STATUS, status);
        editor.commit();

    }

    public static void setStreamURL(Context context, String streamUrl) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.STREAM_URL, streamUrl);
        editor.commit();

    }

    /**
     * Any exception is swallowed, so getTermsOfUse may still return the old float or 0.
     */
    public static void setTermsOfUse(Context context, float value) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putFloat(Constants.TERMS_OF_USE, value);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public static void setTotalCorrect(Context context, int total) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.CORRECT_ANSWER, total);
        editor.commit();

    }

    public static void setTotalInCorrect(Context context, int total) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.INCORRECT_ANSWER, total);
        editor.commit();

    }

    public static void setUpdatePassFlag(Context context, boolean flag) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.UPDATE_PASSWORD_FLAG, flag);
        editor.commit();

    }

    /**
     * Exceptions are swallowed, and getUserGoldCoin reads the value back.
     */
    public static void setUserGoldCoin(Context context, int value) {

        try {
            SharedPreferences shp = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = shp.edit();
            edt.putInt(Constants.USER_GOLD_COIN, value);
            edt.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public static void setUserPlusTime(Context context, int value) {

        try {
            SharedPreferences shp = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = shp.edit();
            edt.putInt(Constants.USER_PLUSTIME, value);
            edt.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public static void setUserReset(Context context, int value) {

        try {
            SharedPreferences shp = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = shp.edit();
            edt.putInt(Constants.USER_RESET, value);
            edt.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public static void setUserSilverCoin(Context context, int value) {

        try {
            SharedPreferences shp = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor edt = shp.edit();
            edt.putInt(Constants.USER_SILVER_COIN, value);
            edt.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Read back by getVerificationStatus.
     */
    public static void setVerificationStatus(Context context, int verificationStatus) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Constants.VERIFICATION_STATUS, verificationStatus);
        editor.commit();

    }

    public static void setVideoAdShownDuringLiveGame(Context context, boolean value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.LIVE_GAME_AD, value);
        editor.commit();

    }

    /**
     * Exceptions are swallowed, and isVideoHowToPlayed reads the value back.
     */
    public static void setVideoHowToPlayed(Context context, boolean value) {

        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean(Constants.HOW_TO_PLAY_JEETO, value);
            editor.commit();
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public static void setWelcomeDialogDisplayed(Context context, boolean displayed) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.WELCOME_DIALOG_DISPLAYED, displayed);
        editor.commit();

    }

    public static void setWellPlayedDialogDisplayed(Context context, boolean displayed) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(Constants.WELLPLAYED_DIALOG_DISPLAYED, displayed);
        editor.commit();

    }

    public static void setWinnerPopupDisplayedTime(Context context, String strWinnerPopupDisplayedTime) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.WINNER_POPUP_TIME, strWinnerPopupDisplayedTime);
        editor.commit();

    }

    /**
     * String.valueOf returns a non-null String unchanged, but turns null into the four-letter text
     * "null" instead of removing the key.
     */
    public static void setWinningStatus(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.WINNER_STATUS, String.valueOf(value));
        editor.commit();

    }

    /**
     * Read back by getBitmapImageonLobby.
     */
    public static void setbitmapImageonLobby(Context context, String value) {

        SharedPreferences sharedpreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Constants.BITMAP_VALUE, value);
        editor.commit();

    }

    /**
     * toggleSoftInput flips the keyboard's state, so calling this while the keyboard is already up
     * can hide it.
     */
    public static void showKeyboard(Context context) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    public static void showMessage(Context context, String message) {

        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

    }

    /**
     * Replaces the shared reference, which the network callback from internetConnection also uses,
     * so the next onAvailable or dismissNoInternetSnackbar dismisses this bar.
     */
    public static void showNoInternetSnackbar(View view) {

        noInternetSnackbar = Snackbar.make(view, "No internet connection", Snackbar.LENGTH_INDEFINITE);
        noInternetSnackbar.getView().setBackgroundColor(Color.RED); //set background color
        noInternetSnackbar.show();

    }

    /**
     * Switches a password field between shown and masked, and swaps the eye icon to match. The
     * state is read from the field; the static isPasswordVisible records the last change.
     */
    public static void showPasswordToggle(EditText edtPassword, ImageView imgToggle) {

        try {
            // A password transformation means the text is masked now, so this branch reveals it.
            if (edtPassword.getTransformationMethod() instanceof PasswordTransformationMethod) {
                edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgToggle.setImageResource(R.drawable.ic_show_pass);
                isPasswordVisible = true;
            } else {
                edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgToggle.setImageResource(R.drawable.ic_dontshow_pass);
                isPasswordVisible = false;
            }

            // After the transformation changes, the cursor is placed at the end of the text so
            // typing continues after the existing characters.
            edtPassword.setSelection(edtPassword.getText().length());
        } catch (Exception e) {
        }

    }

    /**
     * Stores the bar so dismissSlowInternetSnackbar can reach it. Exceptions, such as a view with
     * no suitable parent, are swallowed and no bar is shown.
     */
    public static void showSlowInternetSnackbar(View view) {

        try {
            slowInternetSnackbar = Snackbar.make(view, "Sorry! could not connect with Jeeto. Please try again in an hour", Snackbar.LENGTH_INDEFINITE);
            slowInternetSnackbar.getView().setBackgroundColor(Color.RED); //set background color
            slowInternetSnackbar.show();
        } catch (Exception e) {
        }

    }

    /**
     * Inflates R.layout.toast_layout with no parent and shows it as the toast body. If createView
     * returns null, findViewById throws NullPointerException, which is caught and logged, and no
     * toast appears. duration is passed to Toast.makeText.
     */
    public static void showToast(String message, int duration) {

        try {
            View toastRoot = createView(CommonObjects.getContext(), R.layout.toast_layout, null);
            TextView textView = (TextView) toastRoot.findViewById(R.id.tvToast);
            textView.setText(message);
            Toast toast = Toast.makeText(CommonObjects.getContext(), message, duration);
            // Places the toast in the screen center with no offset.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastRoot);
            toast.show();
        } catch (Exception e) {
            Log.d("CommonMethod", "" + e);
        }

    }

    /**
     * Only the end is clamped to the length; the start is not checked. ("hello", 1, 10) gives
     * "ello", while ("hello", 7, 10) computes substring(7, 5) and throws
     * StringIndexOutOfBoundsException, as does a negative start.
     */
    public static String substring_safe(String entire, int start, int end) {

        int maxEnd = Math.min(entire.length(), end);

        String result = entire.substring(start, maxEnd);

        return result;

    }

    /**
     * Expects the text form of epoch milliseconds. Empty text gives false. Otherwise it returns
     * true only when now is strictly later: stored 1000 with now at 5000 gives an interval of 4000
     * and true, while a stored future time gives false. Non-numeric text throws
     * NumberFormatException, and null throws NullPointerException.
     */
    public static boolean timeToShowVideoAd(String adShownTime) {

        boolean result = false;
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarAdShown = Calendar.getInstance();

        if (adShownTime.isEmpty()) {
            return result;
        }

        calendarAdShown.setTimeInMillis(Long.parseLong(adShownTime));
        long adShownTimeInterval = calendarNow.getTimeInMillis() - calendarAdShown.getTimeInMillis();

        Log.d("TAG", "adShownTimeInterval: " + adShownTimeInterval);

        if (adShownTimeInterval > 0) {
            result = true;
        }

        return result;

    }

    /**
     * Same rule as the AppCompatEditText overload for autocomplete fields: whitespace-only text
     * fails with "required", after any earlier error is cleared.
     */
    public static boolean hasText(AutoCompleteTextView edittext) {

        String text = edittext.getText().toString().trim();
        edittext.setError(null);

        if (text.length() == 0) {
            edittext.setError("required");
            return false;
        }

        return true;

    }

}
