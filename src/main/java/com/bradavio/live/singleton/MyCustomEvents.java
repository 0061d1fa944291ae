package com.bradavio.live.singleton;

import android.content.Context;
import android.util.Log;

import com.bradavio.live.MyApplication;
import com.bradavio.live.utilities.CommonMethods;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Process-wide store of the app's custom events (screen opens, logout, ...). Each event is kept as
 * {"event", "screen", "time"} in a JSON array saved under CommonMethods' custom-event JSON.
 */
public class MyCustomEvents {

    private static MyCustomEvents instance = null;

    private MyCustomEvents() {}

    public static MyCustomEvents getInstance() {
        if (instance == null) {
            instance = new MyCustomEvents();
        }
        return instance;
    }

    /**
     * Appends one event. A stored value that is not a JSON array is started afresh; failures are
     * only logged, so logging never breaks a screen.
     */
    public synchronized void addEvent(String event, String screen) {
        try {
            Context context = MyApplication.getInstance();
            if (context == null) {
                return;
            }
            String stored = CommonMethods.getCustomEventsJson(context);
            JSONArray events;
            try {
                events = stored.isEmpty() ? new JSONArray() : new JSONArray(stored);
            } catch (Exception e) {
                events = new JSONArray();
            }
            JSONObject item = new JSONObject();
            item.put("event", event);
            item.put("screen", screen);
            item.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
            events.put(item);
            CommonMethods.saveCustomEventsJson(context, events.toString());
        } catch (Exception e) {
            Log.d("MyCustomEvents", "addEvent: " + e.getMessage());
        }
    }
}
