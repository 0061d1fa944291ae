// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the app's native-ad events.
package com.draviza.mediation.nativeads;

public interface DraviZaNativeListener {
    void onNativeAdLoaded(Ad ad);
    void onNativeAdShown();
    void onNativeAdClicked();
    void onNativeAdFailedToShow();
}
