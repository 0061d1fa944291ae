/*
 * Reads one string and one nested background object from a JSONObject. tvPowerUp keeps "" when its
 * key is missing. The background is built from the background_main_color object, or from null,
 * including when the JSON itself is null.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class PowerUpModel {


    private String tvPowerUp="";
    private BackgroundColor backgroundMainColor;


    public PowerUpModel(JSONObject jsonObject) {
        try {
            if (jsonObject!=null){

                tvPowerUp = jsonObject.has("tvPowerUp") ? jsonObject.getString("tvPowerUp") : "";

                // If reading tvPowerUp or the getJSONObject call throws, the catch prints the
                // trace and this field remains null.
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

    public String getTvPowerUp() {
        return tvPowerUp;
    }

    public void setBackground_main_color(BackgroundColor background_main_color) {
        this.backgroundMainColor = background_main_color;
    }

    public void setTvPowerUp(String tvPowerUp) {
        this.tvPowerUp = tvPowerUp;
    }
}
