/*
 * Loads the daily-challenge ad settings once from Firestore and pushes them into
 * DailyChallengeActivity. The constructor starts checkTesters, which reads settings/Testers from
 * the server and switches to the test document when the stored phone number is listed. It then
 * calls loadAdvertisement, which does a single server read of the chosen Advertisement document,
 * copies its fields into this object and calls updateUi. If either read fails or its document is
 * missing, the chain stops and the activity receives nothing.
 */
package com.bradavio.live.ads;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Source;
import com.bradavio.live.DailyChallengeActivity;
import com.bradavio.live.util.PrefsHelper;

import java.util.List;

public class ChallengeAd extends BaseAd {

    /**
     * Advertisement document id, chosen by checkTesters before loadAdvertisement reads it.
     */
    private String adDocument = "Challenge";
    private int fullscreenFrequency = 0;
    private int nextChallenge = 0;

    private String challengeNotice = "";
    private String challengeTitle = "";

    private Context context;

    public ChallengeAd(Context context) {
        super(context);
        this.context = context;
        checkTesters();
    }

    public void loadAdvertisement() {
        // Source.SERVER skips the local cache, so when the device is offline the read fails
        // instead of returning cached data.
        getDb().collection("Advertisement")
                .document(adDocument)
                .get(Source.SERVER)
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot snapshot = task.getResult();
                            if (snapshot != null && snapshot.exists()) {
                                setClickUrl(snapshot.getString("banner_click_url"));
                                setBannerUrl(snapshot.getString("banner_url"));
                                setFullscreenUrl(snapshot.getString("fullscreen_url"));
                                setShowBanner(snapshot.getBoolean("show_banner"));
                                setShowFullscreen(snapshot.getBoolean("show_fullscreen"));
                                setSponsor(snapshot.getBoolean("sponsor"));
                                // Numeric fields go through toString and then parseInt, so each
                                // stored value must render as a plain whole number; for example, a
                                // stored 30 becomes "30" and then 30.
                                setDisplayTimeFullscreen(Integer.parseInt(snapshot.get("display_time_ad_fullscreen").toString()));
                                fullscreenFrequency = Integer.parseInt(snapshot.get("fullscreen_frequency").toString());
                                nextChallenge = Integer.parseInt(snapshot.get("next_challenge").toString());

                                challengeNotice = snapshot.getString("notification_content");
                                challengeTitle = snapshot.getString("notification_title");

                                updateUi();
                            }
                        }
                    }
                });
    }

    /**
     * Hands every loaded value to the activity, scheduling the next-challenge notification before
     * calling fetchQuestions. It then chooses between the standard banner and the sponsor web
     * view.
     */
    private void updateUi() {
        ((DailyChallengeActivity) getAppContext()).setAdThresholdFrequency(fullscreenFrequency);
        ((DailyChallengeActivity) getAppContext()).setAdsEnabled(isShowFullscreen());
        ((DailyChallengeActivity) getAppContext()).setSponsorEnabled(isSponsor());
        ((DailyChallengeActivity) getAppContext()).setSponsorUrl(getFullscreenUrl());
        ((DailyChallengeActivity) getAppContext()).saveNextChallengeTime(nextChallenge);
        ((DailyChallengeActivity) getAppContext()).setNotificationContent(challengeNotice);
        ((DailyChallengeActivity) getAppContext()).setNotificationTitle(challengeTitle);
        ((DailyChallengeActivity) getAppContext()).scheduleNextChallengeNotification(nextChallenge);
        ((DailyChallengeActivity) getAppContext()).fetchQuestions();

        // A non-sponsor ad hides the sponsor view and lets show_banner decide the banner. A
        // sponsor ad hides the banner and lets show_banner decide the sponsor view, so at most one
        // of the two is visible after this method runs.
        if (!isSponsor()) {
            ((DailyChallengeActivity) getAppContext()).showSponsor(getBannerUrl(), WebView.GONE);
            if (isShowBanner()) {
                ((DailyChallengeActivity) getAppContext()).showBannerAd(LinearLayout.VISIBLE);
            } else {
                ((DailyChallengeActivity) getAppContext()).showBannerAd(LinearLayout.GONE);
            }
        } else {
            //Show something myself
            ((DailyChallengeActivity) getAppContext()).showBannerAd(LinearLayout.GONE);
            if (isShowBanner()) {
                ((DailyChallengeActivity) getAppContext()).showSponsor(getBannerUrl(), WebView.VISIBLE);
            } else {
                ((DailyChallengeActivity) getAppContext()).showSponsor(getBannerUrl(), WebView.GONE);
            }
        }

    }

    /**
     * Ads load only after this read succeeds, because the constructor reaches loadAdvertisement
     * only through this callback.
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

                            // The loop does not break, so a matching entry anywhere in the list
                            // marks the user as a tester. Entries are compared with equals, so
                            // they must be strings equal to the stored phone number.
                            for (int i = 0; i < users.size(); i++) {
                                if (PrefsHelper.getPhoneNumber(context).equals(users.get(i))) {
                                    adDocument = "ChallengeTest";
                                }
                            }

                            String testCheck = "ChallengeTest";
                            // Any value other than the test id is reset to "Challenge", so the
                            // field always ends as one of those two ids.
                            if (!adDocument.equals(testCheck)) {
                                adDocument = "Challenge";
                            }

                            loadAdvertisement();
                        }
                    }
                });
    }

}
