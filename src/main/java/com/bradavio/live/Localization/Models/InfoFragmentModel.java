/*
 * Pulls ten strings and one nested background object from a JSONObject into fields reached through
 * getters and setters. Each string keeps "" unless its key exists. The background is built from
 * the background_main_color object when present, or from null otherwise, including when the whole
 * JSONObject is null. A parsing exception is caught and printed, so the object is still created;
 * fields after the failing read keep their defaults and the background may be null.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class InfoFragmentModel {


    /**
     * Filled from the all-capitals key tvFAQS and exposed as getTvFAQS and setTvFAQS. Because key
     * lookup is case-sensitive, a key spelled tvFaqs in the JSON would not match.
     */
    private String tvFaqs="";
    private String tvHowToPlay="";
    private String tvSendTrivia="";
    private String tvRateUs="";
    private String tvGetInTouch="";
    private String tvGameSettings="";
    private String tvLogout="";
    private String tvTerms="";
    private String tvPrivacy="";
    private String tvRules="";
    /**
     * Null only when an exception interrupts the constructor before this assignment, or after a
     * setter passes null.
     */
    private BackgroundColor backgroundMainColor;



    public InfoFragmentModel(JSONObject jsonObject) {

        try {

            if (jsonObject!=null) {

                tvFaqs = jsonObject.has("tvFAQS") ? jsonObject.getString("tvFAQS") : "";

                tvHowToPlay = jsonObject.has("tvHowToPlay") ? jsonObject.getString("tvHowToPlay") : "";

                tvSendTrivia = jsonObject.has("tvSendTrivia") ? jsonObject.getString("tvSendTrivia") : "";

                tvRateUs = jsonObject.has("tvRateUs") ? jsonObject.getString("tvRateUs") : "";

                tvGetInTouch = jsonObject.has("tvGetInTouch") ? jsonObject.getString("tvGetInTouch") : "";

                tvGameSettings = jsonObject.has("tvGameSettings") ? jsonObject.getString("tvGameSettings") : "";

                tvLogout = jsonObject.has("tvLogout") ? jsonObject.getString("tvLogout") : "";

                tvTerms = jsonObject.has("tvTerms") ? jsonObject.getString("tvTerms") : "";

                tvPrivacy = jsonObject.has("tvPrivacy") ? jsonObject.getString("tvPrivacy") : "";

                tvRules = jsonObject.has("tvRules") ? jsonObject.getString("tvRules") : "";

                // getJSONObject needs an object under background_main_color. Any other value type
                // throws and sends control to the catch with this field unset.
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

    public String getTvFAQS() {
        return tvFaqs;
    }

    public String getTvGameSettings() {
        return tvGameSettings;
    }

    public String getTvGetInTouch() {
        return tvGetInTouch;
    }

    public String getTvHowToPlay() {
        return tvHowToPlay;
    }

    public String getTvLogout() {
        return tvLogout;
    }

    public String getTvPrivacy() {
        return tvPrivacy;
    }

    public String getTvRateUs() {
        return tvRateUs;
    }

    public String getTvRules() {
        return tvRules;
    }

    public String getTvSendTrivia() {
        return tvSendTrivia;
    }

    public String getTvTerms() {
        return tvTerms;
    }

    /**
     * Accepts null, which getBackground_main_color then returns unchanged.
     */
    public void setBackground_main_color(BackgroundColor background_main_color) {
        this.backgroundMainColor = background_main_color;
    }

    public void setTvFAQS(String tvFAQS) {
        this.tvFaqs = tvFAQS;
    }

    public void setTvGameSettings(String tvGameSettings) {
        this.tvGameSettings = tvGameSettings;
    }

    public void setTvGetInTouch(String tvGetInTouch) {
        this.tvGetInTouch = tvGetInTouch;
    }

    public void setTvHowToPlay(String tvHowToPlay) {
        this.tvHowToPlay = tvHowToPlay;
    }

    public void setTvLogout(String tvLogout) {
        this.tvLogout = tvLogout;
    }

    public void setTvPrivacy(String tvPrivacy) {
        this.tvPrivacy = tvPrivacy;
    }

    public void setTvRateUs(String tvRateUs) {
        this.tvRateUs = tvRateUs;
    }

    public void setTvRules(String tvRules) {
        this.tvRules = tvRules;
    }

    public void setTvSendTrivia(String tvSendTrivia) {
        this.tvSendTrivia = tvSendTrivia;
    }

    public void setTvTerms(String tvTerms) {
        this.tvTerms = tvTerms;
    }
}
