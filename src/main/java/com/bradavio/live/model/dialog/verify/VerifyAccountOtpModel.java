/*
 * Holds the button, main and footer texts plus a background colour for the OTP step of account
 * verification, read from a JSON object with empty-string fallbacks for absent keys. Its parsing
 * matches VerifyAccountModel field for field, so a change to the response format applies to both.
 */
package com.bradavio.live.model.dialog.verify;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class VerifyAccountOtpModel {
    private BackgroundColor backgroundColor;
    private String descriptionButton;
    private String descriptionMain;
    private String description_footer;

    public VerifyAccountOtpModel(JSONObject responseObject) {
        // The defaults are assigned before parsing, so the getters return empty strings, not null,
        // after a null response or a failure part-way through.
        descriptionButton = "";
        descriptionMain = "";
        description_footer = "";
        try {
            if (responseObject != null) {
                descriptionButton = responseObject.has("description_button") ? responseObject.getString("description_button") : "";
                descriptionMain = responseObject.has("description_main") ? responseObject.getString("description_main") : "";
                description_footer = responseObject.has("description_footer") ? responseObject.getString("description_footer") : "";
                backgroundColor = new BackgroundColor(responseObject.has("background_main_color") ? responseObject.getJSONObject("background_main_color") : null);
            } else {
                // With no response, the colour model is still created from null; only an exception
                // in the branch above leaves backgroundColor null.
                backgroundColor = new BackgroundColor(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BackgroundColor getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getDescription_button() {
        return this.descriptionButton;
    }

    public String getDescription_footer() {
        return this.description_footer;
    }

    public String getDescription_main() {
        return this.descriptionMain;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDescription_button(String str) {
        this.descriptionButton = str;
    }

    public void setDescription_footer(String str) {
        this.description_footer = str;
    }

    public void setDescription_main(String str) {
        this.descriptionMain = str;
    }
}
