/*
 * Keeps a live copy of one advertisement document from the TheGame Firestore collection and turns
 * each change into ad visibility on the main screen. getAdvertisementDocumentFieldsFromFirestore
 * registers a snapshot listener; on each existing snapshot it reads twelve string fields, writes
 * them into the held AdvertisementDocument (building one the first time), and then updateAdDisplay
 * uses the held TheGameCollectionFields to show either regular or sponsor ads. The context must be
 * a MainActivity and TheGameCollectionFields must be set before a snapshot arrives, because
 * updateAdDisplay casts and dereferences them without checks. The listener handle is exposed so it
 * can be removed.
 */
package com.bradavio.live.collectionfirebase.model;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.bradavio.live.FragmentDemoActivity;
import com.bradavio.live.MainActivity;
import com.bradavio.live.collectionfirebase.domain.AdvertisementDocument;
import com.bradavio.live.collectionfirebase.domain.TheGameCollectionFields;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Responsible to fetch and listen for changes in the advertisement document
 * of the 'TheGame' collection from firebase cloud firestore
 */
public class AdvertisementDocumentModel implements Serializable {
    /**
     * Set by the constructor through initializeFirestoreInstance, so the listener can be
     * registered right after construction.
     */
    private FirebaseFirestore firebaseFirestore;
    /**
     * Overwritten on each call to getAdvertisementDocumentFieldsFromFirestore, so calling it twice
     * registers two listeners and keeps the handle only for the newest.
     */
    private ListenerRegistration listenerRegistrationAdvertisementDocument;
    private TheGameCollectionFields theGameCollectionFields;
    /**
     * Null until set from outside or until the first existing snapshot builds one in
     * populateDocumentFields.
     */
    private AdvertisementDocument advertisementDocument;
    private Context context;
    private AdvertisementCollection advertisementCollection;

    public AdvertisementDocumentModel() {
        this.initializeFirestoreInstance();
    }

