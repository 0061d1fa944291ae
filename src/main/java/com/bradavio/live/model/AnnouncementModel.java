/*
 * Holds the text, colours, fonts, sizes and logo settings of one announcement, covering two
 * titles, a button and a game-point line. Each field is set only by its setter and read back
 * unchanged by its getter. No method checks, converts or links fields to each other. Nothing is
 * initialised, so each String reads null and each float reads 0.0 until its setter runs. Callers
 * must set every value they later read.
 */
package com.bradavio.live.model;

public class AnnouncementModel {
    /**
     * Colours, font families, font types and the logo dimension are kept as raw strings, so any
     * parsing into colour values, typefaces or pixel sizes happens in the code that reads them.
     * game_point_text keeps its underscore form, so its accessors are getGame_point_text and
     * setGame_point_text.
     */
    private String buttonColor, buttonText, buttonTextColor, buttonTextFontFamily, buttonTextFontType, game_point_text, ivLogo, ivLogoDimension, title1, title1FontFamily, title1FontType, title1TextColor, title2, title2FontFamily, title2FontType, title2TextColor;
    /**
     * Text sizes default to 0.0f, so a reader cannot tell an unset size from one explicitly set to
     * zero.
     */
    private float buttonTextSize, title1TextSize, title2TextSize;

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public String getButtonTextFontFamily() {
        return buttonTextFontFamily;
    }

    public String getButtonTextFontType() {
        return buttonTextFontType;
    }

    public float getButtonTextSize() {
        return buttonTextSize;
    }

    public String getGame_point_text() {
        return game_point_text;
    }

    public String getIvLogo() {
        return ivLogo;
    }

    /**
     * Returned exactly as stored; the string's format is whatever the setter received.
     */
    public String getIvLogoDimension() {
        return ivLogoDimension;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle1FontFamily() {
        return title1FontFamily;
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

    public String getTitle2FontFamily() {
        return title2FontFamily;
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

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setButtonTextFontFamily(String buttonTextFontFamily) {
        this.buttonTextFontFamily = buttonTextFontFamily;
    }

    public void setButtonTextFontType(String buttonTextFontType) {
        this.buttonTextFontType = buttonTextFontType;
    }

    public void setButtonTextSize(float buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
    }

    public void setGame_point_text(String game_point_text) {
        this.game_point_text = game_point_text;
    }

    public void setIvLogo(String ivLogo) {
        this.ivLogo = ivLogo;
    }

    public void setIvLogoDimension(String ivLogoDimension) {
        this.ivLogoDimension = ivLogoDimension;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setTitle1FontFamily(String title1FontFamily) {
        this.title1FontFamily = title1FontFamily;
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

    public void setTitle2FontFamily(String title2FontFamily) {
        this.title2FontFamily = title2FontFamily;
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
}
