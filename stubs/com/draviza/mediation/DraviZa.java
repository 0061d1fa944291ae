// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the mediation core. It hands the app's calls to one adapter per format and passes the adapters' events on to the app's listeners.
package com.draviza.mediation;

import android.app.Activity;

import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.BannerSize;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.listeners.DraviZaInterstitialListener;
import com.draviza.mediation.listeners.DraviZaRewardedListener;
import com.draviza.mediation.mopub.CAMopubBanner;
import com.draviza.mediation.mopub.CAMopubInterstitial;
import com.draviza.mediation.mopub.CAMopubRewardedVideo;
import com.draviza.mediation.nativeads.DraviZaNativeListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The ad ids come from the core's own configuration, draviza.json in stubs/ (made-up ids, by
 * adapter class): each adapter gets its ids and is initialised when the core is made. The networks'
 * stand-ins never fill, so every load is reported failed, later on the main thread.
 */
public final class DraviZa {

    private static final String CONFIG_RESOURCE = "draviza.json";
    private static DraviZa instance;

    private final AdNetwork interstitial = new CAMopubInterstitial();
    private final AdNetwork rewarded = new CAMopubRewardedVideo();
    private final BannerAdNetwork banner = new CAMopubBanner();
    private DraviZaInterstitialListener interstitialListener;
    private DraviZaRewardedListener rewardedListener;
    /** The app names a placeholder only when it loads a rewarded video; interstitials use the last one. */
    private PlaceholderName placeholder = PlaceholderName.MidScene2;

    private DraviZa() {
        Map<String, Map<String, String>> config;
        try (InputStreamReader reader = new InputStreamReader(
                DraviZa.class.getClassLoader().getResourceAsStream(CONFIG_RESOURCE), StandardCharsets.UTF_8)) {
            config = new Gson().fromJson(reader, new TypeToken<Map<String, Map<String, String>>>() { }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("DraviZa stand-in: cannot read " + CONFIG_RESOURCE, e);
        }
        for (AdNetwork adapter : new AdNetwork[]{interstitial, rewarded, banner}) {
            adapter.setAdIDs(config.get(adapter.networkName));
            // The app starts no session with the core, so there is no activity to hand on; the
            // networks' stand-ins need none. No consent was given.
            adapter.initialize(false, null);
        }
    }

    public static synchronized DraviZa Instance() {
        if (instance == null) {
            instance = new DraviZa();
        }
        return instance;
    }

    public void setDraviZaInterstitialAndVideoListener(DraviZaInterstitialListener listener) {
        interstitialListener = listener;
    }

    public void setDraviZaRewardedListener(DraviZaRewardedListener listener) {
        rewardedListener = listener;
    }

    public void LoadInterstitial() {
        interstitial.requestAd(placeholder);
    }

    public boolean IsInterstitialAvailable() {
        return interstitial.isAdAvailable(placeholder);
    }

    public void ShowInterstitial(Activity activity) {
        interstitial.shownForPlaceholder = placeholder;
        if (!interstitial.showAd(activity) && interstitialListener != null) {
            interstitialListener.onInterstitialAdFailedToShowEvent(placeholder);
        }
    }

    public void LoadRewarded(PlaceholderName placeholderName) {
        placeholder = placeholderName;
        rewarded.requestAd(placeholderName);
    }

    public boolean IsRewardedVideoAvailable() {
        return rewarded.isAdAvailable(placeholder);
    }

    public void ShowRewardedVideo(Activity activity) {
        rewarded.shownForPlaceholder = placeholder;
        if (!rewarded.showAd(activity) && rewardedListener != null) {
            rewardedListener.onRewardedVideoAdFailToShowEvent(placeholder);
        }
    }

    public void ShowBanner(Activity activity, CAMediatedBannerView mediatedBannerView) {
        banner.isShown = false; // a new banner, not a refresh of one already shown
        banner.loadBanner(activity, mediatedBannerView, BannerSize.Banner);
    }

    // Adapter events.

    public void onAdLoadSuccess(AdNetworkName network, AdFormat format) {
        forward("onAdLoadSuccess", network, format,
                l -> l.onRewardedVideoAdLoadedEvent(placeholder), l -> l.onInterstitialAdLoadedEvent(placeholder));
    }

    public void onAdLoadFailed(AdNetworkName network, AdFormat format) {
        forward("onAdLoadFailed", network, format,
                l -> l.onRewardedVideoAdFailToLoadEvent(placeholder), l -> l.onInterstitialAdFailToLoadEvent(placeholder));
    }

    public void onAdShowSuccess(AdNetworkName network, AdFormat format) {
        forward("onAdShowSuccess", network, format,
                l -> l.onRewardedVideoAdShownEvent(placeholder), l -> l.onInterstitialAdShownEvent(placeholder));
    }

    public void onAdShowFailed(AdNetworkName network, AdFormat format) {
        forward("onAdShowFailed", network, format,
                l -> l.onRewardedVideoAdFailToShowEvent(placeholder), l -> l.onInterstitialAdFailedToShowEvent(placeholder));
    }

    public void onAdClick(AdNetworkName network, AdFormat format) {
        forward("onAdClick", network, format,
                DraviZaRewardedListener::onRewardedVideoAdClickEvent, DraviZaInterstitialListener::onInterstitialAdClickedEvent);
    }

    public void onAdClosed(AdNetworkName network, AdFormat format) {
        forward("onAdClosed", network, format,
                l -> l.onRewardedVideoAdClosedEvent(placeholder), l -> l.onInterstitialAdClosedEvent(placeholder));
    }

    public void onRewardedVideoAdCompleted(AdNetworkName network) {
        forward("onRewardedVideoAdCompleted", network, AdFormat.REWARDED,
                l -> l.onRewardedVideoAdCompletedEvent(placeholder), null);
    }

    // Banner and native events have no app listener: they are only logged.

    public void onBannerAdLoadFailed(AdNetworkName network, Activity activity, CAMediatedBannerView mediatedBannerView) {
        log("onBannerAdLoadFailed", network);
    }

    public void onBannerAdShowSuccess(BannerAdNetwork adNetwork, boolean shouldRefresh) {
        log("onBannerAdShowSuccess", adNetwork.networkName + (shouldRefresh ? " (refresh)" : ""));
    }

    public void onBannerAdClick(BannerAdNetwork adNetwork) {
        log("onBannerAdClick", adNetwork.networkName);
    }

    public void onNativeLoadFailed(AdNetworkName network, Activity activity, DraviZaNativeListener listener) {
        log("onNativeLoadFailed", network);
    }

    private void forward(String event, AdNetworkName network, AdFormat format,
                         Consumer<DraviZaRewardedListener> toRewarded, Consumer<DraviZaInterstitialListener> toInterstitial) {
        log(event, network + " " + format);
        if (format == AdFormat.REWARDED) {
            if (rewardedListener != null) {
                toRewarded.accept(rewardedListener);
            }
        } else if ((format == AdFormat.INTERSTITIAL || format == AdFormat.STATICINTERSTITIAL) && interstitialListener != null) {
            toInterstitial.accept(interstitialListener);
        }
    }

    private static void log(String event, Object detail) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO, "DraviZa", event, "", String.valueOf(detail));
    }
}
