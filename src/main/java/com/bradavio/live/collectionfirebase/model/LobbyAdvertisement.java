/*
 * Shows or hides MainActivity's ad views from a Firestore document in the "Advertisement"
 * collection. The constructor calls getTestersList, which reads settings/Testers from the server,
 * picks "LobbyTest" for listed phone numbers and "Lobby" otherwise, then calls
 * getAdvertisementDatafromFirestore. That method returns early for a destroyed activity; otherwise
 * it attaches a snapshot listener and keeps its registration in a field. Each snapshot copies ad
 * fields into the inherited state and calls updateAdvertisementViews. A lifecycle callback removes
 * the registration when the activity is destroyed.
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
import com.bradavio.live.MainActivity;
import com.bradavio.live.utilities.CommonMethods;

import java.util.List;

import javax.annotation.Nullable;

public class LobbyAdvertisement extends AdvertisementCollection {

    /**
     * Stays "Lobby" until the testers read succeeds; a failed read means no ad listener at all.
     */
    private String documentName = "Lobby";
    private Context context;
    /**
     * Holds the latest registration; each call to getAdvertisementDatafromFirestore replaces it.
     */
    private ListenerRegistration advertisementListenerRegistration;

    public LobbyAdvertisement(Context mContext) {
        super(mContext);
        this.context = mContext;
        // Starts the asynchronous tester lookup that eventually attaches the ad listener.
        getTestersList();
    }

    /**
     * Sponsor mode hides the banner and interstitial and drives the two sponsor images, and the
     * other mode does the reverse. In both, show_banner and show_fullscreen map onto the two
     * views. For example, sponsor false, show_banner true and show_fullscreen false gives banner
     * VISIBLE and interstitial GONE, with both sponsor views GONE.
     */
    private void updateAdvertisementViews() {
        MainActivity mainActivity = (MainActivity) super.getmContext();
        if (!this.isSponsor()) {
            mainActivity.displaySponsorCustomAd(this.getBanner_url(), View.GONE);
            mainActivity.displaySponsorCustomAdFullScreen(this.getFullscreen_url(), View.GONE);
            if (this.isShow_banner() && !this.isShow_fullscreen()) {
                mainActivity.setAdBannerVisibility(View.VISIBLE);
                mainActivity.displayInterstitialAd(View.GONE);
            } else if (this.isShow_banner() && this.isShow_fullscreen()) {
                mainActivity.setAdBannerVisibility(View.VISIBLE);
                mainActivity.displayInterstitialAd(View.VISIBLE);
            } else if (!this.isShow_banner() && this.isShow_fullscreen()) {
                mainActivity.setAdBannerVisibility(View.GONE);
                mainActivity.displayInterstitialAd(View.VISIBLE);
            } else {
                mainActivity.setAdBannerVisibility(View.GONE);
                mainActivity.displayInterstitialAd(View.GONE);
            }
        } else {
            mainActivity.setAdBannerVisibility(View.GONE);
            mainActivity.displayInterstitialAd(View.GONE);
            if (this.isShow_banner() && !this.isShow_fullscreen()) {
                mainActivity.displaySponsorCustomAd(this.getBanner_url(), View.VISIBLE);
                mainActivity.displaySponsorCustomAdFullScreen(this.getFullscreen_url(), View.GONE);

            } else if (this.isShow_banner() && this.isShow_fullscreen()) {
                mainActivity.displaySponsorCustomAd(this.getBanner_url(), View.VISIBLE);
                mainActivity.displaySponsorCustomAdFullScreen(this.getFullscreen_url(), View.VISIBLE);
            } else if (!this.isShow_banner() && this.isShow_fullscreen()) {
                mainActivity.displaySponsorCustomAd(this.getBanner_url(), View.GONE);
                mainActivity.displaySponsorCustomAdFullScreen(this.getFullscreen_url(), View.VISIBLE);
            } else {
                mainActivity.displaySponsorCustomAd(this.getBanner_url(), View.GONE);
                mainActivity.displaySponsorCustomAdFullScreen(this.getFullscreen_url(), View.GONE);
            }
        }
    }

    @Override
    public void getAdvertisementDatafromFirestore() {
        final Activity activity = (Activity) context;
        // The testers read completes asynchronously, so the activity may already be gone;
        // attaching then would register a listener that no destroy event would ever release.
        if (activity.isDestroyed()) {
            return;
        }
        DocumentReference gameDocumentReference = getmFirebaseFirestore().collection("Advertisement").document(documentName);
        advertisementListenerRegistration = gameDocumentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                // On a listen error, the views keep their last state.
                if (e != null) {
                    Log.w("LobbyAdvertisement", "Listen failed.", e);
                    return;
                }

                // A missing document leaves the previous values and views unchanged.
                if (snapshot != null && snapshot.exists()) {
                    setBanner_click_url(snapshot.getString("banner_click_url"));
                    setBanner_url(snapshot.getString("banner_url"));
                    setFullscreen_url(snapshot.getString("fullscreen_url"));
                    setShow_banner(snapshot.getBoolean("show_banner"));
                    setShow_fullscreen(snapshot.getBoolean("show_fullscreen"));
                    setSponsor(snapshot.getBoolean("sponsor"));

                    // Runs for the first snapshot and for every later change.
                    updateAdvertisementViews();

                }

            }
        });
        // Application-wide callbacks fire for every activity; only this one's destroy event acts.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity a, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity a) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity a) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity a) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity a) {
                if (a == activity) {
                    // The field is read when the destroy event fires, so this removes whichever
                    // registration was stored last.
                    advertisementListenerRegistration.remove();
                    // Unregisters itself so the callback does not outlive the activity.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });

    }

    @Override
    public void getTestersList() {

        DocumentReference gameDocumentReference = getmFirebaseFirestore().collection("settings").document("Testers");
        // A server-only read; when offline the task fails and no listener is attached.
        gameDocumentReference.get(Source.SERVER).addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document != null) {
                        if (document.exists()) {
                            List<String> testerphoneNumberList = (List<String>) document.get("Users");
                            //Check if logged in user is member of "LobbyTest"
                            for (int i = 0; i < testerphoneNumberList.size(); i++) {
                                if (CommonMethods.getUserPhoneNumber(context).equals(testerphoneNumberList.get(i))) {
                                    documentName = "LobbyTest";
                                }
                            }
                            // The loop only ever assigns "LobbyTest", so non-testers keep "Lobby".
                            if (!documentName.equals("LobbyTest")) {
                                documentName = "Lobby";
                            }
                            // Runs after the document name is settled, so the correct document is
                            // watched.
                            getAdvertisementDatafromFirestore();
                        }
                    }
                }

            }
        });
    }
}
