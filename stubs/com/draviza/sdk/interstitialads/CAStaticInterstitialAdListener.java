// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: told when a house interstitial cannot be shown.
package com.draviza.sdk.interstitialads;

public interface CAStaticInterstitialAdListener {
    void staticInterstitialAdFailedToLoad(String scene, String error);
}
