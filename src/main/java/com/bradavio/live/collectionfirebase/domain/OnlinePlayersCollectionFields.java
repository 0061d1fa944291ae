/*
 * Builds a JSON record with status PLAYER and case Join and keeps it beside a question map, a
 * counter, a lifeline flag and an answer index. The constructor writes into the caller's
 * JSONObject in this order: a zero for each question key, fixed starting flags, profile values
 * read through CommonMethods, optional promo fields, device details and finally the case key. The
 * map, counter, flag and index are never set by the constructor and change only through setters.
 * JSONObject is not Serializable, so writeObject and readObject carry it as its string form.
 */
package com.bradavio.live.collectionfirebase.domain;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.format.Formatter;

import com.bradavio.live.MyApplication;
import com.bradavio.live.utilities.CommonMethods;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePlayersCollectionFields implements Serializable {
    /**
     * Starts as an empty HashMap rather than null, so getQ returns null only after setQ(null).
     */
    private Map<String, Object> q = new HashMap<>();
    private int questionCounter;
    private boolean lifelineUsed;
    /**
     * Marked transient so default serialization skips it; writeObject and readObject handle it
     * instead.
     */
    private transient JSONObject jsonObject;
    private int answerFor;

    public int getAnswer_for() {
        return answerFor;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public boolean getLifelineused() {
        return lifelineUsed;
    }
    public Map<String, Object> getQ() {
        return q;
    }
    public int getQuestionCounter() {
        return questionCounter;
    }

    public void setAnswer_for(int answer_for) {
        answerFor = answer_for;
    }
    public void setLifelineused(boolean lifelineused) {
        lifelineUsed = lifelineused;
    }
    public void setQ(Map<String, Object> q) {
        this.q = q;
    }
    public void setQuestionCounter(int questionCounter) {
        this.questionCounter = questionCounter;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Writes the JSON text, or null, after the default fields; readObject must read them back
        // in the same order.
        out.writeObject(jsonObject == null ? null : jsonObject.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        try {
            // A null string restores a null object, which matches a holder whose constructor
            // failed.
            jsonObject = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            // Rethrown as InvalidObjectException so malformed JSON text fails deserialization
            // instead of leaving a half-built object.
            throw new InvalidObjectException(e.getMessage());
        }
    }

    public OnlinePlayersCollectionFields(int numberOfQuestions,
                                         Context context,
                                         boolean enableDisablePromocode,
                                         boolean skipPromo,
                                         String promocode,
                                         boolean isValidPromoCode,
                                         JSONObject jsonObject,
                                         String comming_from){
        try{
            // An alias rather than a copy, so every put below changes the caller's object, and at
            // the end this.jsonObject is that same object.
            JSONObject jsonObj = jsonObject;
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String ipAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
            for(int i=1; i<=numberOfQuestions; i++){
                // Keys are Q plus the index padded to two digits under a fixed US locale; for 3
                // questions this gives Q01, Q02 and Q03, each set to 0, and 100 questions end with
                // Q100.
                jsonObj.put(String.format(new Locale("en", "US"),"Q%02d", i), 0);
            }
            jsonObj.put("lifelineused",false);
            jsonObj.put("answered",false);
            jsonObj.put("status", "PLAYER");
            jsonObj.put("currentLifeline", CommonMethods.GetLifeLine(context));
            jsonObj.put("accountcode", CommonMethods.getUserAccountCode(context));
            jsonObj.put("username", CommonMethods.getUserName(context));
            jsonObj.put("new_balance", CommonMethods.GetNewBalance(context));
            jsonObj.put("gamePlayed", CommonMethods.getUserGamePlayed(context));
            jsonObj.put("datetime", CommonMethods.getDateTime(context));
            jsonObj.put("streak", CommonMethods.getStreak(context));
            jsonObj.put("lastGamePlayed", CommonMethods.getLastGamePlayed(context));
            // Promo fields are added only when promo codes are enabled and the caller is not
            // JoinOff; comming_from must be non-null, or equals throws into the catch below.
            if (enableDisablePromocode && !comming_from.equals("JoinOff")) {
                jsonObj.put("promocode", promocode);
                jsonObj.put("skip_promocode", skipPromo);
                jsonObj.put("is_valid_promocode", isValidPromoCode);
            }

            jsonObj.put("answer_for", 0);
            jsonObj.put("slow_internet", false);
            jsonObj.put("ip_address", MyApplication.mIPAddress);
            jsonObj.put("os", "android");
            jsonObj.put("appversion", "5.89");
            jsonObj.put("device_info", Build.MANUFACTURER + " | " + Build.MODEL + " | " + Build.VERSION.RELEASE);
            jsonObj.put("phone", CommonMethods.getUserPhoneNumber(context));

            jsonObj.put("case", "Join");

            // Reached only if every put succeeded; any exception, such as a null jsonObject,
            // leaves this.jsonObject null and the caller's object partly filled.
            this.jsonObject = jsonObj;
        } catch (Exception e){
            e.getStackTrace();
        }
    }
}
