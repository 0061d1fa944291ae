/*
 * Extracts eight strings and one nested background object from a JSONObject into fields. Each
 * string defaults to "" when its key is absent, and the BackgroundColor is built from the
 * background_main_color object or from null. As in GetStartedModel, the background accessors are
 * named getBackgroundColor and setBackgroundColor.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class PhoneVerificationModel {


    /**
     * Filled from the snake_case key toolbar_title and exposed as getToolbar_title and
     * setToolbar_title. Every other string key in this class is camelCase.
     */
    private String toolbarTitle="";
    private String textCountry="";
    private String textNumber="";
    private String tvPasswordPhoneVerification="";
    private String tvForgotPassword="";
    /**
     * The key tvDetailPhoneverification has a lower-case v. Lookup is case-sensitive, so the JSON
     * must spell it the same way or this field stays "".
     */
    private String tvDetailPhoneverification="";
    private String btnSendCode="";
    private String btnVerifyPassword="";
    private BackgroundColor backgroundColor;



    public PhoneVerificationModel(JSONObject jsonObject) {

        // Keys are read in field order. When a read throws, the catch prints the trace and leaves
        // later strings at "" and backgroundColor null, while earlier fields keep what was read.
        try {
            if (jsonObject!=null) {

                toolbarTitle = jsonObject.has("toolbar_title") ? jsonObject.getString("toolbar_title") : "";

                textCountry = jsonObject.has("textCountry") ? jsonObject.getString("textCountry") : "";

                textNumber = jsonObject.has("textNumber") ? jsonObject.getString("textNumber") : "";

                tvPasswordPhoneVerification = jsonObject.has("tvPasswordPhoneVerification") ? jsonObject.getString("tvPasswordPhoneVerification") : "";

                tvForgotPassword = jsonObject.has("tvForgotPassword") ? jsonObject.getString("tvForgotPassword") : "";

                tvDetailPhoneverification = jsonObject.has("tvDetailPhoneverification") ? jsonObject.getString("tvDetailPhoneverification") : "";

                btnSendCode = jsonObject.has("btnSendCode") ? jsonObject.getString("btnSendCode") : "";

                btnVerifyPassword = jsonObject.has("btnVerifyPassword") ? jsonObject.getString("btnVerifyPassword") : "";

                // A background_main_color entry that is present but not a JSON object makes
                // getJSONObject throw, which leaves this field null.
                backgroundColor = new BackgroundColor(jsonObject.has("background_main_color") ? jsonObject.getJSONObject("background_main_color") : null);

            }else
                backgroundColor = new BackgroundColor(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public String getBtnSendCode() {
        return btnSendCode;
    }

    public String getBtnVerifyPassword() {
        return btnVerifyPassword;
    }

    public String getTextCountry() {
        return textCountry;
    }

    public String getTextNumber() {
        return textNumber;
    }

    public String getToolbar_title() {
        return toolbarTitle;
    }

    public String getTvDetailPhoneverification() {
        return tvDetailPhoneverification;
    }

    public String getTvForgotPassword() {
        return tvForgotPassword;
    }

    public String getTvPasswordPhoneVerification() {
        return tvPasswordPhoneVerification;
    }

    /**
     * Accepts null, after which getBackgroundColor returns null.
     */
    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBtnSendCode(String btnSendCode) {
        this.btnSendCode = btnSendCode;
    }

    public void setBtnVerifyPassword(String btnVerifyPassword) {
        this.btnVerifyPassword = btnVerifyPassword;
    }

    public void setTextCountry(String textCountry) {
        this.textCountry = textCountry;
    }

    public void setTextNumber(String textNumber) {
        this.textNumber = textNumber;
    }

    public void setToolbar_title(String toolbar_title) {
        this.toolbarTitle = toolbar_title;
    }

    public void setTvDetailPhoneverification(String tvDetailPhoneverification) {
        this.tvDetailPhoneverification = tvDetailPhoneverification;
    }

    public void setTvForgotPassword(String tvForgotPassword) {
        this.tvForgotPassword = tvForgotPassword;
    }

    public void setTvPasswordPhoneVerification(String tvPasswordPhoneVerification) {
        this.tvPasswordPhoneVerification = tvPasswordPhoneVerification;
    }
}
