/*
 * Describes how one tile is drawn: two titles, a button, a time line, game-point labels, an
 * optional logo, a background image, a type string and a sort position. The constructor resets
 * every field so that no getter returns null on a new object: strings are empty, sizes 0.0f, flags
 * false and order 0. After that, each value changes only through its own setter. Nothing keeps
 * related fields consistent, for example logo against logoAvailable, or title2 against
 * singleTitle.
 */
package com.bradavio.live.model;

public class ShowTileModel {
    /**
     * Colours, font types, the logo dimension, the time and the point total are raw strings; any
     * parsing into colours, typefaces or numbers is done by the reader.
     */
    private String buttonColor, buttonText, buttonTextColor, gamePointTitle, gamePointTitleTextColor, logo, logoDimension, showType, tileImage, time, timeTextColor, title1, title1FontType, title1TextColor, title2, title2FontType, title2TextColor, totalGamePoints, totalGamePointsTextColor;
    /**
     * These flags are stored apart from the strings they relate to: logoAvailable can be true
     * while logo is empty, and singleTitle being true does not clear title2.
     */
    private boolean logoAvailable, singleTitle;
    /**
     * Sizes default to 0.0f, so a reader cannot tell an unset size from one explicitly set to
     * zero.
     */
    private float buttonTextSize, gamePointTitleTextSize, timeTextSize, title1TextSize, title2TextSize, totalGamePointsTextSize;
    /**
     * A plain int with no bounds: negative values are accepted, and two tiles can hold the same
     * value.
     */
    private int order;

    /**
     * The float, boolean and int assignments repeat the defaults Java already gives those fields.
     * The String assignments matter: they replace null with empty, so a new tile's text getters
     * return empty strings.
     */
    public ShowTileModel() {
        showType = "";
        tileImage = "";
        logo = "";
        title1 = "";
        title2 = "";
        buttonText = "";
        time = "";
        gamePointTitle = "";
        totalGamePoints = "";
        title1TextSize = 0.0f;
        title2TextSize = 0.0f;
        buttonTextSize = 0.0f;
        timeTextSize = 0.0f;
        totalGamePointsTextSize = 0.0f;
        gamePointTitleTextSize = 0.0f;
        title1TextColor = "";
        title2TextColor = "";
        buttonTextColor = "";
        buttonColor = "";
        timeTextColor = "";
        totalGamePointsTextColor = "";
        gamePointTitleTextColor = "";
        title1FontType = "";
        title2FontType = "";
        logoAvailable = false;
        singleTitle = false;
        logoDimension = "";
        order = 0;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public float getButtonTextSize() {
        return buttonTextSize;
    }

    public String getGamePointTitle() {
        return gamePointTitle;
    }

    public String getGamePointTitleTextColor() {
        return gamePointTitleTextColor;
    }

    public float getGamePointTitleTextSize() {
        return gamePointTitleTextSize;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoDimension() {
        return logoDimension;
    }

    /**
     * Returns the stored value as is; any sorting by it happens in callers.
     */
    public int getOrder() {
        return order;
    }

    public String getShowType() {
        return showType;
    }

    public String getTileImage() {
        return tileImage;
    }

    public String getTime() {
        return time;
    }

    public String getTimeTextColor() {
        return timeTextColor;
    }

    public float getTimeTextSize() {
        return timeTextSize;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle1FontType() {
        return title1FontType;
    }

    public String getTitle1TextColor() {
        return title1TextColor;
    }

    public float getTitle1TextSize() {
        return title1TextSize;
    }

    public String getTitle2() {
        return title2;
    }

    public String getTitle2FontType() {
        return title2FontType;
    }

    public String getTitle2TextColor() {
        return title2TextColor;
    }

    public float getTitle2TextSize() {
        return title2TextSize;
    }

    public String getTotalGamePoints() {
        return totalGamePoints;
    }

    public String getTotalGamePointsTextColor() {
        return totalGamePointsTextColor;
    }

    public float getTotalGamePointsTextSize() {
        return totalGamePointsTextSize;
    }

    /**
     * Returns the stored flag only; it does not inspect logo.
     */
    public boolean isLogoAvailable() {
        return logoAvailable;
    }

    /**
     * Returns the stored flag only; title2 keeps whatever value it has.
     */
    public boolean isSingleTitle() {
        return singleTitle;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setButtonTextSize(float buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
    }

    public void setGamePointTitle(String gamePointTitle) {
        this.gamePointTitle = gamePointTitle;
    }

    public void setGamePointTitleTextColor(String gamePointTitleTextColor) {
        this.gamePointTitleTextColor = gamePointTitleTextColor;
    }

    public void setGamePointTitleTextSize(float gamePointTitleTextSize) {
        this.gamePointTitleTextSize = gamePointTitleTextSize;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Setting this does not touch logo or logoDimension.
     */
    public void setLogoAvailable(boolean logoAvailable) {
        this.logoAvailable = logoAvailable;
    }

    public void setLogoDimension(String logoDimension) {
        this.logoDimension = logoDimension;
    }

    /**
     * Accepts any int, including negatives and values already used by other tiles.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * Setting this leaves title2 and its colour, size and font type unchanged.
     */
    public void setSingleTitle(boolean singleTitle) {
        this.singleTitle = singleTitle;
    }

    public void setTileImage(String tileImage) {
        this.tileImage = tileImage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeTextColor(String timeTextColor) {
        this.timeTextColor = timeTextColor;
    }

    public void setTimeTextSize(float timeTextSize) {
        this.timeTextSize = timeTextSize;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle1FontType(String title1FontType) {
        this.title1FontType = title1FontType;
    }

    public void setTitle1TextColor(String title1TextColor) {
        this.title1TextColor = title1TextColor;
    }

    public void setTitle1TextSize(float title1TextSize) {
        this.title1TextSize = title1TextSize;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public void setTitle2FontType(String title2FontType) {
        this.title2FontType = title2FontType;
    }

    public void setTitle2TextColor(String title2TextColor) {
        this.title2TextColor = title2TextColor;
    }

    public void setTitle2TextSize(float title2TextSize) {
        this.title2TextSize = title2TextSize;
    }

    public void setTotalGamePoints(String totalGamePoints) {
        this.totalGamePoints = totalGamePoints;
    }

    public void setTotalGamePointsTextColor(String totalGamePointsTextColor) {
        this.totalGamePointsTextColor = totalGamePointsTextColor;
    }

    public void setTotalGamePointsTextSize(float totalGamePointsTextSize) {
        this.totalGamePointsTextSize = totalGamePointsTextSize;
    }
}
