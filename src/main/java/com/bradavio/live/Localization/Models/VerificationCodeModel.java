/*
 * Reads four text values and a BackgroundColor from a JSONObject, taking each string only when its
 * key is present and otherwise leaving it as "". Construction catches and prints any exception, so
 * a failure partway through leaves later fields at their defaults and backgroundMainColor null.
 * Getter and setter names mirror the JSON key spelling: snake_case for three of them and camelCase
 * for tvBradavioHeader.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class VerificationCodeModel {
    private String toolbarTitle = "";

    private String tvBradavioHeader = "";
    private String tvEnterCode = "";

    private String tbSkipOtpVerification = "";
    /**
     * This field has no initializer; it is non-null after construction unless a read throws before
     * its assignment.
     */
    private BackgroundColor backgroundMainColor;

    /**
     * The key styles are mixed. tvBradavioHeader is camelCase, while toolbar_title, tv_enter_code
     * and tb_skip_otp_verification are snake_case. Each must match the incoming JSON exactly, or
     * the field stays "". A null object gives "" strings plus BackgroundColor(null).
     */
    public VerificationCodeModel(JSONObject verificationCodeJsonObject) {
        try{
            if(verificationCodeJsonObject != null) {
                this.toolbarTitle = verificationCodeJsonObject.has("toolbar_title") ? verificationCodeJsonObject.getString("toolbar_title") : "";
                this.tvBradavioHeader = verificationCodeJsonObject.has("tvBradavioHeader") ? verificationCodeJsonObject.getString("tvBradavioHeader") : "";
                this.tvEnterCode = verificationCodeJsonObject.has("tv_enter_code") ? verificationCodeJsonObject.getString("tv_enter_code") : "";
                this.tbSkipOtpVerification = verificationCodeJsonObject.has("tb_skip_otp_verification") ? verificationCodeJsonObject.getString("tb_skip_otp_verification") : "";
                // If background_main_color is present but is not an object, getJSONObject throws,
                // leaving all four strings set and this field null.
                this.backgroundMainColor = new BackgroundColor(verificationCodeJsonObject.has("background_main_color") ? verificationCodeJsonObject.getJSONObject("background_main_color") : null);


            }else {
                backgroundMainColor = new BackgroundColor(null);
            }
        }catch (Exception e){
            // Because the exception is printed and swallowed, the object is returned even when
            // parsing stopped early.
            e.printStackTrace();
        }
    }

    public BackgroundColor getBackground_main_color() {
        return backgroundMainColor;
    }

    public void setBackground_main_color(BackgroundColor backgroundMainColor) {
        this.backgroundMainColor = backgroundMainColor;
    }

    public String getTv_enter_code() {
        return tvEnterCode;
    }

    public void setTv_enter_code(String tvEnterCode) {
        this.tvEnterCode = tvEnterCode;
    }

    public String getTb_skip_otp_verification() {
        return tbSkipOtpVerification;
    }

    public void setTb_skip_otp_verification(String tbSkipOtpVerification) {
        this.tbSkipOtpVerification = tbSkipOtpVerification;
    }

    /**
     * Returns the value read from the toolbar_title key; its setter replaces that value with no
     * null check.
     */
    public String getToolbar_title() {
        return toolbarTitle;
    }

    public void setToolbar_title(String toolbar_title) {
        this.toolbarTitle = toolbar_title;
    }

    public String getTvBradavioHeader() {
        return tvBradavioHeader;
    }

    public void setTvBradavioHeader(String tvBradavioHeader) {
        this.tvBradavioHeader = tvBradavioHeader;
    }
}
