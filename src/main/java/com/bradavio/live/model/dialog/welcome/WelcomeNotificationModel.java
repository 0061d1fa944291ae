/*
 * Holds one welcome notification's id, title and description, read as strings from a JSON object.
 * Each defaults to empty when its key or the whole object is missing.
 */
package com.bradavio.live.model.dialog.welcome;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeNotificationModel {
    private String description;
    private String id;
    private String title;

    public WelcomeNotificationModel(JSONObject responseObject) {
        id = "";
        title = "";
        description = "";
        if (responseObject != null) {
            // Fields are read in order, and a JSONException from getString halts the rest, so a
            // failure on title keeps id but leaves title and description empty.
            try {
                id = responseObject.has("id") ? responseObject.getString("id") : "";
                title = responseObject.has("title") ? responseObject.getString("title") : "";
                description = responseObject.has("description") ? responseObject.getString("description") : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
