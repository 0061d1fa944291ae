/*
 * Copies seven strings and a nested background object out of a JSONObject into fields exposed
 * through getters and setters. Every string starts as "" and changes only when its key is present.
 * The background is constructed from the background_main_color object, or from null if that key or
 * the JSON is missing. JSON is parsed only during construction, and a parsing exception is caught
 * and printed rather than passed to the caller.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class ReferralModel {

    private String tvYourPowerUpsShowDetail="";
    private String tvFooterJeeto="";
    /**
     * The key and field both spell Referal with one r, while etReferralCodeValue uses two. The
     * JSON keys must match these exact spellings.
     */
    private String tvYourReferalCode="";
    private String etReferralCodeValue="";
    private String tvInvite="";
    private String tvSubmit="";
    private String tvMessageDetailShowDetail="";
    private BackgroundColor backgroundMainColor;


    /**
     * Reads run in declaration order, so an exception at any key leaves that field and all later
     * strings at "" and backgroundMainColor null.
     */
    public ReferralModel(JSONObject jsonObject) {

        try {

            if (jsonObject!=null) {

                tvYourPowerUpsShowDetail = jsonObject.has("tvYourPowerUpsShowDetail") ? jsonObject.getString("tvYourPowerUpsShowDetail") : "";

                tvFooterJeeto = jsonObject.has("tvFooterJeeto") ? jsonObject.getString("tvFooterJeeto") : "";

                tvYourReferalCode = jsonObject.has("tvYourReferalCode") ? jsonObject.getString("tvYourReferalCode") : "";

                etReferralCodeValue = jsonObject.has("etReferralCodeValue") ? jsonObject.getString("etReferralCodeValue") : "";

                tvInvite = jsonObject.has("tvInvite") ? jsonObject.getString("tvInvite") : "";

                tvSubmit = jsonObject.has("tvSubmit") ? jsonObject.getString("tvSubmit") : "";

                tvMessageDetailShowDetail = jsonObject.has("tvMessageDetailShowDetail") ? jsonObject.getString("tvMessageDetailShowDetail") : "";

                // Assigned last. It is null after construction only if an earlier read or this
                // getJSONObject call threw.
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

    public String getEtReferralCodeValue() {
        return etReferralCodeValue;
    }

    public String getTvFooterJeeto() {
        return tvFooterJeeto;
    }

    public String getTvInvite() {
        return tvInvite;
    }

    public String getTvMessageDetailShowDetail() {
        return tvMessageDetailShowDetail;
    }

    public String getTvSubmit() {
        return tvSubmit;
    }

    public String getTvYourPowerUpsShowDetail() {
        return tvYourPowerUpsShowDetail;
    }

    public String getTvYourReferalCode() {
        return tvYourReferalCode;
    }

    /**
     * Accepts null, so getBackground_main_color can return null after this call even though
     * construction normally fills it.
     */
    public void setBackground_main_color(BackgroundColor background_main_color) {
        this.backgroundMainColor = background_main_color;
    }

    public void setEtReferralCodeValue(String etReferralCodeValue) {
        this.etReferralCodeValue = etReferralCodeValue;
    }

    public void setTvFooterJeeto(String tvFooterJeeto) {
        this.tvFooterJeeto = tvFooterJeeto;
    }

    public void setTvInvite(String tvInvite) {
        this.tvInvite = tvInvite;
    }

    public void setTvMessageDetailShowDetail(String tvMessageDetailShowDetail) {
        this.tvMessageDetailShowDetail = tvMessageDetailShowDetail;
    }

    public void setTvSubmit(String tvSubmit) {
        this.tvSubmit = tvSubmit;
    }

    public void setTvYourPowerUpsShowDetail(String tvYourPowerUpsShowDetail) {
        this.tvYourPowerUpsShowDetail = tvYourPowerUpsShowDetail;
    }

    public void setTvYourReferalCode(String tvYourReferalCode) {
        this.tvYourReferalCode = tvYourReferalCode;
    }
}
