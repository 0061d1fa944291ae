/*
 * Maps one JSONObject onto seventeen text values and a BackgroundColor, and exposes each through a
 * getter and setter pair. Each string key is spelled the same as its field and is read with has()
 * before getString, so a missing key leaves "". The background_main_color key is read as a nested
 * object and passed to BackgroundColor, with null passed when the key is absent. A null input
 * leaves every string at "" and builds BackgroundColor(null). Any exception during reading is
 * caught and printed, so construction always returns but may stop partway through the keys.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class SignupProfileModel {

    /**
     * All strings default to "", which is what callers see for any key the JSON omits.
     */
    private String tvCreateProfile = "";
    private String etUsernameNameSetup = "";
    private String tvUsernameStatusNameSetup = "";
    private String etEnterPasswordNameSetup = "";
    private String tvEnterPasswordNameSetup = "";
    private String etConfirmPasswordNameSetup = "";
    private String tvConfirmPasswordNameSetup = "";
    private String tvAdvance = "";
    private String btnNextNameSetup = "";
    private String tvPolicyNameSetup = "";

    private String tvTermsNameSetup = "";
    private String tvAndNameSetup = "";
    private String tvPrivacyNameSetup = "";
    private String etReferralNameSetup = "";
    private String cbTermsAndConditions = "";
    private String tvInviteFriends = "";
    private String updateUserName = "";
    /**
     * This field has no default and is assigned last in the non-null branch. It is therefore the
     * one field that can be null after construction, if any read in that branch throws.
     */
    private BackgroundColor backgroundMainColor;




    /**
     * Order matters only on failure, because the reads run top to bottom in one try block. If the
     * read of tvPolicyNameSetup, the tenth key, were to throw, the first nine strings would be
     * set, that one and the seven after it would stay "", and backgroundMainColor would stay null.
     */
    public SignupProfileModel(JSONObject signupProfileModelJsonObject) {

        try{
            if(signupProfileModelJsonObject != null) {


                // Each line uses the pattern has(key) ? getString(key) : "". The has() guard is
                // needed because getString throws on a missing key, which would abort every read
                // after it.
                this.tvCreateProfile = signupProfileModelJsonObject.has("tvCreateProfile") ? signupProfileModelJsonObject.getString("tvCreateProfile") : "";
                this.etUsernameNameSetup = signupProfileModelJsonObject.has("etUsernameNameSetup") ? signupProfileModelJsonObject.getString("etUsernameNameSetup") : "";
                this.tvUsernameStatusNameSetup = signupProfileModelJsonObject.has("tvUsernameStatusNameSetup") ? signupProfileModelJsonObject.getString("tvUsernameStatusNameSetup") : "";
                this.etEnterPasswordNameSetup = signupProfileModelJsonObject.has("etEnterPasswordNameSetup") ? signupProfileModelJsonObject.getString("etEnterPasswordNameSetup") : "";
                this.tvEnterPasswordNameSetup = signupProfileModelJsonObject.has("tvEnterPasswordNameSetup") ? signupProfileModelJsonObject.getString("tvEnterPasswordNameSetup") : "";
                this.etConfirmPasswordNameSetup = signupProfileModelJsonObject.has("etConfirmPasswordNameSetup") ? signupProfileModelJsonObject.getString("etConfirmPasswordNameSetup") : "";
                this.tvConfirmPasswordNameSetup = signupProfileModelJsonObject.has("tvConfirmPasswordNameSetup") ? signupProfileModelJsonObject.getString("tvConfirmPasswordNameSetup") : "";
                this.tvAdvance = signupProfileModelJsonObject.has("tvAdvance") ? signupProfileModelJsonObject.getString("tvAdvance") : "";
                this.btnNextNameSetup = signupProfileModelJsonObject.has("btnNextNameSetup") ? signupProfileModelJsonObject.getString("btnNextNameSetup") : "";
                this.tvPolicyNameSetup = signupProfileModelJsonObject.has("tvPolicyNameSetup") ? signupProfileModelJsonObject.getString("tvPolicyNameSetup") : "";
                this.tvTermsNameSetup = signupProfileModelJsonObject.has("tvTermsNameSetup") ? signupProfileModelJsonObject.getString("tvTermsNameSetup") : "";
                this.tvAndNameSetup = signupProfileModelJsonObject.has("tvAndNameSetup") ? signupProfileModelJsonObject.getString("tvAndNameSetup") : "";
                this.tvPrivacyNameSetup = signupProfileModelJsonObject.has("tvPrivacyNameSetup") ? signupProfileModelJsonObject.getString("tvPrivacyNameSetup") : "";
                this.etReferralNameSetup = signupProfileModelJsonObject.has("etReferralNameSetup") ? signupProfileModelJsonObject.getString("etReferralNameSetup") : "";
                this.cbTermsAndConditions = signupProfileModelJsonObject.has("cbTermsAndConditions") ? signupProfileModelJsonObject.getString("cbTermsAndConditions") : "";
                this.tvInviteFriends = signupProfileModelJsonObject.has("tvInviteFriends") ? signupProfileModelJsonObject.getString("tvInviteFriends") : "";
                this.updateUserName = signupProfileModelJsonObject.has("updateUserName") ? signupProfileModelJsonObject.getString("updateUserName") : "";
                // A missing background_main_color passes null rather than skipping construction,
                // so the field is non-null whenever this line completes.
                this.backgroundMainColor = new BackgroundColor(signupProfileModelJsonObject.has("background_main_color") ? signupProfileModelJsonObject.getJSONObject("background_main_color") : null);


            }else {
                // The null-input branch sets only the BackgroundColor; the strings keep their ""
                // initializers.
                backgroundMainColor = new BackgroundColor(null);
            }
        }catch (Exception e){
            // The exception is printed and swallowed, so the caller cannot tell a partly read
            // object from a complete one.
            e.printStackTrace();
        }
    }



    /**
     * Getters return the stored field directly, so a value replaced through a setter is what every
     * later getter call sees.
     */
    public String getTvCreateProfile() {
        return tvCreateProfile;
    }

    public void setTvCreateProfile(String tvCreateProfile) {
        this.tvCreateProfile = tvCreateProfile;
    }

    public String getEtUsernameNameSetup() {
        return etUsernameNameSetup;
    }

    public void setEtUsernameNameSetup(String etUsernameNameSetup) {
        this.etUsernameNameSetup = etUsernameNameSetup;
    }

    public String getTvUsernameStatusNameSetup() {
        return tvUsernameStatusNameSetup;
    }

    public void setTvUsernameStatusNameSetup(String tvUsernameStatusNameSetup) {
        this.tvUsernameStatusNameSetup = tvUsernameStatusNameSetup;
    }

    public String getEtEnterPasswordNameSetup() {
        return etEnterPasswordNameSetup;
    }

    public void setEtEnterPasswordNameSetup(String etEnterPasswordNameSetup) {
        this.etEnterPasswordNameSetup = etEnterPasswordNameSetup;
    }

    public String getTvEnterPasswordNameSetup() {
        return tvEnterPasswordNameSetup;
    }

    public void setTvEnterPasswordNameSetup(String tvEnterPasswordNameSetup) {
        this.tvEnterPasswordNameSetup = tvEnterPasswordNameSetup;
    }

    public String getEtConfirmPasswordNameSetup() {
        return etConfirmPasswordNameSetup;
    }

    public void setEtConfirmPasswordNameSetup(String etConfirmPasswordNameSetup) {
        this.etConfirmPasswordNameSetup = etConfirmPasswordNameSetup;
    }

    public String getTvConfirmPasswordNameSetup() {
        return tvConfirmPasswordNameSetup;
    }

    public void setTvConfirmPasswordNameSetup(String tvConfirmPasswordNameSetup) {
        this.tvConfirmPasswordNameSetup = tvConfirmPasswordNameSetup;
    }

    /**
     * This getter sits apart from its setter, which follows the tvAdvance pair; both read and
     * write tvTermsNameSetup.
     */
    public String getTvTermsNameSetup() {
        return tvTermsNameSetup;
    }

    public String getTvAdvance() {
        return tvAdvance;
    }

    public void setTvAdvance(String tvAdvance) {
        this.tvAdvance = tvAdvance;
    }

    public void setTvTermsNameSetup(String tvTermsNameSetup) {
        this.tvTermsNameSetup = tvTermsNameSetup;
    }

    public String getTvAndNameSetup() {
        return tvAndNameSetup;
    }

    public void setTvAndNameSetup(String tvAndNameSetup) {
        this.tvAndNameSetup = tvAndNameSetup;
    }

    public String getTvPrivacyNameSetup() {
        return tvPrivacyNameSetup;
    }

    public void setTvPrivacyNameSetup(String tvPrivacyNameSetup) {
        this.tvPrivacyNameSetup = tvPrivacyNameSetup;
    }

    public String getEtReferralNameSetup() {
        return etReferralNameSetup;
    }

    public void setEtReferralNameSetup(String etReferralNameSetup) {
        this.etReferralNameSetup = etReferralNameSetup;
    }

    public String getCbTermsAndConditions() {
        return cbTermsAndConditions;
    }

    public void setCbTermsAndConditions(String cbTermsAndConditions) {
        this.cbTermsAndConditions = cbTermsAndConditions;
    }

    public String getTvInviteFriends() {
        return tvInviteFriends;
    }

    /**
     * Setters store whatever they receive, including null, with no check.
     */
    public void setTvInviteFriends(String tvInviteFriends) {
        this.tvInviteFriends = tvInviteFriends;
    }

    public String getBtnNextNameSetup() {
        return btnNextNameSetup;
    }

    public void setBtnNextNameSetup(String btnNextNameSetup) {
        this.btnNextNameSetup = btnNextNameSetup;
    }

    public String getTvPolicyNameSetup() {
        return tvPolicyNameSetup;
    }

    public void setTvPolicyNameSetup(String tvPolicyNameSetup) {
        this.tvPolicyNameSetup = tvPolicyNameSetup;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    /**
     * The accessor names use the JSON key spelling background_main_color rather than the field
     * name backgroundMainColor.
     */
    public BackgroundColor getBackground_main_color() {
        return backgroundMainColor;
    }

    public void setBackground_main_color(BackgroundColor background_main_color) {
        this.backgroundMainColor = background_main_color;
    }
}
