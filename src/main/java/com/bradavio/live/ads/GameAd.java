/*
 * Keeps the in-game ad layout of FragmentDemoActivity in step with a Firestore document through a
 * live listener. The constructor starts checkTesters, which picks the "Game" or "GameTest"
 * document from the server tester list and then calls loadAdvertisement. That method registers a
 * snapshot listener, and each event copies the ad fields and reruns updateUi. The listener removes
 * itself once the activity is destroyed.
 */
package com.bradavio.live.ads;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Source;
import com.bradavio.live.FragmentDemoActivity;
import com.bradavio.live.util.PrefsHelper;

import java.util.List;

public class GameAd extends BaseAd {

    private String adDocument = "Game";

    private Context context;

    /**
     * Handle of the current snapshot listener, kept so that a reload or a destroyed activity can
     * detach it.
     */
    private ListenerRegistration registration;


    public GameAd(Context context) {
        super(context);
        this.context = context;
        checkTesters();
    }

    public void loadAdvertisement() {
        // Removing the previous listener first stops a second loadAdvertisement call from leaving
        // two listeners updating the same views.
        if (registration != null) {
            registration.remove();
        }
        registration = getDb().collection("Advertisement")
                .document(adDocument)
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(DocumentSnapshot snapshot, FirebaseFirestoreException e) {
                        // Checked before the error and the snapshot, so an event arriving after
                        // the activity is destroyed detaches the listener and never touches its
                        // views.
                        if (((FragmentDemoActivity) getAppContext()).isDestroyed()) {
                            if (registration != null) {
                                registration.remove();
                            }
                            return;
                        }
                        if (e != null) {
                            Log.w("GameAdvertisement", "Listen failed.", e);
                            return;
                        }

                        // A missing document is ignored, which leaves the previous settings and
                        // layout in place.
                        if (snapshot != null && snapshot.exists()) {
                            setClickUrl(snapshot.getString("banner_click_url"));
                            setBannerUrl(snapshot.getString("banner_url"));
                            setFullscreenUrl(snapshot.getString("fullscreen_url"));
                            setShowBanner(snapshot.getBoolean("show_banner"));
                            setShowFullscreen(snapshot.getBoolean("show_fullscreen"));
                            setSponsor(snapshot.getBoolean("sponsor"));

                            updateUi();
                        }
                    }
                });
    }

    /**
     * Sets all four views on every call. The sponsor flag selects either the standard banner and
     * interstitial or the two sponsor web views, and the other pair is hidden. show_banner and
     * show_fullscreen then set the visibility of each view in the selected pair independently.
     */
    private void updateUi() {
        FragmentDemoActivity activity = (FragmentDemoActivity) getAppContext();

        if (!isSponsor()) {
            activity.setWebViewAltUrl(getBannerUrl(), WebView.GONE);
            activity.setWebViewUrl(getFullscreenUrl(), WebView.GONE);
            // The four branches map each flag to a visibility. For example, show_banner true with
            // show_fullscreen false gives a VISIBLE banner and a GONE interstitial.
            if (isShowBanner() && !isShowFullscreen()) {
                activity.setBannerVisibility(LinearLayout.VISIBLE);
                activity.displayInterstitialAd(LinearLayout.GONE);
            } else if (isShowBanner() && isShowFullscreen()) {
                activity.setBannerVisibility(LinearLayout.VISIBLE);
                activity.displayInterstitialAd(LinearLayout.VISIBLE);
            } else if (!isShowBanner() && isShowFullscreen()) {
                activity.setBannerVisibility(LinearLayout.GONE);
                activity.displayInterstitialAd(LinearLayout.VISIBLE);
            } else {
                activity.setBannerVisibility(LinearLayout.GONE);
                activity.displayInterstitialAd(LinearLayout.GONE);
            }
        } else {
            // In sponsor mode the banner URL goes to the alternate web view and the fullscreen URL
            // goes to the main one.
            activity.setBannerVisibility(LinearLayout.GONE);
            activity.displayInterstitialAd(LinearLayout.GONE);
            if (isShowBanner() && !isShowFullscreen()) {
                activity.setWebViewAltUrl(getBannerUrl(), WebView.VISIBLE);
                activity.setWebViewUrl(getFullscreenUrl(), WebView.GONE);
            } else if (isShowBanner() && isShowFullscreen()) {
                activity.setWebViewAltUrl(getBannerUrl(), WebView.VISIBLE);
                activity.setWebViewUrl(getFullscreenUrl(), WebView.VISIBLE);
            } else if (!isShowBanner() && isShowFullscreen()) {
                activity.setWebViewAltUrl(getBannerUrl(), WebView.GONE);
                activity.setWebViewUrl(getFullscreenUrl(), WebView.VISIBLE);
            } else {
                activity.setWebViewAltUrl(getBannerUrl(), WebView.GONE);
                activity.setWebViewUrl(getFullscreenUrl(), WebView.GONE);
            }
        }
    }

    /**
     * Same tester lookup as the other ad screens. If the read fails or the Testers document is
     * missing, no listener is ever registered.
     */
    public void checkTesters() {
        getDb().collection("settings")
                .document("Testers")
                .get(Source.SERVER)
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful() && task.getResult() != null && task.getResult().exists()) {
                            List users = (List) task.getResult().get("Users");

                            // The loop does not break, so a match anywhere in the list selects the
                            // test document. List entries must be strings equal to the stored
                            // phone number.
                            for (int i = 0; i < users.size(); i++) {
                                if (PrefsHelper.getPhoneNumber(context).equals(users.get(i))) {
                                    adDocument = "GameTest";
                                }
                            }

                            String testCheck = "GameTest";
                            if (!adDocument.equals(testCheck)) {
                                adDocument = "Game";
                            }

                            loadAdvertisement();
                        }
                    }
                });
    }

}
