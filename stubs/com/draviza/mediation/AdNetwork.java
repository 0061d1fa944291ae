// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the base of every network adapter.
package com.draviza.mediation;

import android.app.Activity;
import android.widget.TextView;

import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.constants.RequestState;
import com.draviza.mediation.nativeads.Ad;
import com.draviza.mediation.nativeads.CAAdChoicesView;
import com.draviza.mediation.nativeads.CAAppIconView;
import com.draviza.mediation.nativeads.CACallToActionView;
import com.draviza.mediation.nativeads.CAMediaView;
import com.draviza.mediation.nativeads.CANativeAdView;
import com.draviza.mediation.nativeads.DraviZaNativeListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an adapter's ids, name and load state; the core hands over the ids with setAdIDs before
 * initialize. Non-abstract ad methods here do nothing, report no ad, return false from showAd and
 * an empty version string unless an adapter overrides them.
 */
public abstract class AdNetwork {

    /** A request that waits for the network to start. */
    public static class PendingRequest {
        public boolean isPending;
        public PlaceholderName placeholderName;
    }

    /** appID, adUnitID, extraID_1..3: handed over by the core from its configuration. */
    protected final Map<String, String> adIDs = new HashMap<>();
    protected final String networkName = getClass().getSimpleName();
    protected boolean isInitialized;
    protected RequestState isAdLoaded = RequestState.Idle;
    protected final PendingRequest pendingRequest = new PendingRequest();
    protected Activity pendingActivity;
    protected PlaceholderName shownForPlaceholder;

    /** The core hands an adapter its ids before it initialises it. */
    public void setAdIDs(Map<String, String> ids) {
        adIDs.putAll(ids);
    }

    /** Not blank and not "-1". */
    public static boolean isValidId(String id) {
        return id != null && !id.trim().isEmpty() && !id.trim().equals("-1");
    }

    public abstract boolean initialize(boolean consent, Activity activity);

    public abstract boolean isInitialized();

    public boolean isAdAvailable(PlaceholderName placeholderName) {
        return false;
    }

    public void requestAd(PlaceholderName placeholderName) {
    }

    public boolean showAd(Activity activity) {
        return false;
    }

    public String getSdkVersion() {
        return "";
    }

    public void loadNativeAd(PlaceholderName placeholderName, Activity activity, DraviZaNativeListener listener) {
    }

    public void destroyNativeAd(Ad ad) {
    }

    public void registerViewForInteraction(Activity activity, Ad ad, CAAppIconView appIconView, CAMediaView mediaView, CACallToActionView callToActionView, CANativeAdView nativeAdView, CAAdChoicesView adChoicesView) {
    }

    public void setAdBody(Ad ad, TextView textView) {
    }

    public void setAdSubTitle(Ad ad, TextView textView) {
    }

    public void setAdTitle(Ad ad, TextView textView) {
    }

    public void setSponsered(Ad ad, TextView textView) {
    }
}
