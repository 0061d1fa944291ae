/*
 * Holds three colour strings (start, center, end) read from a JSON object, each empty when its key
 * or the whole object is absent. The dialog models build one from their background_main_color
 * entry.
 */
package com.bradavio.live.model.dialog.welcome;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundColor {
    private String center;
    private String end;
    private String start;

    public BackgroundColor(JSONObject responseObject) {
        start = "";
        center = "";
        end = "";
        if (responseObject != null) {
            // Only JSONException is caught here. If a read throws, the colours after it stay
            // empty; for example, a failure on center keeps start parsed and leaves center and end
            // empty.
            try {
                start = responseObject.has("start") ? responseObject.getString("start") : "";
                center = responseObject.has("center") ? responseObject.getString("center") : "";
                end = responseObject.has("end") ? responseObject.getString("end") : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getCenter() {
        return this.center;
    }

    public String getEnd() {
        return this.end;
    }

    public String getStart() {
        return this.start;
    }

    public void setCenter(String str) {
        this.center = str;
    }

    public void setEnd(String str) {
        this.end = str;
    }

    public void setStart(String str) {
        this.start = str;
    }
}
