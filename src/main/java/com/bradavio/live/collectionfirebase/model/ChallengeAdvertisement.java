/*
 * Loads the daily challenge's ad settings from Firestore and pushes them into a
 * DailyChallengeActivity. Building an instance starts two chained server reads: the
 * settings/Testers document selects either the Challenge or the ChallengeTest advertisement
 * document by the user's phone number, and the chosen document then fills the inherited fields and
 * the local ones. applyToActivity copies these into the activity, schedules a notification,
 * requests question data and sets banner visibility; when no ad data is applied only question data
 * is requested, so each load calls getQuestionData once on either path.
 */
package com.bradavio.live.collectionfirebase.model;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Source;
import com.bradavio.live.DailyChallengeActivity;
import com.bradavio.live.utilities.CommonMethods;

import java.util.List;

/**
 * Advertisement settings of the daily challenge, fetched from cloud firestore
 */
public class ChallengeAdvertisement extends AdvertisementCollection {

    /**
     * Starts as "Challenge" and becomes "ChallengeTest" only when getTestersList finds the user's
     * phone number in the Users list.
     */
    private String advertisementDocumentId = "Challenge";
    /**
     * These four hold zero or empty values until the ad document has been read successfully.
     */
    private int fullscreen_frequency = 0;
    private int next_challenge = 0;
    private String notification_content = "";
    private String notification_title = "";
    /**
     * Holds the same object as the base class context; getTestersList uses it to look up the
     * user's phone number.
     */
    private Context context;


    /**
     * Loading starts here. getTestersList picks the document and then calls
     * getAdvertisementDatafromFirestore, so ad data is read after the testers read completes,
     * whether or not it succeeds.
     */
    public ChallengeAdvertisement(Context context) {
        super(context);
        this.context = context;
        getTestersList();
    }

    /**
     * getmContext() must be a DailyChallengeActivity or the cast throws; the sponsor flag picks
     * which banner the show_banner flag controls, for example sponsor true and show_banner true
     * hides the regular banner and shows the custom one from getBanner_url().
     */
    private void applyToActivity() {
        DailyChallengeActivity mDailyChallenge = (DailyChallengeActivity) this.getmContext();
        mDailyChallenge.setAdThresholdFrequency(fullscreen_frequency);
        mDailyChallenge.setShow_fullscreen(isShow_fullscreen());
        mDailyChallenge.setSponsor(isSponsor());
        mDailyChallenge.setFullscreen_url(getFullscreen_url());
        mDailyChallenge.setNextGameTime(next_challenge);
        mDailyChallenge.setNotification_content(notification_content);
        mDailyChallenge.setNotification_title(notification_title);

        mDailyChallenge.scheduleNotification(next_challenge);

        mDailyChallenge.getQuestionData();

        if (!isSponsor()) {
            mDailyChallenge.displaySponsorCustomAd(getBanner_url(),View.GONE);
            if (isShow_banner()) {
                mDailyChallenge.setAdBannerVisibility(View.VISIBLE);
            } else {
                mDailyChallenge.setAdBannerVisibility(View.GONE);
            }
        } else {
            mDailyChallenge.setAdBannerVisibility(View.GONE);
            if (isShow_banner()) {
                mDailyChallenge.displaySponsorCustomAd(getBanner_url(),View.VISIBLE);
            } else {
                mDailyChallenge.displaySponsorCustomAd(getBanner_url(),View.GONE);
            }
        }
    }

    @Override
    public void getAdvertisementDatafromFirestore() {
        // Source.SERVER skips the local cache, so the read fails when the server cannot be
        // reached. On failure or a missing document, no ad data is applied and only the
        // question data is requested.
        this.getmFirebaseFirestore().collection("Advertisement").document(advertisementDocumentId)
                .get(Source.SERVER).addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                                              @Override
                                                              public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                                                  boolean applied = false;
                                                                  if (task.isSuccessful()) {
                                                                      DocumentSnapshot document = task.getResult();
                                                                      if (document != null) {
                                                                          if (document.exists()) {
                                                                              // Fields read with getString become null when they
                                                                              // are absent, and that null is stored.
                                                                              setBanner_click_url(document.getString("banner_click_url"));
                                                                              setBanner_url(document.getString("banner_url"));
                                                                              setFullscreen_url(document.getString("fullscreen_url"));
                                                                              // getBoolean returns a Boolean that is unboxed into
                                                                              // the primitive setter, so show_banner,
                                                                              // show_fullscreen and sponsor must be present in the
                                                                              // document.
                                                                              setShow_banner(document.getBoolean("show_banner"));
                                                                              setShow_fullscreen(document.getBoolean("show_fullscreen"));
                                                                              setSponsor(document.getBoolean("sponsor"));
                                                                              // Numeric fields go through toString and
                                                                              // Integer.parseInt: a stored whole number 30 becomes
                                                                              // "30" and parses to 30, while 30.5 or a missing
                                                                              // field throws inside this listener.
                                                                              setDisplay_time_ad_fullscreen(Integer.parseInt(document.get("display_time_ad_fullscreen").toString()));


                                                                              fullscreen_frequency = Integer.parseInt(document.get("fullscreen_frequency").toString());
                                                                              next_challenge=Integer.parseInt(document.get("next_challenge").toString());
                                                                              notification_content=document.getString("notification_content");
                                                                              notification_title=document.getString("notification_title");

                                                                              applyToActivity();
                                                                              applied = true;
                                                                          }
                                                                      }
                                                                  }
                                                                  // Covers a failed read, a null result and a missing
                                                                  // document, so the activity still gets its question
                                                                  // data without any ad settings.
                                                                  if (!applied) {
                                                                      ((DailyChallengeActivity) getmContext()).getQuestionData();
                                                                  }
                                                              }
                                                          }
                );
    }

    /**
     * Changing these values after the load does not reach the activity, which only receives them
     * in applyToActivity.
     */
    public int getFullscreen_frequency() {
        return fullscreen_frequency;
    }

    public int getNext_challenge() {
        return next_challenge;
    }


    @Override
    public void getTestersList() {
        // Also uses Source.SERVER. If this read fails or the document is missing, the ad document
        // is still fetched with the current ID.
        this.getmFirebaseFirestore().collection("settings").document("Testers")
                .get(Source.SERVER).addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document != null) {
                        if (document.exists()) {
                            // The cast is unchecked, so Users must hold a list of strings; each
                            // element is compared to the user's phone number.
                            List<String> group = (List<String>) document.get("Users");

                            // testers get the test advertisement document
                            for (int i = 0; i < group.size(); i++) {
                                // The loop does not stop at the first match, and
                                // getUserPhoneNumber is called once for each element.
                                if (CommonMethods.getUserPhoneNumber(context).equals(group.get(i))){
                                    advertisementDocumentId="ChallengeTest";
                                }
                            }

                            if (!advertisementDocumentId.equals("ChallengeTest")){
                         advertisementDocumentId = "Challenge";
                            }
                        }
                    }
                }
                // Runs once this read completes, whatever its outcome, so the ad document is
                // always requested with whichever ID was chosen.
                getAdvertisementDatafromFirestore();
            }
        });
    }

    public void setFullscreen_frequency(int fullscreen_frequency) {
        this.fullscreen_frequency = fullscreen_frequency;
    }

    public void setNext_challenge(int next_challenge) {
        this.next_challenge = next_challenge;
    }

}
