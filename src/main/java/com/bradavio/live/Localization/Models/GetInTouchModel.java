/*
 * Reads nine strings and one nested background object from a JSONObject into fields served by
 * getters and setters, with each string defaulting to "" when its key is missing. It differs from
 * the sibling models in two ways. A null JSONObject leaves the background field null, because
 * there is no else branch that builds it from null. Only JSONException is caught.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInTouchModel {

    private String tvHeaderGetInTouch="";
    private String tvEmail="";
    private String tvMessage="";
    private String etQuestionGetInTouch="";
    private String tvSelectAction="";
    private String btnInquiry="";
    private String btnComplain="";
    private String btnAdvertising="";
    private String btnSubmitGetInTouch="";
    /**
     * Has no initializer and no null-input branch, so getBackground_main_color returns null for a
     * model built from null, or for one whose parsing threw before the last assignment.
     */
    private BackgroundColor backgroundMainColor;

    public GetInTouchModel(JSONObject jsonObject) {

        // Only JSONException is handled here. Any other exception raised inside, such as one from
        // the BackgroundColor constructor, propagates out, and no GetInTouchModel is created.
        try {

            if (jsonObject!=null) {

                tvHeaderGetInTouch = jsonObject.has("tvHeaderGetInTouch") ? jsonObject.getString("tvHeaderGetInTouch") : "";

                // tv_email, tv_message and tv_select_action are snake_case keys, while the rest
                // are camelCase. If a key is renamed in the JSON but not in these literals, has()
                // returns false and the field yields "".
                tvEmail = jsonObject.has("tv_email") ? jsonObject.getString("tv_email") : "";

                tvMessage = jsonObject.has("tv_message") ? jsonObject.getString("tv_message") : "";

                etQuestionGetInTouch = jsonObject.has("etQuestionGetInTouch") ? jsonObject.getString("etQuestionGetInTouch") : "";

                tvSelectAction = jsonObject.has("tv_select_action") ? jsonObject.getString("tv_select_action") : "";

                btnInquiry = jsonObject.has("btnInquiry") ? jsonObject.getString("btnInquiry") : "";

                btnComplain = jsonObject.has("btnComplain") ? jsonObject.getString("btnComplain") : "";

                btnAdvertising = jsonObject.has("btnAdvertising") ? jsonObject.getString("btnAdvertising") : "";

                btnSubmitGetInTouch = jsonObject.has("btnSubmitGetInTouch") ? jsonObject.getString("btnSubmitGetInTouch") : "";

                // Assigned last, so a failure on any earlier getString, or a non-object value
                // under background_main_color, leaves it null.
                backgroundMainColor = new BackgroundColor(jsonObject.has("background_main_color") ? jsonObject.getJSONObject("background_main_color") : null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BackgroundColor getBackground_main_color() {
        return backgroundMainColor;
    }

    public String getBtnAdvertising() {
        return btnAdvertising;
    }

    public String getBtnComplain() {
        return btnComplain;
    }

    public String getBtnInquiry() {
        return btnInquiry;
    }

    public String getBtnSubmitGetInTouch() {
        return btnSubmitGetInTouch;
    }

    public String getEtQuestionGetInTouch() {
        return etQuestionGetInTouch;
    }

    public String getTvHeaderGetInTouch() {
        return tvHeaderGetInTouch;
    }

    public String getTv_email() {
        return tvEmail;
    }

    public String getTv_message() {
        return tvMessage;
    }

    public String getTv_select_action() {
        return tvSelectAction;
    }

    public void setBackground_main_color(BackgroundColor background_main_color) {
        this.backgroundMainColor = background_main_color;
    }

    public void setBtnAdvertising(String btnAdvertising) {
        this.btnAdvertising = btnAdvertising;
    }

    public void setBtnComplain(String btnComplain) {
        this.btnComplain = btnComplain;
    }

    public void setBtnInquiry(String btnInquiry) {
        this.btnInquiry = btnInquiry;
    }

    public void setBtnSubmitGetInTouch(String btnSubmitGetInTouch) {
        this.btnSubmitGetInTouch = btnSubmitGetInTouch;
    }

    public void setEtQuestionGetInTouch(String etQuestionGetInTouch) {
        this.etQuestionGetInTouch = etQuestionGetInTouch;
    }

    public void setTvHeaderGetInTouch(String tvHeaderGetInTouch) {
        this.tvHeaderGetInTouch = tvHeaderGetInTouch;
    }

    public void setTv_email(String tv_email) {
        this.tvEmail = tv_email;
    }

    public void setTv_message(String tv_message) {
        this.tvMessage = tv_message;
    }

    public void setTv_select_action(String tv_select_action) {
        this.tvSelectAction = tv_select_action;
    }
}
