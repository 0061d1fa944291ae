/*
 * Builds the field map that describes one player in a game. Both constructors fill the same keys:
 * one zero counter per question, location, presence and answer flags, then values read through
 * PrefsHelper. The three-argument form takes status from its argument instead of the fixed
 * "PLAYER". getPlayerData hands out the map itself, so changes made through it are seen by every
 * later caller.
 */
package com.bradavio.live.model;

import android.content.Context;
import android.util.Log;

import com.bradavio.live.util.PrefsHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PlayerState {
    private Map<String, Object> playerData = new HashMap<>();
    public PlayerState(int questionCount, Context context) {
        try {
            // initialize all questions to 0
            for (int i = 1; i <= questionCount; i++) {
                // A fixed US English locale keeps the digits ASCII whatever the device locale;
                // %02d pads to two digits, so i = 1 gives "Q01", i = 12 gives "Q12" and i = 100
                // gives "Q100". A questionCount of 0 or less adds no Q keys.
                String key = String.format(new Locale("en","US"), "Q%02d", i);
                playerData.put(key, 0);
            }
            playerData.put("Lat", "");
            playerData.put("Long", "");
            playerData.put("Online",true);
            playerData.put("lifelineused",false);
            playerData.put("pingtime", "");
            playerData.put("answered", false);
            // Fixed to PLAYER here, while the other constructor takes this value from its
            // playerStatus argument.
            playerData.put("status", "PLAYER");
            playerData.put("stream", "");

            // If one of these PrefsHelper calls throws, the catch below logs it, and the map
            // lacks this key and every key after it.
            playerData.put("currentLifeline", PrefsHelper.getLifeline(context));
            // A null from getAccountCode or getUsername also counts as a failure here, because
            // toString on null throws NullPointerException.
            playerData.put("accountcode", PrefsHelper.getAccountCode(context).toString());
            playerData.put("username", PrefsHelper.getUsername(context).toString());

                        playerData.put("answer_for", 0);
                        playerData.put("slow_internet", false);
            playerData.put("device_id", PrefsHelper.getAppUuid(context));


        }catch (Exception notFound){
            Log.e("PlayerState", "Incomplete player data", notFound);
        }
    }
    public PlayerState(int questionCount, Context context, String playerStatus) {
        try {
            // initialize all questions to 0
            for (int i = 1; i <= questionCount; i++) {
                String key = String.format(new Locale("en","US"), "Q%02d", i);
                playerData.put(key, 0);
            }
            playerData.put("Lat", "");
            playerData.put("Long", "");
            playerData.put("Online",true);
            playerData.put("lifelineused",false);
            playerData.put("pingtime", "");
            playerData.put("answered", false);
            // Stored as given, including null, since HashMap accepts null values.
            playerData.put("status", playerStatus);
            playerData.put("stream", "");

            playerData.put("currentLifeline", PrefsHelper.getLifeline(context));
            playerData.put("accountcode", PrefsHelper.getAccountCode(context).toString());
            playerData.put("username", PrefsHelper.getUsername(context).toString());
            playerData.put("answer_for", 0);
            playerData.put("slow_internet", false);
            playerData.put("device_id", PrefsHelper.getAppUuid(context));

        }catch (Exception notFound){
            Log.e("PlayerState", "Incomplete player data", notFound);
        }
    }
    /**
     * Returns the live HashMap, so callers share and change the same map, and its iteration order
     * is not the insertion order.
     */
    public Map<String, Object> getPlayerData() {
        return playerData;
    }
}
