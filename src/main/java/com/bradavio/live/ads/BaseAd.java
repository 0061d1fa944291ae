/*
 * Abstract base for screen-specific ads: it keeps the ad settings that subclasses copy from a
 * Firestore document, a Firestore handle they reach through getDb, and the Context they cast to
 * their hosting Activity. Subclass listeners call the setters, and the getters drive each
 * subclass's visibility decisions.
 */
package com.bradavio.live.ads;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

public abstract class BaseAd {
    /**
     * Empty strings and false are what the getters return before any document has been loaded, so
     * early reads see hidden ads with no URLs.
     */
    private String bannerUrl = "";
    private String clickUrl = "";
    private String fullscreenUrl = "";
    private boolean showBanner = false;
    private boolean showFullscreen = false;
    private boolean sponsor = false;
    private String notificationContent = "";
    private String notificationTitle = "";
    private int displayTimeFullscreen = 0;

    /**
     * Resolved once when the object is built and shared with subclasses through getDb.
     */
    private FirebaseFirestore db = FirebaseFirestore.getInstance();

    private Context appContext;


    /**
     * Subclasses cast the stored context to their own Activity type, so it must be that Activity
     * and not an application context.
     */
    public BaseAd(Context context) {
        this.appContext = context;
    }


    /*
    ======> Setters
     */
    public void setDisplayTimeFullscreen(int displayTimeFullscreen) {
        this.displayTimeFullscreen = displayTimeFullscreen;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setFullscreenUrl(String fullscreenUrl) {
        this.fullscreenUrl = fullscreenUrl;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setShowFullscreen(boolean showFullscreen) {
        this.showFullscreen = showFullscreen;
    }

    public void setSponsor(boolean sponsor) {
        this.sponsor = sponsor;
    }

    /*
    ======> Getters
     */
    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getFullscreenUrl() {
        return fullscreenUrl;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public boolean isShowFullscreen() {
        return showFullscreen;
    }

    public boolean isSponsor() {
        return sponsor;
    }

    public FirebaseFirestore getDb() {
        return db;
    }

    public Context getAppContext() {
        return appContext;
    }
}
