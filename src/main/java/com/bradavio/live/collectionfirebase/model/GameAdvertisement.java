/*
 * Shows or hides a FragmentDemoActivity's ad views from a Firestore document in the
 * "Advertisement" collection. The constructor calls getTestersList, which reads settings/Testers
 * from the server, picks "GameTest" when the user's phone number is in its Users list and "Game"
 * otherwise, and only then calls getAdvertisementDatafromFirestore. That method attaches a
 * snapshot listener; each update copies the banner, fullscreen and sponsor fields into the
 * inherited state and re-applies visibility through updateAdvertisementViews. releaseOnDestroy
 * removes the listener when the activity is destroyed. The context is cast to Activity, and the
 * base class's getmContext result to FragmentDemoActivity.
 */
package com.bradavio.live.collectionfirebase.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Source;
import com.bradavio.live.FragmentDemoActivity;
import com.bradavio.live.utilities.CommonMethods;

import java.util.List;

import javax.annotation.Nullable;

public class GameAdvertisement extends AdvertisementCollection {

    /**
     * Stays "Game" until the testers read succeeds; if that read fails or its document is missing,
     * no ad listener is ever attached.
     */
    private String documentName = "Game";
    private Context context;

    public GameAdvertisement(Context mContext) {
        super(mContext);
        this.context = mContext;
        // Ad data therefore arrives asynchronously, some time after construction returns.
        getTestersList();
    }

    /**
     * The sponsor flag chooses which pair of views is used. A non-sponsor ad hides both sponsor
     * views and drives the ad banner and interstitial, while a sponsor ad hides the banner and
     * interstitial and drives the sponsor images. Within either branch, show_banner and
     * show_fullscreen map one to one onto the two views. For example, sponsor true, show_banner
     * false and show_fullscreen true gives sponsor banner GONE and sponsor fullscreen VISIBLE.
     */
    private void updateAdvertisementViews() {
        FragmentDemoActivity fragmentDemoActivity=(FragmentDemoActivity)super.getmContext();
        if (!this.isSponsor()) {
            fragmentDemoActivity.displaySponsorCustomAd(this.getBanner_url(), View.GONE);
            fragmentDemoActivity.displaySponsorCustomAdFullScreen(this.getFullscreen_url(), View.GONE);
            if (this.isShow_banner() && !this.isShow_fullscreen()) {
                fragmentDemoActivity.setAdBannerVisibility(View.VISIBLE);
                fragmentDemoActivity.displayInterstitialAd(View.GONE);
            } else if (this.isShow_banner() && this.isShow_fullscreen()) {
                fragmentDemoActivity.setAdBannerVisibility(View.VISIBLE);
                fragmentDemoActivity.displayInterstitialAd(View.VISIBLE);
            } else if (!this.isShow_banner() && this.isShow_fullscreen()) {
                fragmentDemoActivity.setAdBannerVisibility(View.GONE);
                fragmentDemoActivity.displayInterstitialAd(View.VISIBLE);
            } else {
                fragmentDemoActivity.setAdBannerVisibility(View.GONE);
                fragmentDemoActivity.displayInterstitialAd(View.GONE);
            }
        } else {
            fragmentDemoActivity.setAdBannerVisibility(View.GONE);
            fragmentDemoActivity.displayInterstitialAd(View.GONE);
            if (this.isShow_banner() && !this.isShow_fullscreen()) {
                fragmentDemoActivity.displaySponsorCustomAd(this.getBanner_url(), View.VISIBLE);
                fragmentDemoActivity.displaySponsorCustomAdFullScreen(this.getFullscreen_url(), View.GONE);

            } else if (this.isShow_banner() && this.isShow_fullscreen()) {
                fragmentDemoActivity.displaySponsorCustomAd(this.getBanner_url(), View.VISIBLE);
                fragmentDemoActivity.displaySponsorCustomAdFullScreen(this.getFullscreen_url(), View.VISIBLE);

            } else if (!this.isShow_banner() && this.isShow_fullscreen()) {
                fragmentDemoActivity.displaySponsorCustomAd(this.getBanner_url(), View.GONE);
                fragmentDemoActivity.displaySponsorCustomAdFullScreen(this.getFullscreen_url(), View.VISIBLE);
            } else {
                fragmentDemoActivity.displaySponsorCustomAd(this.getBanner_url(), View.GONE);
                fragmentDemoActivity.displaySponsorCustomAdFullScreen(this.getFullscreen_url(), View.GONE);

            }

        }
    }

    @Override
    public void getAdvertisementDatafromFirestore() {

        // documentName is read when this runs, so the tester choice must already be made.
        DocumentReference gameDocumentReference = getmFirebaseFirestore().collection("Advertisement").document(documentName);
        ListenerRegistration registration = gameDocumentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                // On a listen error, the views and stored values are left as they were.
                if (e != null) {
                    Log.w("GameAdvertisement", "Listen failed.", e);
                    return;
                }

                // A missing document also leaves the previous values and views in place.
                if (snapshot != null && snapshot.exists()) {
                    setBanner_click_url(snapshot.getString("banner_click_url"));
                    setBanner_url(snapshot.getString("banner_url"));
                    setFullscreen_url(snapshot.getString("fullscreen_url"));
                    setShow_banner(snapshot.getBoolean("show_banner"));
                    setShow_fullscreen(snapshot.getBoolean("show_fullscreen"));
                    setSponsor(snapshot.getBoolean("sponsor"));

                    // Runs for the first snapshot and for every later change, so views follow
                    // remote edits live.
                    updateAdvertisementViews();

                }
            }
        });
        // Each call to this method adds its own listener and its own lifecycle callback.
        releaseOnDestroy(registration);
    }

    /**
     * Lifecycle callbacks are registered application-wide, so this one fires for every activity.
     * Only the destroy event of this exact activity removes the listener and unregisters the
     * callback itself.
     */
    private void releaseOnDestroy(final ListenerRegistration registration) {
        final Activity activity = (Activity) context;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) { }

            @Override
            public void onActivityStarted(Activity a) { }

            @Override
            public void onActivityResumed(Activity a) { }

            @Override
            public void onActivityPaused(Activity a) { }

            @Override
            public void onActivityStopped(Activity a) { }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) { }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Identity comparison, so the destruction of any other activity is ignored.
                if (a == activity) {
                    registration.remove();
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    @Override
    public void getTestersList() {
        DocumentReference gameDocumentReference = getmFirebaseFirestore().collection("settings").document("Testers");
        // Source.SERVER skips the local cache; when offline the task fails and no ad listener is
        // attached.
        gameDocumentReference.get(Source.SERVER).addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document != null) {
                        if (document.exists()) {
                            List<String> testerphoneNumberList = (List<String>) document.get("Users");
                            //Check if logged in user is member of "GameTest"
                            for (int i = 0; i < testerphoneNumberList.size(); i++) {
                                // Exact string equality between the stored phone number and each
                                // list entry.
                                if (CommonMethods.getUserPhoneNumber(context).equals(testerphoneNumberList.get(i))) {
                                    documentName = "GameTest";
                                }
                            }
                            // The loop can only assign "GameTest", so non-testers keep "Game".
                            if (!documentName.equals("GameTest")) {
                                documentName = "Game";
                            }

                            // Attached only after the tester check, so the listener watches the
                            // chosen document.
                            getAdvertisementDatafromFirestore();
                        }
                    }
                }

            }
        });

    }
}
