/*
 * Connects DraviZa static interstitials, held by the shared CAManager, to the mediation AdNetwork
 * contract. initialize starts CAManager once, with this adapter as its listener. A requestAd that
 * arrives before CAManager finishes is held in pendingRequest. onAdNetworkInitialized then replays
 * it, or fails it if initialization failed. requestAd and isAdAvailable query CAManager's instance
 * per placeholder, and showAd shows for the placeholder held in shownForPlaceholder.
 */
package com.draviza.mediation.draviza;

import android.app.Activity;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.draviza.mediation.listeners.AdNetworkInitializeListener;
import com.draviza.sdk.interstitialads.CAStaticInterstitialAdListener;

/**
 * Adapter for DraviZa static interstitials. CAManager holds the ads, so requestAd only reports
 * whether one is already loaded for the placeholder.
 */
public class CAStaticInterstitial extends AdNetwork  implements AdNetworkInitializeListener {



    @Override
    public boolean initialize(boolean isDebug,Activity activity) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "called ", adIDs.get("appID"));
        // A repeat call returns early, so CAManager is started at most once through this adapter.
        if(isInitialized) {
            return isInitialized;
        }
        isInitialized=true;
        if(!CAManager.Instance().isInitialized()) {
            // Passes this as listener so onAdNetworkInitialized can replay a request held while
            // CAManager was starting.
            CAManager.Instance().initialize(activity, adIDs.get("appID"),isDebug,this);
        }
        // The state is marked Completed at initialize; whether an ad exists is decided per
        // placeholder by isAdAvailable.
        isAdLoaded = RequestState.Completed;
        return isInitialized;
    }

    @Override
    public boolean isAdAvailable(PlaceholderName placeholderName) {
        // Availability is keyed by the placeholder's string value, so one placeholder can be
        // loaded while another is not.
        if(CAManager.Instance().getCAInstance().isStaticInterstitialLoaded(placeholderName.getValue()))
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean isInitialized() {
        if(isInitialized && CAManager.Instance().isInitialized()){
            return true;
        }
        return false;
    }

    @Override
    public void onAdNetworkInitialized(boolean status) {
        // Only one request is kept: a later requestAd before initialization overwrites the stored
        // placeholder, so only the latest one is replayed.
        if(pendingRequest.isPending){
            pendingRequest.isPending=false;
            if(status) {
                CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "onNetworkManagerInitialized", "requestAd called for pending placeholder ", "" + pendingRequest.placeholderName);
                // Replays through requestAd, which now finds CAManager initialized and reports
                // success or failure for that placeholder.
                requestAd(pendingRequest.placeholderName);
            } else {
                DraviZa.Instance().onAdLoadFailed(AdNetworkName.CONSOLIADSSTATICINTERSTITIAL, AdFormat.STATICINTERSTITIAL);
            }
        }
    }

    @Override
    public void requestAd(PlaceholderName scene) {
        if(isInitialized) {
            // The adapter is initialized but the shared manager is still starting, so the request
            // is held rather than failed.
            if (!CAManager.Instance().isInitialized()) {
                CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "requestAd", "adding in pending ", "");
                pendingRequest.isPending=true;
                pendingRequest.placeholderName=scene;
                return;
            }
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "requestAd", "called ", "reached");
            if(isAdAvailable(scene)) {
                DraviZa.Instance().onAdLoadSuccess(AdNetworkName.CONSOLIADSSTATICINTERSTITIAL, AdFormat.STATICINTERSTITIAL);
            } else {
                DraviZa.Instance().onAdLoadFailed(AdNetworkName.CONSOLIADSSTATICINTERSTITIAL, AdFormat.STATICINTERSTITIAL);
            }

        } else {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "requestAd", networkName + " not initialized", "");
            DraviZa.Instance().onAdLoadFailed(AdNetworkName.CONSOLIADSSTATICINTERSTITIAL, AdFormat.STATICINTERSTITIAL);
            return;
        }
    }

    @Override
    public boolean showAd(Activity activity) {

        // With no CAManager instance nothing can be shown, so the call returns false without
        // touching the placeholder.
        if(CAManager.Instance().getCAInstance()==null) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "load ad", "failed to call load", "AppItUpAndroidPlugin is null");
            return false;
        } else {
            // The placeholder value is turned into a string; the anonymous listener only logs load
            // failures and does not report them to DraviZa.
            return CAManager.Instance().getCAInstance().showStaticInterstitial(""+shownForPlaceholder.getValue(),activity,new CAStaticInterstitialAdListener() {
                @Override
                public void staticInterstitialAdFailedToLoad(String scene, String err) {
                    CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "onAdLoadFailed Callback", err, "failed to get ad on scene"+scene);
                }
            });
        }
    }

}
