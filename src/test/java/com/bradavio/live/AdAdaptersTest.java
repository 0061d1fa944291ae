/*
 * Runs the app's ad adapters under Robolectric, where no ad network fills, and checks that each
 * failure reaches the app. Two tests set Firestore switches for the leaderboard, open it through
 * the menu and read log lines under the "DraviZa" and "==>" tags. The others call adapters
 * directly with ids from withIds and record listener callbacks into events through listen(). Each
 * test starts after SignedInApp.start, and idle() is called between steps before anything is
 * asserted.
 */
package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bradavio.live.fragments.LeaderboardFragment;
import com.bradavio.live.utilities.CommonMethods;
import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.adcolony.CAAdColonyStaticInterstitial;
import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.draviza.CAStaticInterstitial;
import com.draviza.mediation.listeners.DraviZaInterstitialListener;
import com.draviza.mediation.listeners.DraviZaRewardedListener;
import com.draviza.mediation.mopub.CAMopubNative;
import com.draviza.mediation.mopub.CAMopubRewardedVideo;
import com.draviza.mediation.nativeads.Ad;
import com.draviza.mediation.nativeads.DraviZaNativeListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The DraviZa mediation adapters: no ad network fills here, so every load reports a failure to the
 * app's listener and the screen that asked goes on without the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {

    /** The app-side events DraviZa passes on, in order. */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SignedInApp.start(context);
    }

    /**
     * True when any message logged under tag contains text as a substring; ShadowLog holds the Log
     * calls made during the test.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    /** The leaderboard with the console's switches on in settings/Ads/data/live_game_leaderboard, opened from the menu. */
    private static LeaderboardFragment openLeaderboard(String... switches) {
        Map<String, Object> on = new HashMap<>();
        // Each named switch is set to true; switches not named keep their stored values.
        for (String name : switches) on.put(name, true);
        FirebaseFirestore.getInstance().collection("settings/Ads/data").document("live_game_leaderboard").update(on);
        // setup() drives the activity through create, start and resume, so its views exist before
        // the menu clicks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Menu, then the leaderboard entry, then its sub item, with idle() after each click so the
        // next view is shown before it is looked up.
        activity.findViewById(R.id.navigation_menu).performClick();
        idle();
        activity.findViewById(R.id.llLeaderboardMenu).performClick();
        idle();
        activity.findViewById(R.id.ll_live_game_leaderboard_sub).performClick();
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container_dashboard_new);
        // The container must hold a visible fragment; the cast then fails the test if it is not
        // the leaderboard.
        assertTrue(shown.isVisible());
        return (LeaderboardFragment) shown;
    }

    @Test
    public void leaderboardsRewardedVideoAndBannerGoToMoPubAndComeBackUnfilled() {
        LeaderboardFragment shown = openLeaderboard("show_consoli_rewarded", "show_consoli_banner");

        assertTrue(logged("DraviZa", "CAMopubRewardedVideo.onAdLoadFailed Callback: Failed to load ad with error NO_FILL"));
        assertTrue(logged("==>", "onRewardedVideoAdFailToLoadEvent"));
        // A load that failed must not also report loaded.
        assertFalse(logged("==>", "onRewardedVideoAdLoadedEvent"));
        // No video was shown, so the time of the next one is not pushed back.
        assertEquals("", CommonMethods.getAdRewardedShownTime());
        assertTrue(logged("DraviZa", "BannerEventListener.onAdLoadFailed Callback: Failed to load ad with error NO_FILL"));
        assertTrue(logged("DraviZa", "onBannerAdLoadFailed"));
        // No ad view was added to the banner container.
        assertEquals(0, ((CAMediatedBannerView) shown.getView().findViewById(R.id.consoli_banner_leaderboard)).getChildCount());
    }

    @Test
    public void leaderboardsInterstitialFailureReachesTheListenerSetAfterTheLoad() {
        openLeaderboard("show_consoli_interstitial");

        assertTrue(logged("DraviZa", "CAMopubInterstitial.onAdLoadFailed Callback: Failed to load ad with error NO_FILL"));
        // The "leaderboard: " prefix shows the failure went through the listener the screen set
        // after asking for the ad.
        assertTrue(logged("==>", "leaderboard: onInterstitialAdFailToLoadEvent"));
        assertFalse(logged("==>", "leaderboard: onInterstitialAdShownEvent"));
    }

    /** The ad ids, handed over as the core hands them. */
    private static <T extends AdNetwork> T withIds(T adapter, String appId, String adUnitId) {
        // Map.of builds an immutable map and rejects null keys or values, so both ids must be
        // given.
        adapter.setAdIDs(Map.of("appID", appId, "adUnitID", adUnitId));
        return adapter;
    }

    /**
     * Replaces both DraviZa listeners with recorders that append one fixed string per callback to
     * events, so tests can compare the exact order.
     */
    private void listen() {
        DraviZa.Instance().setDraviZaInterstitialAndVideoListener(new DraviZaInterstitialListener() {
            public void onInterstitialAdClickedEvent() { events.add("interstitial clicked"); }
            public void onInterstitialAdClosedEvent(PlaceholderName p) { events.add("interstitial closed"); }
            public void onInterstitialAdFailToLoadEvent(PlaceholderName p) { events.add("interstitial failed to load"); }
            public void onInterstitialAdFailedToShowEvent(PlaceholderName p) { events.add("interstitial failed to show"); }
            public void onInterstitialAdLoadedEvent(PlaceholderName p) { events.add("interstitial loaded"); }
            public void onInterstitialAdShownEvent(PlaceholderName p) { events.add("interstitial shown"); }
        });
        DraviZa.Instance().setDraviZaRewardedListener(new DraviZaRewardedListener() {
            public void onRewardedVideoAdClickEvent() { events.add("video clicked"); }
            public void onRewardedVideoAdClosedEvent(PlaceholderName p) { events.add("video closed"); }
            public void onRewardedVideoAdCompletedEvent(PlaceholderName p) { events.add("video completed"); }
            public void onRewardedVideoAdFailToLoadEvent(PlaceholderName p) { events.add("video failed to load"); }
            public void onRewardedVideoAdFailToShowEvent(PlaceholderName p) { events.add("video failed to show"); }
            public void onRewardedVideoAdLoadedEvent(PlaceholderName p) { events.add("video loaded"); }
            public void onRewardedVideoAdShownEvent(PlaceholderName p) { events.add("video shown"); }
        });
    }

    @Test
    public void adaptersTheCoreDoesNotMakeStartTheirNetworksAndReportNoFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listen();
        PlaceholderName scene = PlaceholderName.MidScene2;

        // CAAdColonyStaticInterstitial and CAStaticInterstitial each initialize, then each failed
        // request adds one entry, giving two identical entries in call order.
        CAAdColonyStaticInterstitial adColony = withIds(new CAAdColonyStaticInterstitial(), "adcolony-app", "adcolony-zone");
        assertTrue(adColony.initialize(false, activity));
        adColony.requestAd(scene);
        CAStaticInterstitial house = new CAStaticInterstitial();
        assertTrue(house.initialize(false, activity));
        house.requestAd(scene);
        idle();
        assertEquals(List.of("interstitial failed to load", "interstitial failed to load"), events);
        assertFalse(adColony.isAdAvailable(scene));

        CAMopubNative nativeAd = withIds(new CAMopubNative(), "app", "mopub-native");
        assertTrue(nativeAd.initialize(false, activity));
        List<Ad> nativeAds = new ArrayList<>();
        nativeAd.loadNativeAd(scene, activity, new DraviZaNativeListener() {
            public void onNativeAdLoaded(Ad ad) { nativeAds.add(ad); }
            public void onNativeAdShown() { }
            public void onNativeAdClicked() { }
            public void onNativeAdFailedToShow() { }
        });
        idle();
        // The native listener has no failure callback, so failure shows only as no loaded ad plus
        // the log line.
        assertTrue(nativeAds.isEmpty());
        assertTrue(logged("DraviZa", "onNativeLoadFailed"));
    }

    @Test
    public void unconfiguredAdapterFailsAtOnceAndVideoPlaybackErrorReachesTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listen();
        // An ad unit id of " -1 " makes initialize return false, and requestAd then reports the
        // failure at once, with no idle() before the check.
        CAMopubRewardedVideo unconfigured = withIds(new CAMopubRewardedVideo(), "app", " -1 ");
        assertFalse(unconfigured.initialize(true, activity));
        unconfigured.requestAd(PlaceholderName.MidScene2);
        assertEquals(List.of("video failed to load"), events);

        events.clear();
        CAMopubRewardedVideo video = withIds(new CAMopubRewardedVideo(), "app", "mopub-video");
        video.initialize(true, activity);
        // A playback error for another ad unit id is ignored; only the one for mopub-video reaches
        // the app, as exactly one failed-to-show event.
        video.onRewardedVideoPlaybackError("other-unit", MoPubErrorCode.NO_FILL);
        video.onRewardedVideoPlaybackError("mopub-video", MoPubErrorCode.NO_FILL);
        assertEquals(List.of("video failed to show"), events);
    }
}
