/*
 * Turns one JSONObject into twelve text values plus a BackgroundColor, and exposes each through a
 * getter and setter pair. The constructor reads every string with the same rule: if the key is
 * present it calls getString, otherwise the field keeps "". The nested background_main_color
 * object is passed to BackgroundColor's constructor, or null is passed when that key is absent or
 * the whole input is null. Any exception thrown while reading is caught and printed, so
 * construction still returns, but fields after the failing key keep their defaults.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class SendBradavioModel {


    /**
     * Every string field starts as "", so a getter returns "" rather than null for a missing key,
     * unless a setter later stores null.
     */
    private String tvHeaderSendBradavio = "";
    private String tvWhatsYourQuestion = "";
    private String etQuestionSendBradavio = "";
    private String tvFieldsSendBradavio = "";
    private String etOptionASendBradavio = "";
    private String etOptionBSendBradavio = "";
    private String etOptionCSendBradavio = "";
    private String tvChooseCorrectOption = "";
    private String btnOptionA = "";
    private String btnOptionB = "";
    private String btnOptionC = "";
    private String btnSubmitSendBradavio = "";
    /**
     * Unlike the strings, this field has no initializer. It is null until the constructor reaches
     * its BackgroundColor assignment, and it stays null if an exception is thrown before that.
     */
    private BackgroundColor backgroundMainColor;




    /**
     * Keys are read in declaration order inside one try block, so a throw at any key skips every
     * read after it. For example, if background_main_color holds a string instead of an object,
     * getJSONObject throws: the twelve strings are already set and backgroundMainColor is left
     * null.
     */
    public SendBradavioModel(JSONObject sendBradavioModelJsonObject) {
        try{
            if(sendBradavioModelJsonObject != null) {


                // The has() check is what supplies the "" fallback. Without it, a missing key
                // would make getString throw and abort the remaining reads.
                this.tvHeaderSendBradavio = sendBradavioModelJsonObject.has("tvHeaderSendBradavio") ? sendBradavioModelJsonObject.getString("tvHeaderSendBradavio") : "";
                this.tvWhatsYourQuestion = sendBradavioModelJsonObject.has("tvWhatsYourQuestion") ? sendBradavioModelJsonObject.getString("tvWhatsYourQuestion") : "";
                this.etQuestionSendBradavio = sendBradavioModelJsonObject.has("etQuestionSendBradavio") ? sendBradavioModelJsonObject.getString("etQuestionSendBradavio") : "";
                this.tvFieldsSendBradavio = sendBradavioModelJsonObject.has("tvFieldsSendBradavio") ? sendBradavioModelJsonObject.getString("tvFieldsSendBradavio") : "";
                // These three JSON keys have an underscore (etOptionA_SendBradavio and so on) that
                // the field names drop. Renaming either side without the other makes has() return
                // false, and the field quietly falls back to "".
                this.etOptionASendBradavio = sendBradavioModelJsonObject.has("etOptionA_SendBradavio") ? sendBradavioModelJsonObject.getString("etOptionA_SendBradavio") : "";
                this.etOptionBSendBradavio = sendBradavioModelJsonObject.has("etOptionB_SendBradavio") ? sendBradavioModelJsonObject.getString("etOptionB_SendBradavio") : "";
                this.etOptionCSendBradavio = sendBradavioModelJsonObject.has("etOptionC_SendBradavio") ? sendBradavioModelJsonObject.getString("etOptionC_SendBradavio") : "";
                this.tvChooseCorrectOption = sendBradavioModelJsonObject.has("tvChooseCorrectOption") ? sendBradavioModelJsonObject.getString("tvChooseCorrectOption") : "";
                this.btnOptionA = sendBradavioModelJsonObject.has("btnOptionA") ? sendBradavioModelJsonObject.getString("btnOptionA") : "";
                this.btnOptionB = sendBradavioModelJsonObject.has("btnOptionB") ? sendBradavioModelJsonObject.getString("btnOptionB") : "";
                this.btnOptionC = sendBradavioModelJsonObject.has("btnOptionC") ? sendBradavioModelJsonObject.getString("btnOptionC") : "";
                this.btnSubmitSendBradavio = sendBradavioModelJsonObject.has("btnSubmitSendBradavio") ? sendBradavioModelJsonObject.getString("btnSubmitSendBradavio") : "";
                // BackgroundColor always receives either the nested object or null, so a missing
                // key and a null input both reach it as null.
                this.backgroundMainColor = new BackgroundColor(sendBradavioModelJsonObject.has("background_main_color") ? sendBradavioModelJsonObject.getJSONObject("background_main_color") : null);


            }else {
                // A null input skips all string reads, which leaves every string at "" while still
                // giving a non-null BackgroundColor.
                backgroundMainColor = new BackgroundColor(null);
            }
        }catch (Exception e){
            // Errors are only printed, not rethrown, so callers get a partly filled object with no
            // signal that parsing stopped early.
            e.printStackTrace();
        }
    }




    public String getTvHeaderSendBradavio() {
        return tvHeaderSendBradavio;
    }

    public void setTvHeaderSendBradavio(String tvHeaderSendBradavio) {
        this.tvHeaderSendBradavio = tvHeaderSendBradavio;
    }

    public String getTvWhatsYourQuestion() {
        return tvWhatsYourQuestion;
    }

    public void setTvWhatsYourQuestion(String tvWhatsYourQuestion) {
        this.tvWhatsYourQuestion = tvWhatsYourQuestion;
    }

    public String getEtQuestionSendBradavio() {
        return etQuestionSendBradavio;
    }

    public void setEtQuestionSendBradavio(String etQuestionSendBradavio) {
        this.etQuestionSendBradavio = etQuestionSendBradavio;
    }

    public String getTvFieldsSendBradavio() {
        return tvFieldsSendBradavio;
    }

    public void setTvFieldsSendBradavio(String tvFieldsSendBradavio) {
        this.tvFieldsSendBradavio = tvFieldsSendBradavio;
    }

    /**
     * Accessor names keep the underscore of the JSON key (etOptionA_SendBradavio) even though the
     * field name does not, so callers must use the underscored names.
     */
    public String getEtOptionA_SendBradavio() {
        return etOptionASendBradavio;
    }

    public void setEtOptionA_SendBradavio(String etOptionASendBradavio) {
        this.etOptionASendBradavio = etOptionASendBradavio;
    }

    public String getEtOptionB_SendBradavio() {
        return etOptionBSendBradavio;
    }

    public void setEtOptionB_SendBradavio(String etOptionBSendBradavio) {
        this.etOptionBSendBradavio = etOptionBSendBradavio;
    }

    public String getEtOptionC_SendBradavio() {
        return etOptionCSendBradavio;
    }

    public void setEtOptionC_SendBradavio(String etOptionCSendBradavio) {
        this.etOptionCSendBradavio = etOptionCSendBradavio;
    }

    public String getTvChooseCorrectOption() {
        return tvChooseCorrectOption;
    }

    public void setTvChooseCorrectOption(String tvChooseCorrectOption) {
        this.tvChooseCorrectOption = tvChooseCorrectOption;
    }

    public String getBtnOptionA() {
        return btnOptionA;
    }

    public void setBtnOptionA(String btnOptionA) {
        this.btnOptionA = btnOptionA;
    }

    public String getBtnOptionB() {
        return btnOptionB;
    }

    public void setBtnOptionB(String btnOptionB) {
        this.btnOptionB = btnOptionB;
    }

    public String getBtnOptionC() {
        return btnOptionC;
    }

    public void setBtnOptionC(String btnOptionC) {
        this.btnOptionC = btnOptionC;
    }

    public String getBtnSubmitSendBradavio() {
        return btnSubmitSendBradavio;
    }

    public void setBtnSubmitSendBradavio(String btnSubmitSendBradavio) {
        this.btnSubmitSendBradavio = btnSubmitSendBradavio;
    }

    /**
     * Returns null only if the constructor threw before assigning the field, or if a setter stored
     * null.
     */
    public BackgroundColor getBackground_main_color() {
        return backgroundMainColor;
    }

    public void setBackground_main_color(BackgroundColor background_main_color) {
        this.backgroundMainColor = background_main_color;
    }
}
