/*
 * Copies eight strings and one nested background object out of a JSONObject. Each string defaults
 * to "" when its key is absent, and the BackgroundColor is built from the background_main_color
 * object or from null. The getters and setters only read and replace these fields, and no JSON
 * work happens after construction.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class GetStartedModel {


    private String logo="";
    private String btnGetStarted="";
    /**
     * Read from the key ColorBtnGetStarted, which starts with an upper-case C. Key lookup is
     * case-sensitive, so a JSON entry named colorBtnGetStarted would leave this field at "".
     */
    private String colorBtnGetStarted="";
    private String btnHowToWin="";
    private String tvPolicy="";
    private String tvTermsSigninFragment="";
    private String tvAnd="";
    private String tvPrivacySigninFragment="";
    /**
     * Named backgroundColor here but filled from the same background_main_color key the other
     * models use. Its accessors are getBackgroundColor and setBackgroundColor.
     */
    private BackgroundColor backgroundColor;



   /**
    * Assignments follow field order. If a get call throws, the catch prints the trace, every field
    * after the failing one keeps its default, and backgroundColor stays null.
    */
   public GetStartedModel(JSONObject jsonObject){

        try {
            if (jsonObject!=null) {

                logo = jsonObject.has("logo") ? jsonObject.getString("logo") : "";

                btnGetStarted = jsonObject.has("btnGetStarted") ? jsonObject.getString("btnGetStarted") : "";

                colorBtnGetStarted = jsonObject.has("ColorBtnGetStarted") ? jsonObject.getString("ColorBtnGetStarted") : "";

                btnHowToWin = jsonObject.has("btnHowToWin") ? jsonObject.getString("btnHowToWin") : "";

                tvPolicy = jsonObject.has("tvPolicy") ? jsonObject.getString("tvPolicy") : "";

                tvTermsSigninFragment = jsonObject.has("tvTermsSigninFragment") ? jsonObject.getString("tvTermsSigninFragment") : "";

                tvAnd = jsonObject.has("tvAnd") ? jsonObject.getString("tvAnd") : "";

                tvPrivacySigninFragment = jsonObject.has("tvPrivacySigninFragment") ? jsonObject.getString("tvPrivacySigninFragment") : "";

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

    public String getBtnGetStarted() {
        return btnGetStarted;
    }

    public String getBtnHowToWin() {
        return btnHowToWin;
    }

    public String getColorBtnGetStarted() {
        return colorBtnGetStarted;
    }

    public String getLogo() {
        return logo;
    }

    public String getTvAnd() {
        return tvAnd;
    }

    public String getTvPolicy() {
        return tvPolicy;
    }

    public String getTvPrivacySigninFragment() {
        return tvPrivacySigninFragment;
    }

    public String getTvTermsSigninFragment() {
        return tvTermsSigninFragment;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBtnGetStarted(String btnGetStarted) {
        this.btnGetStarted = btnGetStarted;
    }

    public void setBtnHowToWin(String btnHowToWin) {
        this.btnHowToWin = btnHowToWin;
    }

    public void setColorBtnGetStarted(String colorBtnGetStarted) {
        this.colorBtnGetStarted = colorBtnGetStarted;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTvAnd(String tvAnd) {
        this.tvAnd = tvAnd;
    }

    public void setTvPolicy(String tvPolicy) {
        this.tvPolicy = tvPolicy;
    }

    public void setTvPrivacySigninFragment(String tvPrivacySigninFragment) {
        this.tvPrivacySigninFragment = tvPrivacySigninFragment;
    }

    public void setTvTermsSigninFragment(String tvTermsSigninFragment) {
        this.tvTermsSigninFragment = tvTermsSigninFragment;
    }
}
