/*
 * Drives MoPub banners for the mediation layer. initialize checks the ad unit and starts the
 * shared CAMopubManager. loadBanner builds a fresh MoPubView for a supported size and starts a
 * load, and the inner BannerEventListener puts the loaded view inside the CAMediatedBannerView and
 * reports to DraviZa. isAdLoaded tracks the one load in flight. A loadBanner that comes while the
 * manager is starting, or while a load is Requested, is held in pendingRequest with its activity,
 * size and view, and replayed through loadRecentBanner. isShown tells the first load of a view
 * apart from MoPub's later refreshes.
 */
package com.draviza.mediation.mopub;

import android.app.Activity;
import android.text.TextUtils;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.BannerAdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.BannerSize;
import com.draviza.mediation.constants.RequestState;
import com.draviza.mediation.listeners.AdNetworkInitializeListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class CAMopubBanner extends BannerAdNetwork implements AdNetworkInitializeListener  {

    /**
     * The one view this adapter owns; destroyBanner releases it and each new load replaces it.
     */
    private MoPubView mopubView=null;

    @Override
    public void destroyBanner() {
        if(mopubView!=null) {
            mopubView.destroy();
            mopubView=null;
        }
    }

    @Override
    public boolean initialize(boolean isDebug, Activity activity) {
        // An empty ID or the literal "-1" counts as unset; initialization is refused and
        // isInitialized keeps its prior value.
        if (TextUtils.isEmpty(adIDs.get("adUnitID")) || adIDs.get("adUnitID").trim().equals("-1")) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "Failed to call initialize", adIDs.get("adUnitID"));
            return isInitialized;
        }
        CALogManager.Instance().Log(CALogManager.LogType.INFO,this.getClass().getSimpleName(),"initialize","called , adUnit: ",adIDs.get("adUnitID"));
        // Checked after validation, so a repeat call with valid IDs does not start the manager
        // again.
        if(isInitialized) {
            return isInitialized;
        }
        isInitialized=true;
        if(!CAMopubManager.Instance().isInitialized()) {
            // Passes this so onAdNetworkInitialized can replay a banner held while the manager
            // starts.
            CAMopubManager.Instance().initialize(activity, adIDs.get("adUnitID"), isDebug, this);
        }
        return isInitialized;
    }

    @Override
    public boolean isBannerSizeSupported(BannerSize size) {
        // Only these four sizes can load; any other size fails in loadBanner before an ad unit is
        // chosen.
        switch (size) {
            case Banner:
            case LargeBanner:
            case MediumRectangle:
            case SmartBanner: {
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean isInitialized() {
        if(isInitialized && CAMopubManager.Instance().isInitialized()){
            return true;
        }
        return false;
    }

    @Override
    public void loadBanner(Activity activity, CAMediatedBannerView mediatedBannerView, BannerSize bannerSize) {
        if (!isInitialized) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "requestAd", networkName + " not initialized", "");
            DraviZa.Instance().onBannerAdLoadFailed(AdNetworkName.MOPUBBANNER, activity, mediatedBannerView);
            return;
        }
        // The adapter is ready but the shared manager is not, so the latest request's activity,
        // size and view are kept for replay, replacing any request held earlier.
        if (!CAMopubManager.Instance().isInitialized()) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "requestAd", "adding in pending ", "");
            pendingRequest.isPending = true;
            pendingActivity = activity;
            pendingBannerSize = bannerSize;
            pendingMediatedBannerView = mediatedBannerView;
            return;
        }
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "loadBanner", "ADUNIT_ID", adIDs.get("adUnitID"));
        if (!isBannerSizeSupported(bannerSize)) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "loadBanner", bannerSize + " is not supported", "");
            DraviZa.Instance().onBannerAdLoadFailed(AdNetworkName.MOPUBBANNER, activity, mediatedBannerView);
            return;
        }
        String bannerId;
        // Medium rectangles use the separate "extraID_1" unit and every other supported size the
        // main "adUnitID"; for example, a LargeBanner loads with adUnitID at HEIGHT_90.
        if (bannerSize == BannerSize.MediumRectangle) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "loadBanner MRec with ", "ADUNIT_ID", adIDs.get("extraID_1"));
            bannerId = adIDs.get("extraID_1");
        } else {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "loadBanner standard with ", "ADUNIT_ID", adIDs.get("adUnitID"));
            bannerId = adIDs.get("adUnitID");
        }
        if (!AdNetwork.isValidId(bannerId)) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "loadBanner", "Unable to load banner id is not valid", bannerId);
            isAdLoaded = RequestState.Failed;
            DraviZa.Instance().onBannerAdLoadFailed(AdNetworkName.MOPUBBANNER, activity, mediatedBannerView);
            return;
        }
        // Only one load may be in flight; a second request is held, and when the running load
        // succeeds or fails the listener drops that result and replays the held one.
        if (isAdLoaded == RequestState.Requested) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "requestAd", "adding in recent requests for ", ""+networkName);
            pendingRequest.isPending = true;
            pendingActivity = activity;
            pendingBannerSize = bannerSize;
            pendingMediatedBannerView = mediatedBannerView;
            return;
        }
        // The old view is destroyed and isShown cleared before a new one is made, so the listener
        // treats the next load as a first load and not as a refresh.
        destroyBanner();
        isShown = false;
        mopubView = new MoPubView(activity.getApplicationContext());
        mopubView.setAdSize(toMoPubAdSize(bannerSize));
        mopubView.setAdUnitId(bannerId);
        mopubView.setBannerAdListener(new BannerEventListener(activity, mediatedBannerView));
        // Set before loadAd, so any loadBanner during this load is held by the check above.
        isAdLoaded = RequestState.Requested;
        mopubView.loadAd();
    }

    @Override
    public void onAdNetworkInitialized(boolean status) {
        if (pendingRequest.isPending) {
            // On success the held banner is replayed through loadRecentBanner, and the pending
            // flag is not cleared here; on failure the flag is cleared and the held container gets
            // a load failure.
            if (status) {
                loadRecentBanner();
            } else {
                pendingRequest.isPending = false;
                DraviZa.Instance().onBannerAdLoadFailed(AdNetworkName.MOPUBBANNER, pendingActivity, pendingMediatedBannerView);
            }
        }
    }

    //COMMON METHODS
    private void notifyShowSuccess(boolean shouldRefresh) {
        // shouldRefresh is false for the first show and true when MoPub reloads a view that is
        // already shown.
        DraviZa.Instance().onBannerAdShowSuccess(this, shouldRefresh);
    }

    /**
     * Maps each supported size to a MoPub size: Banner to 50, LargeBanner to 90, MediumRectangle
     * to 250, SmartBanner to MATCH_VIEW; any other value falls back to HEIGHT_50.
     */
    private MoPubView.MoPubAdSize toMoPubAdSize(BannerSize bannerSize) {
        switch (bannerSize) {
            case Banner:
                return MoPubView.MoPubAdSize.HEIGHT_50;
            case LargeBanner:
                return MoPubView.MoPubAdSize.HEIGHT_90;
            case MediumRectangle:
                return MoPubView.MoPubAdSize.HEIGHT_250;
            case SmartBanner:
                return MoPubView.MoPubAdSize.MATCH_VIEW;
            default:
                return MoPubView.MoPubAdSize.HEIGHT_50;
        }
    }

    public boolean showBanner(Activity activity, CAMediatedBannerView mediatedBannerView) {
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "showBanner", "called ", "");
        // Shows only a loaded view that has not been shown yet, and only into a non-null
        // container.
        if (mopubView == null || isAdLoaded != RequestState.Completed || mediatedBannerView == null) {
            return false;
        }
        // Clears whatever the container held before this MoPubView is added.
        mediatedBannerView.destroyBanner();
        updateHastable(mediatedBannerView, activity);
        mediatedBannerView.addView(mopubView);

        if (mediatedBannerView.getBannerListener() != null) {
            mediatedBannerView.getBannerListener().onBannerAdShownEvent();
        }
        notifyShowSuccess(false);
        isShown = true;
        // Going back to Idle stops showBanner from adding the same view twice; a later reload of
        // the shown view goes through onBannerLoaded with isShown true.
        isAdLoaded=RequestState.Idle;
        return true;
    }


    /**
     * One listener per MoPubView, bound to the activity and container of the request that made it,
     * so its callbacks report against that container.
     */
    private class BannerEventListener implements MoPubView.BannerAdListener {

        private final CAMediatedBannerView mediatedView;
        private final Activity activity;
        BannerEventListener(Activity activity, CAMediatedBannerView mediatedView) {
            this.activity = activity;
            this.mediatedView = mediatedView;
        }

        @Override
        public void onBannerLoaded(MoPubView moPubView) {
            // A newer request was held while this load ran, so this result is dropped, the view
            // freed and the held request loaded.
            if (pendingRequest.isPending) {
                isAdLoaded = RequestState.Failed;
                destroyBanner();
                loadRecentBanner();
                return;
            }
            // MoPub reloads an attached view by itself; such loads are reported as refreshes and
            // are not shown again.
            if (isShown) {
                notifyShowSuccess(true);

                if (mediatedView.getBannerListener() != null) {
                    mediatedView.getBannerListener().onBannerAdRefreshEvent();
                }
            } else {
                // First load: mark it Completed, report the load, then attach it at once through
                // showBanner.
                isAdLoaded = RequestState.Completed;
                DraviZa.Instance().onAdLoadSuccess(AdNetworkName.MOPUBBANNER, AdFormat.BANNER);
                showBanner(activity, mediatedView);
            }
        }

        @Override
        public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
            // Same as in onBannerLoaded: a held request replaces this failed load, and no failure
            // is reported for it.
            if (pendingRequest.isPending) {
                isAdLoaded = RequestState.Failed;
                destroyBanner();
                loadRecentBanner();
                return;
            }
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "onAdLoadFailed Callback", "Failed to load ad with error", moPubErrorCode.name());
            // A failure with no held request is reported against the container that asked for this
            // banner.
            isAdLoaded = RequestState.Failed;
            DraviZa.Instance().onBannerAdLoadFailed(AdNetworkName.MOPUBBANNER, activity, mediatedView);
        }

        @Override
        public void onBannerClicked(MoPubView moPubView) {
            // Clicks go to DraviZa with this adapter and, if set, to the container's own banner
            // listener.
            DraviZa.Instance().onBannerAdClick(CAMopubBanner.this);
            if (mediatedView.getBannerListener() != null) {
                mediatedView.getBannerListener().onBannerAdClickEvent();
            }
        }

        @Override
        public void onBannerExpanded(MoPubView moPubView) {

        }

        @Override
        public void onBannerCollapsed(MoPubView moPubView) {
        }


    }
}
