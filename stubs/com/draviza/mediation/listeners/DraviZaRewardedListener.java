// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the app's rewarded-video events.
package com.draviza.mediation.listeners;

import com.draviza.mediation.constants.PlaceholderName;

public interface DraviZaRewardedListener {
    void onRewardedVideoAdClickEvent();
    void onRewardedVideoAdClosedEvent(PlaceholderName placeholderName);
    void onRewardedVideoAdCompletedEvent(PlaceholderName placeholderName);
    void onRewardedVideoAdFailToLoadEvent(PlaceholderName placeholderName);
    void onRewardedVideoAdFailToShowEvent(PlaceholderName placeholderName);
    void onRewardedVideoAdLoadedEvent(PlaceholderName placeholderName);
    void onRewardedVideoAdShownEvent(PlaceholderName placeholderName);
}
