/*
 * Copies eleven string values and two nested background objects out of one JSONObject into fields,
 * which plain getters and setters then expose. Each string field starts as "" and is overwritten
 * only when its key is present, so a missing key reads back as "" rather than null. The two
 * BackgroundColor fields are built from their nested objects when those keys exist and from null
 * otherwise, so on the normal path callers get an instance either way. All parsing happens once in
 * the constructor; the setters later replace values with no JSON involved.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class CashWithdrawlModel {


    /**
     * Every string field defaults to "", which is what its getter returns when the key is absent
     * or the constructor received null.
     */
    private String tvCashoutHeader="";
    private String tvDetailWarning="";
    /**
     * Filled from the snake_case key tv_tax_note, unlike the camelCase keys around it. Its
     * accessors, getTv_tax_note and setTv_tax_note, follow that key rather than the field name.
     */
    private String tvTaxNote="";
    private String btnCashout="";
    private String ftLeftTabText="";
    private String ftRightTabText="";
    private String etFirstNameCashout="";
    private String etLastNameCashout="";
    private String etCnicCashout="";
    private String tvTitleAmount="";
    private String tvMinimumAmount="";
    /**
     * Stays null only if an exception is thrown in the constructor before this field is assigned.
     */
    private BackgroundColor bgCashWithdrawl;
    private BackgroundColor bgEasyPaisaWithdrawl;


    /**
     * Each key is checked with has() before getString(), so a missing key falls back to "" instead
     * of throwing. Assignments run top to bottom. If a get call throws, fields assigned earlier
     * keep their JSON values, later strings keep "", and the backgrounds may stay null.
     */
    public CashWithdrawlModel(JSONObject jsonObject) {
        try {

            if (jsonObject!=null) {

                tvCashoutHeader = jsonObject.has("tvCashoutHeader") ? jsonObject.getString("tvCashoutHeader") : "";

                tvDetailWarning = jsonObject.has("tvDetailWarning") ? jsonObject.getString("tvDetailWarning") : "";

                tvTaxNote = jsonObject.has("tv_tax_note") ? jsonObject.getString("tv_tax_note") : "";

                btnCashout = jsonObject.has("btnCashout") ? jsonObject.getString("btnCashout") : "";

                ftLeftTabText = jsonObject.has("ftLeftTabText") ? jsonObject.getString("ftLeftTabText") : "";

                ftRightTabText = jsonObject.has("ftRightTabText") ? jsonObject.getString("ftRightTabText") : "";

                etFirstNameCashout = jsonObject.has("etFirstNameCashout") ? jsonObject.getString("etFirstNameCashout") : "";

                etLastNameCashout = jsonObject.has("etLastNameCashout") ? jsonObject.getString("etLastNameCashout") : "";

                etCnicCashout = jsonObject.has("etCnicCashout") ? jsonObject.getString("etCnicCashout") : "";

                tvTitleAmount = jsonObject.has("tvTitleAmount") ? jsonObject.getString("tvTitleAmount") : "";

                tvMinimumAmount = jsonObject.has("tvMinimumAmount") ? jsonObject.getString("tvMinimumAmount") : "";

                // getJSONObject throws JSONException when this key holds a non-object value, such
                // as a bare string. Control then jumps to the catch, and both background fields
                // stay null.
                bgCashWithdrawl = new BackgroundColor(jsonObject.has("bgCashWithdrawl") ? jsonObject.getJSONObject("bgCashWithdrawl") : null);

                bgEasyPaisaWithdrawl = new BackgroundColor(jsonObject.has("bgEasyPaisaWithdrawl") ? jsonObject.getJSONObject("bgEasyPaisaWithdrawl") : null);

            }else {
                // With no JSON at all, the strings keep their "" defaults and both backgrounds are
                // still built from null, so the getters return instances here too.
                bgCashWithdrawl = new BackgroundColor(null);
                bgEasyPaisaWithdrawl = new BackgroundColor(null);
            }

        } catch (Exception e) {
            // Because Exception is caught, errors from the BackgroundColor constructor are
            // swallowed as well. The caller still gets the object, holding whatever fields were
            // set before the failure.
            e.printStackTrace();
        }

    }


    public BackgroundColor getBgCashWithdrawl() {
        return bgCashWithdrawl;
    }

    public BackgroundColor getBgEasyPaisaWithdrawl() {
        return bgEasyPaisaWithdrawl;
    }

    public String getBtnCashout() {
        return btnCashout;
    }

    public String getEtCnicCashout() {
        return etCnicCashout;
    }

    public String getEtFirstNameCashout() {
        return etFirstNameCashout;
    }

    public String getEtLastNameCashout() {
        return etLastNameCashout;
    }

    public String getFtLeftTabText() {
        return ftLeftTabText;
    }

    public String getFtRightTabText() {
        return ftRightTabText;
    }

    public String getTvCashoutHeader() {
        return tvCashoutHeader;
    }

    public String getTvDetailWarning() {
        return tvDetailWarning;
    }

    public String getTvMinimumAmount() {
        return tvMinimumAmount;
    }

    public String getTvTitleAmount() {
        return tvTitleAmount;
    }

    public String getTv_tax_note() {
        return tvTaxNote;
    }

    /**
     * Accepts null. After that, getBgCashWithdrawl returns null even though construction normally
     * fills it.
     */
    public void setBgCashWithdrawl(BackgroundColor bgCashWithdrawl) {
        this.bgCashWithdrawl = bgCashWithdrawl;
    }

    public void setBgEasyPaisaWithdrawl(BackgroundColor bgEasyPaisaWithdrawl) {
        this.bgEasyPaisaWithdrawl = bgEasyPaisaWithdrawl;
    }

    public void setBtnCashout(String btnCashout) {
        this.btnCashout = btnCashout;
    }

    public void setEtCnicCashout(String etCnicCashout) {
        this.etCnicCashout = etCnicCashout;
    }

    public void setEtFirstNameCashout(String etFirstNameCashout) {
        this.etFirstNameCashout = etFirstNameCashout;
    }

    public void setEtLastNameCashout(String etLastNameCashout) {
        this.etLastNameCashout = etLastNameCashout;
    }

    public void setFtLeftTabText(String ftLeftTabText) {
        this.ftLeftTabText = ftLeftTabText;
    }

    public void setFtRightTabText(String ftRightTabText) {
        this.ftRightTabText = ftRightTabText;
    }

    public void setTvCashoutHeader(String tvCashoutHeader) {
        this.tvCashoutHeader = tvCashoutHeader;
    }

    public void setTvDetailWarning(String tvDetailWarning) {
        this.tvDetailWarning = tvDetailWarning;
    }

    public void setTvMinimumAmount(String tvMinimumAmount) {
        this.tvMinimumAmount = tvMinimumAmount;
    }

    public void setTvTitleAmount(String tvTitleAmount) {
        this.tvTitleAmount = tvTitleAmount;
    }

    public void setTv_tax_note(String tv_tax_note) {
        this.tvTaxNote = tv_tax_note;
    }
}
