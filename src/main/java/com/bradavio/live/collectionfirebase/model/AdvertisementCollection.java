/*
 * Abstract base that holds advertisement settings shared by screens: a Firestore instance, the
 * context it was built with, banner and fullscreen URLs, show and sponsor flags, a test document
 * reference, a tester user and a fullscreen display time. The base only stores values; subclasses
 * implement the two abstract loaders, which fill these fields through the setters.
 */
package com.bradavio.live.collectionfirebase.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.firestore.FirebaseFirestore;

public abstract class AdvertisementCollection {
    /**
     * Obtained in the constructor, so it is already set by the time a subclass constructor
     * continues after super().
     */
    private FirebaseFirestore firebaseFirestore;

    private Context context;

    /**
     * Until a loader runs, the URLs stay empty and the show and sponsor flags stay false.
     */
    private String banner_click_url = "";
    private String banner_url = "";
    private String fullscreen_url = "";
    private boolean show_banner = false;
    private boolean show_fullscreen = false;
    private boolean sponsor = false;
    private String document_reference_test = "";
    private String testerUser = "";
    private int display_time_ad_fullscreen = 0;

    /**
     * The context is stored as given; ChallengeAdvertisement casts getmContext() to
     * DailyChallengeActivity, so the caller must pass the matching activity type.
     */
    public AdvertisementCollection(Context context) {
        firebaseFirestore = FirebaseFirestore.getInstance();
        this.context = context;
    }

    public String getBanner_click_url() {
        return banner_click_url;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public int getDisplay_time_ad_fullscreen() {
        return display_time_ad_fullscreen;
    }

    public String getDocument_reference_test() {
        return document_reference_test;
    }

    public String getFullscreen_url() {
        return fullscreen_url;
    }

    public String getTesterUser() {
        return testerUser;
    }

    public Context getmContext() {
        return context;
    }

    public FirebaseFirestore getmFirebaseFirestore() {
        return firebaseFirestore;
    }

    public boolean isShow_banner() {
        return show_banner;
    }

    public boolean isShow_fullscreen() {
        return show_fullscreen;
    }

    public boolean isSponsor() {
        return sponsor;
    }

    public void setBanner_click_url(String banner_click_url) {
        this.banner_click_url = banner_click_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setDisplay_time_ad_fullscreen(int display_time_ad_fullscreen) {
        this.display_time_ad_fullscreen = display_time_ad_fullscreen;
    }

    public void setDocument_reference_test(String document_reference_test) {
        this.document_reference_test = document_reference_test;
    }

    public void setFullscreen_url(String fullscreen_url) {
        this.fullscreen_url = fullscreen_url;
    }

    /**
     * The parameter is a primitive, so a Boolean argument is unboxed at the call site, and a null
     * Boolean throws NullPointerException there.
     */
    public void setShow_banner(@NonNull boolean show_banner) {
        this.show_banner = show_banner;
    }

    public void setShow_fullscreen(boolean show_fullscreen) {
        this.show_fullscreen = show_fullscreen;
    }

    public void setSponsor(boolean sponsor) {
        this.sponsor = sponsor;
    }

    public void setTesterUser(String testerUser) {
        this.testerUser = testerUser;
    }


    /**
     * Subclasses choose the call order; in ChallengeAdvertisement the constructor calls
     * getTestersList, which then calls getAdvertisementDatafromFirestore.
     */
    public abstract void getAdvertisementDatafromFirestore();
    public abstract void getTestersList();

}
