/*
 * Holds the values for one dashboard slider entry: currency, price and its title, two day labels,
 * time, background, video and an orientation flag. Everything is set through the single
 * nine-argument constructor and can be replaced later through setters. Nothing is computed.
 */
package com.bradavio.live.model.slider;

public class SliderDashboardModel {
    /**
     * The only constructor always overwrites these empty defaults, so a null argument ends up
     * stored as null.
     */
    private String currency = "";
    private String day = "";
    private String nextday = "";
    private String price = "";
    private String background = "";
    private String time = "";
    private String video = "";
    private String title_price = "";
    /**
     * Read through isLandScape, following the boolean accessor convention rather than a get
     * accessor.
     */
    private boolean landScape = false;

    /**
     * Argument order differs from field order: landScape comes eighth and title_price last, so
     * call sites must pass the boolean before the price title.
     */
    public SliderDashboardModel(String currency, String day, String nextday, String price, String background,
            String time, String video, boolean landScape, String title_price) {
        this.currency = currency;
        this.day = day;
        this.nextday = nextday;
        this.price = price;
        this.background = background;
        this.time = time;
        this.video = video;
        this.landScape = landScape;
        this.title_price = title_price;
    }

    public String getBackground() {
        return background;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDay() {
        return day;
    }

    public String getNextday() {
        return nextday;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public String getTitle_price() {
        return title_price;
    }

    public String getVideo() {
        return video;
    }

    public boolean isLandScape() {
        return landScape;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setLandScape(boolean landScape) {
        this.landScape = landScape;
    }

    public void setNextday(String nextday) {
        this.nextday = nextday;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle_price(String title_price) {
        this.title_price = title_price;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
