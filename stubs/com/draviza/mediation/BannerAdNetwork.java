// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the base of every banner adapter.
package com.draviza.mediation;

import android.app.Activity;

import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.BannerSize;

public abstract class BannerAdNetwork extends AdNetwork {

    protected BannerSize pendingBannerSize;
    protected CAMediatedBannerView pendingMediatedBannerView;
    /** Set once this adapter's banner is in a view: later loads are refreshes of it. */
    protected boolean isShown;

    public abstract void destroyBanner();

    public abstract boolean isBannerSizeSupported(BannerSize size);

    public abstract void loadBanner(Activity activity, CAMediatedBannerView mediatedBannerView, BannerSize bannerSize);

    /** Loads the request that was parked; it is no longer pending once it runs. */
    protected void loadRecentBanner() {
        pendingRequest.isPending = false;
        loadBanner(pendingActivity, pendingMediatedBannerView, pendingBannerSize);
    }

    /** Which network fills which view only matters to the real SDK's refresh; nothing to record here. */
    protected void updateHastable(CAMediatedBannerView mediatedBannerView, Activity activity) {
    }
}