    public void getAdvertisementDocumentFieldsFromFirestore() {
        // The document ID is read from AdvertisementDocument.getDocumentReference() once, at
        // registration; a later change to that value does not move this listener.
        listenerRegistrationAdvertisementDocument = this.firebaseFirestore
                .collection("TheGame").document(AdvertisementDocument.getDocumentReference()).addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(@Nullable DocumentSnapshot snapshot,
                                        @Nullable FirebaseFirestoreException e) {
                        // On error the method logs and returns, leaving the stored fields and the
                        // current ad visibility as they were; Firestore delivers no further events
                        // to a listener after an error.
                        if (e != null) {
                            Log.w("AdvertisementDocumentMo", "Listen failed.", e);
                            return;
                        }

                        // A snapshot of a missing or deleted document updates nothing; for an
                        // existing one, getString gives null for any absent field, and that null
                        // is stored.
                        if (snapshot.exists()) {
                            String actionURL = snapshot.getString("actionURL");
                            String logo = snapshot.getString("logo");
                            String openURLAndroid = snapshot.getString("openURL_android");
                            String description1 = snapshot.getString("description1");
                            String description2 = snapshot.getString("description2");
                            String title = snapshot.getString("title");

                            String campaignID = snapshot.getString("campaignID");
                            String dashBanner = snapshot.getString("dash_banner");
                            String fullImage = snapshot.getString("full_image");
                            String webBanner = snapshot.getString("web_banner");
                            String webBannerClick = snapshot.getString("web_banner_click");
                            String webPage = snapshot.getString("web_page");

                            // Arguments are matched by position, not by name, so the order here
                            // must follow the parameter list of populateDocumentFields rather than
                            // the order of the reads above.
                            populateDocumentFields(actionURL, campaignID, dashBanner
                                    , description1, description2, fullImage
                                    , logo, openURLAndroid, title, webPage
                                    , webBanner, webBannerClick);

                            // Runs after populateDocumentFields so that web_banner and web_page
                            // are read from the snapshot just received.
                            updateAdDisplay();

                        }

                    }
                });
    }

    /***
     * Lets the demo activity check its ad flag
     */
    public void getAdvertisementDocumentFieldsFromFirestoreFragmentDemoActivity() {
        // Nothing is read from Firestore here; it only forwards to checkDemoActivityAdFlag.
        this.checkDemoActivityAdFlag();
    }

    public ListenerRegistration getListenerRegistrationAdvertisementDocument() {
        return listenerRegistrationAdvertisementDocument;
    }

    public AdvertisementDocument getmAdvertisementDocument() {
        return advertisementDocument;
    }

    public TheGameCollectionFields getTheGameCollectionFields() {
        return theGameCollectionFields;
    }

    public AdvertisementCollection getmAdvertisementCollection() {
        return advertisementCollection;
    }


    /**
     * Initializes the FirestoreInstance
     */
    public void initializeFirestoreInstance() {
        // Returns the shared instance for the default Firebase app, so repeated calls reuse the
        // same object.
        this.firebaseFirestore = FirebaseFirestore.getInstance();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setmAdvertisementDocument(AdvertisementDocument advertisementDocument) {
        this.advertisementDocument = advertisementDocument;
    }

    public void setTheGameCollectionFields(TheGameCollectionFields theGameCollectionFields) {
        this.theGameCollectionFields = theGameCollectionFields;
    }

    public void setmAdvertisementCollection(AdvertisementCollection advertisementCollection) {
        this.advertisementCollection = advertisementCollection;
    }

    /**
     * An existing document is updated in place, so anything else holding the same reference sees
     * the new values; otherwise a new one is built, with actionURL, logo and openURLAndroid going
     * to the builder constructor and the rest through chained setters.
     */
    private void populateDocumentFields(String actionURL, String campaignID, String dashBanner
            , String description1, String description2, String fullImage, String Logo
            , String openURLAndroid, String title, String webPage, String webBanner
            , String webBannerClick) {

        if (advertisementDocument != null) {
            advertisementDocument.setActionURL(actionURL);
            advertisementDocument.setCampaignID(campaignID);
            advertisementDocument.setDash_banner(dashBanner);
            advertisementDocument.setDescription1(description1);
            advertisementDocument.setDescription2(description2);
            advertisementDocument.setFull_image(fullImage);
            advertisementDocument.setLogo(Logo);
            advertisementDocument.setOpenURL_android(openURLAndroid);
            advertisementDocument.setTitle(title);
            advertisementDocument.setWeb_page(webPage);
            advertisementDocument.setWeb_banner(webBanner);
            advertisementDocument.setWeb_banner_click(webBannerClick);
        } else {
            advertisementDocument = new AdvertisementDocument.AdvertisementDocumentBuilder(actionURL, Logo, openURLAndroid)
                    .setCampaignID(campaignID)
                    .setDash_Banner(dashBanner)
                    .setDescription1(description1)
                    .setDescription2(description2)
                    .setFullImage(fullImage)
                    .setTitle(title)
                    .setWeb_page(webPage)
                    .setWeb_banner(webBanner)
                    .setWeb_banner_click(webBannerClick)
                    .build();
        }
    }

    /**
     * Acts only when the status is exactly "Scheduled" or "Pause"; any other status leaves every
     * ad view as it was.
     */
    private void updateAdDisplay() {

        if (theGameCollectionFields.getStatus().equals("Scheduled") ||
                theGameCollectionFields.getStatus().equals("Pause")) {
            // Holds only while the context set through setContext is a MainActivity; any other
            // type throws ClassCastException here.
            MainActivity mainActivity = (MainActivity) context;

            // In the non-sponsor path both sponsor views are hidden first, then showAd drives the
            // banner and showAdFullScreen drives the interstitial; for example showAd true and
            // showAdFullScreen false gives banner VISIBLE and interstitial GONE.
            if (!theGameCollectionFields.isSponsor()) {
                mainActivity.displaySponsorCustomAd(advertisementDocument.getWeb_banner(), View.GONE);
                mainActivity.displaySponsorCustomAdFullScreen(advertisementDocument.getWeb_page(), View.GONE);

                if (theGameCollectionFields.isShowAd() && !theGameCollectionFields.isShowAdFullScreen()) {
                    mainActivity.setAdBannerVisibility(View.VISIBLE);
                    mainActivity.displayInterstitialAd(View.GONE);
                } else if (theGameCollectionFields.isShowAd() && theGameCollectionFields.isShowAdFullScreen()) {
                    mainActivity.setAdBannerVisibility(View.VISIBLE);
                    mainActivity.displayInterstitialAd(View.VISIBLE);
                } else if (!theGameCollectionFields.isShowAd() && theGameCollectionFields.isShowAdFullScreen()) {
                    mainActivity.setAdBannerVisibility(View.GONE);
                    mainActivity.displayInterstitialAd(View.VISIBLE);
                } else {
                    mainActivity.setAdBannerVisibility(View.GONE);
                    mainActivity.displayInterstitialAd(View.GONE);
                }

            } else {
                // In the sponsor path the regular banner and interstitial are hidden, and the same
                // two flags drive the sponsor banner and the full-screen sponsor page instead;
                // showAd false and showAdFullScreen true shows only the full-screen page.
                mainActivity.setAdBannerVisibility(View.GONE);
                mainActivity.displayInterstitialAd(View.GONE);

                if (theGameCollectionFields.isShowAd() && !theGameCollectionFields.isShowAdFullScreen()) {
                    mainActivity.displaySponsorCustomAd(advertisementDocument.getWeb_banner(),View.VISIBLE);
                    mainActivity.displaySponsorCustomAdFullScreen(advertisementDocument.getWeb_page(), View.GONE);
                } else if (theGameCollectionFields.isShowAd() && theGameCollectionFields.isShowAdFullScreen()) {
                    mainActivity.displaySponsorCustomAd(advertisementDocument.getWeb_banner(),View.VISIBLE);
                    mainActivity.displaySponsorCustomAdFullScreen(advertisementDocument.getWeb_page(),View.VISIBLE);
                } else if (!theGameCollectionFields.isShowAd() && theGameCollectionFields.isShowAdFullScreen()) {
                    mainActivity.displaySponsorCustomAd(advertisementDocument.getWeb_banner(), View.GONE);
                    mainActivity.displaySponsorCustomAdFullScreen(advertisementDocument.getWeb_page(),View.VISIBLE);
                } else {
                    mainActivity.displaySponsorCustomAd(advertisementDocument.getWeb_banner(), View.GONE);
                    mainActivity.displaySponsorCustomAdFullScreen(advertisementDocument.getWeb_page(),View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing when no context was set; the class name is compared as a string, so only an
     * exact FragmentDemoActivity matches and a subclass of it does not.
     */
    private void checkDemoActivityAdFlag() {
        if (this.context != null) {
            if (this.context.getClass().getName().equals("com.bradavio.live.FragmentDemoActivity")) {
                ((FragmentDemoActivity) this.context).checkAdFlag();
            }
        }
    }

}
