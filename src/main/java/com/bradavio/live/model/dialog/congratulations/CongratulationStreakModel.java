/*
 * Holds the logo, button text and background colour for a single-streak congratulation dialog,
 * parsed from a JSON object; missing keys fall back to empty strings.
 */
package com.bradavio.live.model.dialog.congratulations;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class CongratulationStreakModel {
    private BackgroundColor backgroundColor;
    private String descriptionButton;
    private String logo;

    public CongratulationStreakModel(JSONObject responseObject) {
        // The empty defaults come first, so a null response or an exception part-way through never
        // leaves these two strings null.
        logo = "";
        descriptionButton = "";
        try {
            if (responseObject != null) {
                logo = responseObject.has("logo") ? responseObject.getString("logo") : "";
                descriptionButton = responseObject.has("description_button") ? responseObject.getString("description_button") : "";
                backgroundColor = new BackgroundColor(responseObject.has("background_main_color") ? responseObject.getJSONObject("background_main_color") : null);
                return;
            }
            // Only a null response gets here, because the parsed branch returns early. A
            // background_main_color value that is not an object makes getJSONObject throw and
            // leaves backgroundColor null.
            backgroundColor = new BackgroundColor(null);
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

    public String getLogo() {
        return this.logo;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDescription_button(String str) {
        this.descriptionButton = str;
    }

    public void setLogo(String str) {
        this.logo = str;
    }
}
