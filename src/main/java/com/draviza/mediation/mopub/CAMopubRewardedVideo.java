/*
 * Adapts MoPub's static rewarded-video API to DraviZa for one ad unit. initialize captures the ad
 * unit and starts the shared CAMopubManager. requestAd registers this adapter as the
 * rewarded-video listener and loads the unit, and showAd plays it when MoPub has one cached.
 * MoPub's callbacks carry ad unit ids, so each handler acts only when the id matches this
 * adapter's unit. A request made during SDK start-up is parked and replayed by
 * onAdNetworkInitialized.
 */
package com.draviza.mediation.mopub;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.draviza.mediation.listeners.AdNetworkInitializeListener;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Set;

public class CAMopubRewardedVideo extends AdNetwork implements MoPubRewardedVideoListener,AdNetworkInitializeListener {

    /**
     * Empty until the first accepted initialize. Every availability check, load, show and callback
     * filter uses this copy rather than reading adIDs again.
     */
    private String adUnitId="";
    @Override
    public boolean initialize(boolean gdprConsent,Activity activity) {
        if (!TextUtils.isEmpty(adIDs.get("adUnitID")) && !adIDs.get("adUnitID").trim().equals("-1") ) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "called , adUnit: ", adIDs.get("adUnitID"));
            // The ad unit is captured only on the first accepted call; later calls keep the
            // original unit even if adIDs changes.
            if (!isInitialized) {
                adUnitId=adIDs.get("adUnitID");
                isInitialized = true;
                if (!CAMopubManager.Instance().isInitialized()) {
                    CAMopubManager.Instance().initialize(activity, adUnitId,gdprConsent, this);
                }
            }
        }
        else
        {
            CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(),"initialize","Failed to call initialize",adIDs.get("adUnitID"));
        }
        return isInitialized;
    }

    @Override
    public boolean isAdAvailable(PlaceholderName placeholderName) {
        // The placeholder is ignored; availability is MoPub's cached state for this ad unit.
        if(MoPubRewardedVideos.hasRewardedVideo(adUnitId))
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized && CAMopubManager.Instance().isInitialized();
    }

    @Override
    public void onAdNetworkInitialized(boolean success) {
        // A single request is parked; when start-up fails, DraviZa is told the rewarded load
        // failed.
        if (pendingRequest.isPending) {
            pendingRequest.isPending = false;
            if (success)
            {
                CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(),"onNetworkManagerInitialized","requestAd called for pending placeholder ",""+pendingRequest.placeholderName);
                requestAd(pendingRequest.placeholderName);
            }
            else {
                DraviZa.Instance().onAdLoadFailed(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
            }
        }
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        // The adapter is registered as MoPub's static listener, so each callback checks the id to
        // skip events for other ad units.
        if(adUnitId.equals(this.adUnitId)) {
            DraviZa.Instance().onAdClick(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
        }
    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        if(adUnitId.equals(this.adUnitId)) {
            DraviZa.Instance().onAdClosed(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
        }
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
        // The reward can name several ad units; completion is reported once, on the first match.
        for(String adId:adUnitIds)
        {
            if(adId.equals(this.adUnitId)) {
                DraviZa.Instance().onRewardedVideoAdCompleted(AdNetworkName.MOPUBREWARDEDVIDEO);
                break;
            }
        }
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        // Every load failure is logged, but the state changes and DraviZa is told only when the
        // failure belongs to this adapter's unit.
        CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(), "onAdLoadFailed Callback", "Failed to load ad with error", errorCode.name());
        if(adUnitId.equals(this.adUnitId)) {
            isAdLoaded = RequestState.Failed;
            DraviZa.Instance().onAdLoadFailed(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
        }
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        if(adUnitId.equals(this.adUnitId)) {
            isAdLoaded = RequestState.Completed;
            DraviZa.Instance().onAdLoadSuccess(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
        }
    }

    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        if(adUnitId.equals(this.adUnitId)) {
            // A playback error is reported to DraviZa as a show failure, separate from load
            // failures.
            DraviZa.Instance().onAdShowFailed(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
        }
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
        if(adUnitId.equals(this.adUnitId)) {
            DraviZa.Instance().onAdShowSuccess(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
        }
    }

    @Override
    public void requestAd(PlaceholderName placeholderName) {
        // This reads the field; an SDK that is still starting is handled by parking the request
        // below.
        if (!isInitialized) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(),"requestAd",networkName+" not initialized","");
            DraviZa.Instance().onAdLoadFailed(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
            return;
        }
        if (!CAMopubManager.Instance().isInitialized()) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(),"requestAd","adding in pending ","");
            pendingRequest.isPending = true;
            pendingRequest.placeholderName=placeholderName;
            return;
        }
        isAdLoaded = RequestState.Requested;
        // The listener is set again on each request, before the load starts, so callbacks for this
        // load reach this adapter.
        MoPubRewardedVideos.setRewardedVideoListener(this);
        MoPubRewardedVideos.loadRewardedVideo(adUnitId);
    }

    @Override
    public boolean showAd(Activity activity) {
        // Returns true as soon as playback is requested; whether it actually started arrives later
        // through onRewardedVideoStarted or onRewardedVideoPlaybackError.
        if(MoPubRewardedVideos.hasRewardedVideo(adUnitId))
        {
            MoPubRewardedVideos.showRewardedVideo(adUnitId);
            return true;
        }
        return false;
    }
}
