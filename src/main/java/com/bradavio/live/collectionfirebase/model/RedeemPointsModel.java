/*
 * Holds one redeem-points option for display: six map-valued reward groups and several display
 * strings with getter and setter pairs. Strings start empty, while the maps stay null until set.
 */
package com.bradavio.live.collectionfirebase.model;

import java.util.Map;

public class RedeemPointsModel {
    /**
     * Null until their setters run; callers must check before reading entries.
     */
    Map<String, Object> gold,silver, lifeline, plustime, bundle, reward_points;
    /**
     * Initialised to empty strings, so the getters return null only if a setter was given null.
     */
    String colorCode = "";
    String colorName = "";
    String description = "";
    String icon = "";
    String iconCircle = "";
    String title = "";
    /**
     * The getter and setter names keep the underscores, as in getAction_url and getDb_key.
     */
    String action_url="";
    String db_key="";

    /**
     * Returns the stored map itself, so the caller's changes are visible through this object.
     */
    public Map<String, Object> getReward_points() {
        return reward_points;
    }

    public void setReward_points(Map<String, Object> reward_points) {
        this.reward_points = reward_points;
    }

    public Map<String, Object> getSilver() {
        return silver;
    }

    public void setSilver(Map<String, Object> silver) {
        this.silver = silver;
    }

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public String getDb_key() {
        return db_key;
    }

    public void setDb_key(String db_key) {
        this.db_key = db_key;
    }

    public Map<String, Object> getGold() {
        return gold;
    }

    public void setGold(Map<String, Object> gold) {
        this.gold = gold;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconCircle() {
        return iconCircle;
    }

    public void setIconCircle(String iconCircle) {
        this.iconCircle = iconCircle;
    }

    public Map<String, Object> getLifeline() {
        return lifeline;
    }

    public void setLifeline(Map<String, Object> lifeline) {
        this.lifeline = lifeline;
    }

    public Map<String, Object> getPlustime() {
        return plustime;
    }

    public void setPlustime(Map<String, Object> plustime) {
        this.plustime = plustime;
    }

    public Map<String, Object> getBundle() {
        return bundle;
    }

    public void setBundle(Map<String, Object> bundle) {
        this.bundle = bundle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
