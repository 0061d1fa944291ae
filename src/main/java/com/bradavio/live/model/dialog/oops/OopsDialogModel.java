/*
 * Parses the content of an oops dialog from a JSON object: a logo, main text, streak text, streak
 * amount and a background colour model. Every text field defaults to an empty string and is
 * overwritten only when its key is present.
 */
package com.bradavio.live.model.dialog.oops;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class OopsDialogModel {
    private String amountStreak;
    private BackgroundColor backgroundColor;
    private String descriptionMain;
    private String descriptionStreak;
    private String logo;

    public OopsDialogModel(JSONObject responseObject) {
        this.logo = "";
        this.descriptionMain = "";
        this.descriptionStreak = "";
        // The streak amount is stored as a string, not a number, so callers that need to do
        // arithmetic on it must parse it themselves.
        this.amountStreak = "";
        try {
            if (responseObject != null) {
                this.logo = responseObject.has("logo") ? responseObject.getString("logo") : "";
                this.descriptionMain = responseObject.has("description_main") ? responseObject.getString("description_main") : "";
                this.descriptionStreak = responseObject.has("description_streak") ? responseObject.getString("description_streak") : "";
                this.amountStreak = responseObject.has("amount_streak") ? responseObject.getString("amount_streak") : "";
                this.backgroundColor = new BackgroundColor(responseObject.has("background_main_color") ? responseObject.getJSONObject("background_main_color") : null);
                // The early return keeps the null-response line below from overwriting the colour
                // model that was just parsed.
                return;
            }
            // This runs only for a null response. If an exception above skips it, backgroundColor
            // stays null, and the fields after the failing lookup keep their empty defaults.
            this.backgroundColor = new BackgroundColor(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAmount_streak() {
        return this.amountStreak;
    }

    public BackgroundColor getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getDescription_main() {
        return this.descriptionMain;
    }

    public String getDescription_streak() {
        return this.descriptionStreak;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setAmount_streak(String str) {
        this.amountStreak = str;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDescription_main(String str) {
        this.descriptionMain = str;
    }

    public void setDescription_streak(String str) {
        this.descriptionStreak = str;
    }

    public void setLogo(String str) {
        this.logo = str;
    }
}
