/*
 * Turns an optional JSON object into five display strings and a BackgroundColor for a streak
 * dialog, reading each missing key as an empty string. The constructor does all the parsing once.
 * After that, the getters and setters only read and replace the stored values.
 */
package com.bradavio.live.model.dialog.wellplayed;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class WellPlayedDialogModel {
    private BackgroundColor backgroundColor;
    /**
     * Each string starts empty, so an absent key or a read that fails leaves "" rather than null.
     */
    private String logo = "", day1 = "", day2 = "", amount_streak = "", description_button = "";

    public WellPlayedDialogModel(JSONObject object){
        try {
            if (object != null) {
                logo = object.has("logo") ? object.getString("logo") : "";
                day1 = object.has("day1") ? object.getString("day1") : "";
                day2 = object.has("day2") ? object.getString("day2") : "";
                description_button = object.has("description_button") ? object.getString("description_button") : "";
                amount_streak = object.has("amount_streak") ? object.getString("amount_streak") : "";
                // A missing background key still builds a BackgroundColor, passing null, so the
                // field is non-null whenever parsing reaches this line.
                backgroundColor = new BackgroundColor(object.has("background_main_color")
                        ? object.getJSONObject("background_main_color") : null);
            } else {
                // A null object still gets BackgroundColor(null), so callers can read the color
                // without a null check.
                backgroundColor = new BackgroundColor(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAmount_streak() {
        return amount_streak;
    }

    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public String getDay1() {
        return day1;
    }

    public String getDay2() {
        return day2;
    }

    public String getDescription_button() {
        return description_button;
    }

    public String getLogo() {
        return logo;
    }

    public void setAmount_streak(String amount_streak) {
        this.amount_streak = amount_streak;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDay1(String day1) {
        this.day1 = day1;
    }

    public void setDay2(String day2) {
        this.day2 = day2;
    }

    public void setDescription_button(String description_button) {
        this.description_button = description_button;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
