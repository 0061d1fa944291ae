// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the app's interstitial events.
package com.draviza.mediation.listeners;

import com.draviza.mediation.constants.PlaceholderName;

public interface DraviZaInterstitialListener {
    void onInterstitialAdClickedEvent();
    void onInterstitialAdClosedEvent(PlaceholderName placeholderName);
    void onInterstitialAdFailToLoadEvent(PlaceholderName placeholderName);
    void onInterstitialAdFailedToShowEvent(PlaceholderName placeholderName);
    void onInterstitialAdLoadedEvent(PlaceholderName placeholderName);
    void onInterstitialAdShownEvent(PlaceholderName placeholderName);
}
