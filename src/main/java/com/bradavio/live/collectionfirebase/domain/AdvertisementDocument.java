/*
 * Holds one advertisement record as twelve string fields in a serializable object. Instances come
 * only from the nested builder, whose constructor takes the action URL, the logo and the Android
 * open URL and whose chained setters fill the other fields; the public setters can change any
 * field afterwards. Accessors use underscored names such as getDash_banner and getWeb_page while
 * the fields are camelCase, so a mapper that derives property names from accessors sees the
 * underscored forms. getDocumentReference names the record "Advertisement".
 */
package com.bradavio.live.collectionfirebase.domain;

import java.io.Serializable;

public class AdvertisementDocument implements Serializable {
    private String actionURL;
    private String campaignID;
    private String dashBanner;
    private String description1;
    private String description2;
    private String fullImage; // this is full_image
    private String logo;
    private String openURLAndroid;
    private String title;
    private String webBanner;
    private String webBannerClick;
    private String webPage;

    public String getActionURL() {
        return actionURL;
    }

    public String getCampaignID() {
        return campaignID;
    }

    /**
     * The getter and setDash_banner share this spelling; renaming only one of them would split the
     * property under accessor-based mapping.
     */
    public String getDash_banner() {
        return dashBanner;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public String getFull_image() {
        return fullImage;
    }

    public String getLogo() {
        return logo;
    }

    public String getOpenURL_android() {
        return openURLAndroid;
    }

    public String getTitle() {
        return title;
    }

    public String getWeb_banner() {
        return webBanner;
    }

    public String getWeb_banner_click() {
        return webBannerClick;
    }

    public String getWeb_page() {
        return webPage;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public void setCampaignID(String campaignID) {
        this.campaignID = campaignID;
    }

    public void setDash_banner(String dashBanner) {
        this.dashBanner = dashBanner;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setFull_image(String fullImage) {
        this.fullImage = fullImage;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOpenURL_android(String openURLAndroid) {
        this.openURLAndroid = openURLAndroid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeb_banner(String webBanner) {
        this.webBanner = webBanner;
    }

    public void setWeb_banner_click(String webBannerClick) {
        this.webBannerClick = webBannerClick;
    }

    public void setWeb_page(String webPage) {
        this.webPage = webPage;
    }

    /**
     * Static and constant, so callers can name the document without holding an instance.
     */
    public static String getDocumentReference() {
        return "Advertisement";
    }

    /**
     * Private, so the builder is the only way to construct an instance; every builder field is
     * copied, and any field left unset stays null.
     */
    private AdvertisementDocument(final AdvertisementDocumentBuilder advertisementDocumentBuilder) {
        this.actionURL = advertisementDocumentBuilder.actionURL;
        this.campaignID = advertisementDocumentBuilder.campaignID;
        this.dashBanner = advertisementDocumentBuilder.dashBanner;
        this.description1 = advertisementDocumentBuilder.description1;
        this.description2 = advertisementDocumentBuilder.description2;
        this.fullImage = advertisementDocumentBuilder.fullImage;
        this.logo = advertisementDocumentBuilder.logo;
        this.openURLAndroid = advertisementDocumentBuilder.openURLAndroid;
        this.title = advertisementDocumentBuilder.title;
        this.webPage = advertisementDocumentBuilder.webPage;
        this.webBanner = advertisementDocumentBuilder.webBanner;
        this.webBannerClick = advertisementDocumentBuilder.webBannerClick;
    }

    /**
     * Mutable collector whose build may be called repeatedly, each call giving a new document from
     * the current values.
     */
    public static class AdvertisementDocumentBuilder {
        private String actionURL;
        private String campaignID;
        private String dashBanner;
        private String description1;
        private String description2;
        private String fullImage; // this is full_image
        private String logo;
        private String openURLAndroid;
        private String title;
        private String webBanner;
        private String webBannerClick;
        private String webPage;

        /**
         * These three fields have no builder setters, so they can be set only here; a null
         * argument is accepted and carried into the document.
         */
        public AdvertisementDocumentBuilder(String actionURL, String logo, String openURLAndroid) {
            this.actionURL = actionURL;
            this.logo = logo;
            this.openURLAndroid = openURLAndroid;
        }

        public AdvertisementDocument build() {
            return new AdvertisementDocument(this);
        }

        /**
         * Each setter returns this so calls can chain; for example, new
         * AdvertisementDocumentBuilder(a, l, o).setTitle(t).build() gives a document with those
         * three fields and title t, and every other field null.
         */
        public AdvertisementDocumentBuilder setCampaignID(String campaignID) {
            this.campaignID = campaignID;
            return this;
        }

        /**
         * Spelled setDash_Banner with a capital B, unlike the document's setDash_banner.
         */
        public AdvertisementDocumentBuilder setDash_Banner(String dashBanner) {
            this.dashBanner = dashBanner;
            return this;
        }

        public AdvertisementDocumentBuilder setDescription1(String description1) {
            this.description1 = description1;
            return this;
        }

        public AdvertisementDocumentBuilder setDescription2(String description2) {
            this.description2 = description2;
            return this;
        }

        public AdvertisementDocumentBuilder setFullImage(String fullImage) {
            this.fullImage = fullImage;
            return this;
        }

        public AdvertisementDocumentBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AdvertisementDocumentBuilder setWeb_banner(String webBanner) {
            this.webBanner = webBanner;
            return this;
        }

        public AdvertisementDocumentBuilder setWeb_banner_click(String webBannerClick) {
            this.webBannerClick = webBannerClick;
            return this;
        }

        public AdvertisementDocumentBuilder setWeb_page(String webPage) {
            this.webPage = webPage;
            return this;
        }
    }
}
