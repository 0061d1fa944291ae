/*
 * Builds four text values and a BackgroundColor from a JSONObject keyed in snake_case: logo,
 * tv_game_setting, tv_media, tv_language and background_main_color. Each missing key leaves its
 * string at "", and a null input produces only BackgroundColor(null). Getter and setter names
 * follow the snake_case keys rather than the camelCase fields.
 */
package com.bradavio.live.Localization.Models;

import com.bradavio.live.model.dialog.welcome.BackgroundColor;

import org.json.JSONObject;

public class SettingsModel {

    private String tvGameSetting = "";
    private String tvMedia = "";
    private String tvLanguage = "";
    private BackgroundColor backgroundMainColor;

    private String logo = "";


    public SettingsModel(JSONObject settingsJsonObject) {

        // logo is read first, so a throw from any later read still leaves logo set. If
        // background_main_color is not an object, getJSONObject throws; all four strings are then
        // filled but backgroundMainColor stays null.
        try{
            if(settingsJsonObject != null) {
                this.logo = settingsJsonObject.has("logo") ? settingsJsonObject.getString("logo") : "";
                this.tvGameSetting = settingsJsonObject.has("tv_game_setting") ? settingsJsonObject.getString("tv_game_setting") : "";
                this.tvMedia = settingsJsonObject.has("tv_media") ? settingsJsonObject.getString("tv_media") : "";
                this.tvLanguage = settingsJsonObject.has("tv_language") ? settingsJsonObject.getString("tv_language") : "";
                backgroundMainColor = new BackgroundColor(settingsJsonObject.has("background_main_color") ? settingsJsonObject.getJSONObject("background_main_color") : null);


            }else {
                backgroundMainColor = new BackgroundColor(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public BackgroundColor getBackground_main_color() {
        return backgroundMainColor;
    }

    public void setBackground_main_color(BackgroundColor background_main_color) {
        this.backgroundMainColor = background_main_color;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returns the value read from the tv_game_setting key, or "" when that key was absent.
     */
    public String getTv_game_setting() {
        return tvGameSetting;
    }

    public void setTv_game_setting(String tv_game_setting) {
        this.tvGameSetting = tv_game_setting;
    }

    public String getTv_media() {
        return tvMedia;
    }

    public void setTv_media(String tv_media) {
        this.tvMedia = tv_media;
    }

    public String getTv_language() {
        return tvLanguage;
    }

    public void setTv_language(String tv_language) {
        this.tvLanguage = tv_language;
    }
}
