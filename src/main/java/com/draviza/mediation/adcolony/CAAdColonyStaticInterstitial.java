/*
 * Adapts AdColony interstitials to the mediation layer's AdNetwork contract. initialize checks the
 * zone and app IDs and starts the shared CAAdColonyManager once. requestAd asks AdColony for an
 * interstitial on the configured zone, and the inner listener stores the filled ad and reports
 * each outcome to DraviZa. isAdLoaded goes from Requested to Completed or Failed through the
 * listener, and showAd uses up the stored ad and sets the state back to Idle. requestAd needs a
 * successful initialize first, or it reports a load failure at once, and showAd returns false
 * until a fill has arrived.
 */
package com.draviza.mediation.adcolony;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.draviza.mediation.helper.DeviceUtils;

public class CAAdColonyStaticInterstitial extends AdNetwork  {

    /**
     * Set only by onRequestFilled and cleared by showAd; isAdAvailable needs it non-null together
     * with a Completed state.
     */
    AdColonyInterstitial loadedInterstitial=null;
    /**
     * Read from the "adUnitID" key in initialize; every listener callback compares the event's
     * zone against it and ignores events for other zones.
     */
    String zoneId=null;

    @Override
    public boolean initialize(boolean isDebug, Activity activity) {
        zoneId=adIDs.get("adUnitID");
        String appID=adIDs.get("appID");
        // Both IDs must pass isValidId; on failure isInitialized keeps its prior value, so a later
        // requestAd reports failure instead of calling AdColony.
        if(!isValidId(zoneId) || !isValidId(appID)) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "Failed to call initialize", adIDs.get("appID"));
            return isInitialized;
        }
        CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(),"initialize","called ",adIDs.get("appID"));
        // Set before the manager call, so the adapter counts itself initialized even while the
        // shared manager is still starting; isInitialized() checks both.
        isInitialized=true;
        // The manager is shared, so only the first adapter to reach it passes its IDs to it.
        if (!CAAdColonyManager.Instance().isInitialized()) {
            CAAdColonyManager.Instance().initialize(activity,appID,isDebug,adIDs.get("adUnitID"),adIDs.get("extraID_1"),adIDs.get("extraID_2"),adIDs.get("extraID_3"));
        }
        return isInitialized;
    }

    @Override
    public boolean isAdAvailable(PlaceholderName placeholderName) {
        if(loadedInterstitial!= null && isAdLoaded==RequestState.Completed){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isInitialized() {
        if(isInitialized && CAAdColonyManager.Instance().isInitialized()){
            return true;
        }
        return false;
    }

    @Override
    public void requestAd(PlaceholderName scene) {
        if(isInitialized) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), DeviceUtils.getMethodName(), "ADAPP_ID", adIDs.get("appID") + " & AD_UNIT_ID : "+zoneId );
            // Set before the request so the state reads Requested while AdColony works; the
            // listener later moves it to Completed or Failed.
            isAdLoaded=RequestState.Requested;
            // A new listener per request; its callbacks write back into this adapter's fields.
            AdColony.requestInterstitial(zoneId,new AdColonyEventListener());
        } else {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "requestAd", networkName + " not initialized", "");
            DraviZa.Instance().onAdLoadFailed(AdNetworkName.ADCOLONYSTATICINTERSTITIAL, AdFormat.STATICINTERSTITIAL);
            return;
        }
    }

    @Override
    public boolean showAd(Activity activity) {

        if(loadedInterstitial!=null) {
            // The show() result is returned as is, but the ad and state are cleared whether or not
            // it was shown.
            boolean shown=loadedInterstitial.show();
            // AdColony interstitials play once: a new request is needed for the next one.
            loadedInterstitial=null;
            isAdLoaded=RequestState.Idle;
            return shown;
        }
        return false;
    }



    // ADCOLONY EVENT HANDLER

    private class AdColonyEventListener extends AdColonyInterstitialListener
    {


        @Override
        public void onRequestFilled(com.adcolony.sdk.AdColonyInterstitial adColonyInterstitial) {

            // Filtering by zone keeps a fill for another zone from replacing this adapter's ad.
            if(adColonyInterstitial.getZoneID().equals(zoneId)) {
                loadedInterstitial= adColonyInterstitial;
                isAdLoaded=RequestState.Completed;
                DraviZa.Instance().onAdLoadSuccess(AdNetworkName.ADCOLONYSTATICINTERSTITIAL,AdFormat.STATICINTERSTITIAL);

            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            if(zone.getZoneID().equals(zoneId)) {
                isAdLoaded = RequestState.Failed;
                DraviZa.Instance().onAdLoadFailed(AdNetworkName.ADCOLONYSTATICINTERSTITIAL, AdFormat.STATICINTERSTITIAL);
                CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "onAdLoadFailed Callback", "Failed to load ad with error", "");
                super.onRequestNotFilled(zone);
            }
        }

        @Override
        public void onClicked(com.adcolony.sdk.AdColonyInterstitial ad) {
            if(ad.getZoneID().equals(zoneId)) {
                DraviZa.Instance().onAdClick(AdNetworkName.ADCOLONYSTATICINTERSTITIAL, AdFormat.STATICINTERSTITIAL);
                super.onClicked(ad);
            }
        }

        @Override
        public void onClosed(com.adcolony.sdk.AdColonyInterstitial ad) {
            if(ad.getZoneID().equals(zoneId)) {
                DraviZa.Instance().onAdClosed(AdNetworkName.ADCOLONYSTATICINTERSTITIAL, AdFormat.STATICINTERSTITIAL);
                super.onClosed(ad);
            }
        }

        @Override
        public void onOpened(com.adcolony.sdk.AdColonyInterstitial ad) {
            // Show success is reported to DraviZa when the ad opens, not when show() returns.
            if(ad.getZoneID().equals(zoneId)) {
                DraviZa.Instance().onAdShowSuccess(AdNetworkName.ADCOLONYSTATICINTERSTITIAL, AdFormat.STATICINTERSTITIAL);
                super.onOpened(ad);
            }
        }
    }
}
