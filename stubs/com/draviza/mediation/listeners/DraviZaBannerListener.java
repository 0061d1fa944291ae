// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the banner events a mediated banner view passes on.
package com.draviza.mediation.listeners;

public interface DraviZaBannerListener {
    void onBannerAdShownEvent();
    void onBannerAdRefreshEvent();
    void onBannerAdClickEvent();
}
