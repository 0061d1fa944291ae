/*
 * Wraps one MoPub interstitial for the DraviZa mediation layer. initialize checks the configured
 * ad unit and starts the shared CAMopubManager SDK setup. requestAd builds and loads a fresh
 * MoPubInterstitial, and showAd plays it once it is ready. MoPub's callbacks are passed on to
 * DraviZa as load, show, click and close events under the MOPUBINTERSTITIAL name. A request made
 * while the SDK is still starting is parked in pendingRequest and replayed by
 * onAdNetworkInitialized, so initialize must run before requestAd for anything to load.
 */
package com.draviza.mediation.mopub;

import android.app.Activity;
import android.text.TextUtils;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.draviza.mediation.listeners.AdNetworkInitializeListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Adapter that loads and shows MoPub interstitials and reports load, show, click and close events
 * to DraviZa under the MOPUBINTERSTITIAL name.
 */
public class CAMopubInterstitial extends AdNetwork implements MoPubInterstitial.InterstitialAdListener, AdNetworkInitializeListener {

    /**
     * Captured in initialize and used by requestAd to build each MoPubInterstitial; the activity
     * passed to showAd is not used for this.
     */
    Activity activity;
    /**
     * Null until the first request that passes both readiness checks; after that it is replaced on
     * each later request.
     */
    private MoPubInterstitial interstitialAd;


    public CAMopubInterstitial() {
    }

    @Override
    public boolean initialize(boolean gdprConsent,Activity activity) {
        this.activity=activity;
        // An empty ad unit, or one that trims to "-1" (for example " -1 "), skips setup entirely,
        // so a first call returns false.
        if (!TextUtils.isEmpty(adIDs.get("adUnitID")) && !adIDs.get("adUnitID").trim().equals("-1")) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "called , adUnit: ", adIDs.get("adUnitID"));
            // The flag is set before the SDK finishes starting, which is why isInitialized() also
            // asks CAMopubManager; repeated calls do not register this adapter twice.
            if (!isInitialized) {
                isInitialized = true;

                // The manager may already be starting for another MoPub format; in that case
                // CAMopubManager only adds this adapter as a listener and does not restart the
                // SDK.
                if (!CAMopubManager.Instance().isInitialized()) {
                    CAMopubManager.Instance().initialize(activity, adIDs.get("adUnitID"),gdprConsent, this);
                }
            }
        } else {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "Failed to call initialize", adIDs.get("adUnitID"));
        }

        return isInitialized;
    }

    @Override
    public boolean isAdAvailable(PlaceholderName placeholderName) {
        // The placeholder is ignored; availability depends only on the current interstitial
        // reporting itself ready.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public boolean isInitialized() {
        return isInitialized && CAMopubManager.Instance().isInitialized();
    }

    @Override
    public void onAdNetworkInitialized(boolean success) {
        // Only one request is parked, so a second request made during start-up replaces the first
        // one's placeholder; with nothing parked, the callback does nothing.
        if (pendingRequest.isPending) {
            pendingRequest.isPending = false;
            if (success)
            {
                CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(),"onNetworkManagerInitialized","requestAd called for pending placeholder ",""+pendingRequest.placeholderName);
                requestAd(pendingRequest.placeholderName);
            }
            else {
                DraviZa.Instance().onAdLoadFailed(AdNetworkName.MOPUBINTERSTITIAL, AdFormat.INTERSTITIAL);
            }
        }
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        DraviZa.Instance().onAdClick(AdNetworkName.MOPUBINTERSTITIAL, AdFormat.INTERSTITIAL);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
       DraviZa.Instance().onAdClosed(AdNetworkName.MOPUBINTERSTITIAL, AdFormat.INTERSTITIAL);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(), "onAdLoadFailed Callback", "Failed to load ad with error", errorCode.name());
        isAdLoaded = RequestState.Failed;
        DraviZa.Instance().onAdLoadFailed(AdNetworkName.MOPUBINTERSTITIAL, AdFormat.INTERSTITIAL);
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        isAdLoaded = RequestState.Completed;
        DraviZa.Instance().onAdLoadSuccess(AdNetworkName.MOPUBINTERSTITIAL, AdFormat.INTERSTITIAL);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        DraviZa.Instance().onAdShowSuccess(AdNetworkName.MOPUBINTERSTITIAL,AdFormat.INTERSTITIAL);
    }

    @Override
    public void requestAd(PlaceholderName placeholderName) {
        // This reads the field, not isInitialized(), so a manager that is still starting is
        // handled separately below rather than treated as a failure.
        if (!isInitialized) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "requestAd", networkName + " not initialized", "");
            DraviZa.Instance().onAdLoadFailed(AdNetworkName.MOPUBINTERSTITIAL, AdFormat.INTERSTITIAL);
            return;
        }
        // No failure is reported here; the request waits for onAdNetworkInitialized.
        if (!CAMopubManager.Instance().isInitialized()) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(),"requestAd","adding in pending ","");
            pendingRequest.isPending = true;
            pendingRequest.placeholderName=placeholderName;
            return;
        }
        isAdLoaded = RequestState.Requested;
        // The previous interstitial is destroyed before it is replaced, so each request starts
        // from a new MoPubInterstitial with this adapter as its listener.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new MoPubInterstitial(activity,adIDs.get("adUnitID"));
        interstitialAd.setInterstitialAdListener(this);
        interstitialAd.load();
    }

    @Override
    public boolean showAd(Activity activity) {
        if (interstitialAd != null && interstitialAd.isReady()) {
            // Returns whatever MoPub's show reports; when nothing is ready, false is returned and
            // DraviZa gets no event.
            return interstitialAd.show();
        }
        return false;
    }

    @Override
    public String getSdkVersion() {
        return CAMopubManager.SDK_VERSION;
    }
}
