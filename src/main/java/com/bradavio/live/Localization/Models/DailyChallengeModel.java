/*
 * Reads two strings and one nested background object from a JSONObject. The strings default to ""
 * when their keys are missing. The background is built from the background_main_color object, or
 * from null when that key or the whole JSON is absent.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class DailyChallengeModel {


    private String ivLogoDailyChallenge="";
    private String btnStartDailyChallenge="";
    private BackgroundColor backgroundMainColor;


    /**
     * backgroundMainColor is assigned last, so any exception while reading either string or the
     * nested object leaves it null after the catch prints the trace.
     */
    public DailyChallengeModel(JSONObject jsonObject) {
        try {

            if (jsonObject!=null) {

                ivLogoDailyChallenge = jsonObject.has("ivLogoDailyChallenge") ? jsonObject.getString("ivLogoDailyChallenge") : "";

                btnStartDailyChallenge = jsonObject.has("btnStartDailyChallenge") ? jsonObject.getString("btnStartDailyChallenge") : "";

                backgroundMainColor = new BackgroundColor(jsonObject.has("background_main_color") ? jsonObject.getJSONObject("background_main_color") : null);

            }else
                backgroundMainColor = new BackgroundColor(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public BackgroundColor getBackground_main_color() {
        return backgroundMainColor;
    }

    public String getBtnStartDailyChallenge() {
        return btnStartDailyChallenge;
    }

    public String getIvLogoDailyChallenge() {
        return ivLogoDailyChallenge;
    }

    public void setBackground_main_color(BackgroundColor background_main_color) {
        this.backgroundMainColor = background_main_color;
    }

    public void setBtnStartDailyChallenge(String btnStartDailyChallenge) {
        this.btnStartDailyChallenge = btnStartDailyChallenge;
    }

    public void setIvLogoDailyChallenge(String ivLogoDailyChallenge) {
        this.ivLogoDailyChallenge = ivLogoDailyChallenge;
    }
}
