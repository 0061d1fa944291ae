/*
 * Parses the welcome dialog's content from a JSON response: display texts, a power-up count model,
 * a background colour model and three notification entries taken from a nested notification object
 * under day1, day2 and day3. Text fields default to empty strings and are overwritten only when
 * their key exists. Each nested model is built by passing either the sub-object or null to its own
 * constructor, which applies the same empty-or-zero fallbacks. The fields are assigned in a fixed
 * order inside one try block, so a failing lookup leaves every later field at its default or null.
 */
package com.bradavio.live.model.dialog.welcome;

import org.json.JSONObject;

public class WelcomeDialogModel {
    private String amountStreak;
    private BackgroundColor backgroundColor;
    private WelcomeNotificationModel day1;
    private WelcomeNotificationModel day2;
    private WelcomeNotificationModel day3;
    private String descriptionButton;
    private String descriptionMain;
    private String descriptionNotification;
    private String descriptionStreak;
    private String logo;
    private PowerUpsDataModel powerUpsDataModel;

    public WelcomeDialogModel(JSONObject responseObject) {
        // Only the six strings get defaults here; the nested models are set inside the try and can
        // remain null.
        this.logo = "";
        this.descriptionMain = "";
        this.descriptionStreak = "";
        this.amountStreak = "";
        this.descriptionButton = "";
        this.descriptionNotification = "";
        try {
            if (responseObject != null) {
                this.logo = responseObject.has("logo") ? responseObject.getString("logo") : "";
                this.descriptionMain = responseObject.has("description_main") ? responseObject.getString("description_main") : "";
                this.descriptionStreak = responseObject.has("description_streak") ? responseObject.getString("description_streak") : "";
                this.amountStreak = responseObject.has("amount_streak") ? responseObject.getString("amount_streak") : "";
                this.descriptionButton = responseObject.has("description_button") ? responseObject.getString("description_button") : "";
                this.descriptionNotification = responseObject.has("description_notification") ? responseObject.getString("description_notification") : "";
                // power_ups_data is parsed before the notification days, so a malformed
                // notification entry cannot stop the counts from being set.
                this.powerUpsDataModel = new PowerUpsDataModel(responseObject.has("power_ups_data") ? responseObject.getJSONObject("power_ups_data") : null);
                // Each day re-reads the notification object. An absent day key yields a model
                // built from null with empty id, title and description; for example, a
                // notification holding only day1 gives empty day2 and day3. If notification itself
                // is not an object, getJSONObject throws here, leaving day1 to day3 and
                // backgroundColor null.
                this.day1 = new WelcomeNotificationModel((responseObject.has("notification") && responseObject.getJSONObject("notification").has("day1")) ? responseObject.getJSONObject("notification").getJSONObject("day1") : null);
                this.day2 = new WelcomeNotificationModel((responseObject.has("notification") && responseObject.getJSONObject("notification").has("day2")) ? responseObject.getJSONObject("notification").getJSONObject("day2") : null);
                this.day3 = new WelcomeNotificationModel((responseObject.has("notification") && responseObject.getJSONObject("notification").has("day3")) ? responseObject.getJSONObject("notification").getJSONObject("day3") : null);
                this.backgroundColor = new BackgroundColor(responseObject.has("background_main_color") ? responseObject.getJSONObject("background_main_color") : null);
                // Returning early stops the null-response assignments below from replacing the
                // models that were just parsed.
                return;
            }
            // For a null response, the power-up and colour models get zero and empty values, but
            // day1 to day3 are not assigned and remain null.
            this.powerUpsDataModel = new PowerUpsDataModel(null);
            this.backgroundColor = new BackgroundColor(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAmount_streak() {
        return this.amountStreak;
    }

    public BackgroundColor getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * This may return null, after a null response or a parsing failure before the day entries were
     * built.
     */
    public WelcomeNotificationModel getDay1() {
        return this.day1;
    }

    public WelcomeNotificationModel getDay2() {
        return this.day2;
    }

    public WelcomeNotificationModel getDay3() {
        return this.day3;
    }

    public String getDescription_button() {
        return this.descriptionButton;
    }

    public String getDescription_main() {
        return this.descriptionMain;
    }

    public String getDescription_notification() {
        return this.descriptionNotification;
    }

    public String getDescription_streak() {
        return this.descriptionStreak;
    }

    public String getLogo() {
        return this.logo;
    }

    /**
     * This is null only if parsing threw at or before the power_ups_data lookup.
     */
    public PowerUpsDataModel getPowerUpsDataModel() {
        return this.powerUpsDataModel;
    }

    public void setAmount_streak(String str) {
        this.amountStreak = str;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDay1(WelcomeNotificationModel welcomeNotificationModel) {
        this.day1 = welcomeNotificationModel;
    }

    public void setDay2(WelcomeNotificationModel welcomeNotificationModel) {
        this.day2 = welcomeNotificationModel;
    }

    public void setDay3(WelcomeNotificationModel welcomeNotificationModel) {
        this.day3 = welcomeNotificationModel;
    }

    public void setDescription_button(String str) {
        this.descriptionButton = str;
    }

    public void setDescription_main(String str) {
        this.descriptionMain = str;
    }

    public void setDescription_notification(String str) {
        this.descriptionNotification = str;
    }

    public void setDescription_streak(String str) {
        this.descriptionStreak = str;
    }

    public void setLogo(String str) {
        this.logo = str;
    }

    public void setPowerUpsDataModel(PowerUpsDataModel powerUpsDataModel) {
        this.powerUpsDataModel = powerUpsDataModel;
    }
}
