/*
 * Builds the content of a power-up congratulation dialog from a JSON response: three text fields,
 * a nested power-up count model and a nested background colour model. Each key is read only if it
 * is present, so absent keys leave empty strings. The nested models are built from null when their
 * key or the whole response is missing, unless a lookup throws first.
 */
package com.bradavio.live.model.dialog.congratulations;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;
import com.bradavio.live.model.dialog.welcome.PowerUpsDataModel;

import org.json.JSONObject;

public class CongratulationPowerupModel {
    private String logo;
    private String descriptionMain;
    private String descriptionButton;
    private PowerUpsDataModel powerUpsDataModel;
    private BackgroundColor backgroundColor;

    public CongratulationPowerupModel(JSONObject responseObject) {
        // The defaults come before the try, so a missing key or a failure part-way still leaves
        // these strings empty rather than null.
        logo = "";
        descriptionMain = "";
        descriptionButton = "";
        try {
            if (responseObject != null) {
                logo = responseObject.has("logo") ? responseObject.getString("logo") : "";
                descriptionMain = responseObject.has("description_main") ? responseObject.getString("description_main") : "";
                descriptionButton = responseObject.has("description_button") ? responseObject.getString("description_button") : "";
                // If power_ups_data holds a value that is not a JSON object, getJSONObject throws.
                // The catch then leaves powerUpsDataModel and backgroundColor null, while the
                // strings above stay parsed.
                powerUpsDataModel = new PowerUpsDataModel(responseObject.has("power_ups_data") ? responseObject.getJSONObject("power_ups_data") : null);
                backgroundColor = new BackgroundColor(responseObject.has("background_main_color") ? responseObject.getJSONObject("background_main_color") : null);
            } else {
                // A null response still gets nested models built from null, so callers receive
                // zero counts and empty colour strings rather than null references.
                powerUpsDataModel = new PowerUpsDataModel(null);
                backgroundColor = new BackgroundColor(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BackgroundColor getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getDescription_button() {
        return this.descriptionButton;
    }

    public String getDescription_main() {
        return this.descriptionMain;
    }

    public String getLogo() {
        return this.logo;
    }

    public PowerUpsDataModel getPowerUpsDataModel() {
        return this.powerUpsDataModel;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDescription_button(String str) {
        this.descriptionButton = str;
    }

    public void setDescription_main(String str) {
        this.descriptionMain = str;
    }

    public void setLogo(String str) {
        this.logo = str;
    }

    public void setPowerUpsDataModel(PowerUpsDataModel powerUpsDataModel) {
        this.powerUpsDataModel = powerUpsDataModel;
    }
}
