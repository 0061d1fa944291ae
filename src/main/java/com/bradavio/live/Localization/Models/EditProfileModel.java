/*
 * Extracts four strings and a nested background object from a JSONObject into fields exposed by
 * getters and setters. Absent keys leave the strings at "". The background is constructed from
 * null when there is no nested object or no JSON at all.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class EditProfileModel {


    private String ivEditProfile="";
    private String tvUserName="";
    private String tvPhoneNumber="";
    private String btnRedeemReward="";
    private BackgroundColor backgroundMainColor;


    public EditProfileModel(JSONObject jsonObject) {
        try {

            if (jsonObject!=null) {

                // Three keys here are snake_case (iv_edit_profile, tv_user_name, tv_phone_number),
                // and their accessors, such as getTv_user_name, mirror those keys rather than the
                // camelCase fields. btnRedeemReward is the only camelCase key.
                ivEditProfile = jsonObject.has("iv_edit_profile") ? jsonObject.getString("iv_edit_profile") : "";

                tvUserName = jsonObject.has("tv_user_name") ? jsonObject.getString("tv_user_name") : "";

                tvPhoneNumber = jsonObject.has("tv_phone_number") ? jsonObject.getString("tv_phone_number") : "";

                btnRedeemReward = jsonObject.has("btnRedeemReward") ? jsonObject.getString("btnRedeemReward") : "";

                // A background_main_color value that is not a JSON object makes getJSONObject
                // throw, so backgroundMainColor is still null after the catch.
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

    public String getBtnRedeemReward() {
        return btnRedeemReward;
    }

    public String getIv_edit_profile() {
        return ivEditProfile;
    }

    public String getTv_phone_number() {
        return tvPhoneNumber;
    }

    public String getTv_user_name() {
        return tvUserName;
    }

    public void setBackground_main_color(BackgroundColor background_main_color) {
        this.backgroundMainColor = background_main_color;
    }

    public void setBtnRedeemReward(String btnRedeemReward) {
        this.btnRedeemReward = btnRedeemReward;
    }

    public void setIv_edit_profile(String iv_edit_profile) {
        this.ivEditProfile = iv_edit_profile;
    }

    public void setTv_phone_number(String tv_phone_number) {
        this.tvPhoneNumber = tv_phone_number;
    }

    public void setTv_user_name(String tv_user_name) {
        this.tvUserName = tv_user_name;
    }
}
