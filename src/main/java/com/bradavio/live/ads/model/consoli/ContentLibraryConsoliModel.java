/*
 * Holds four ad settings for one screen: on/off switches for banner, interstitial and rewarded
 * ads, plus an integer nextVideoAd. Each field is read and written only through its own accessor
 * pair, with no checks and no shared state.
 */
package com.bradavio.live.ads.model.consoli;

public class ContentLibraryConsoliModel {
    private boolean showConsoliBanner;
    private boolean showConsoliInterstitial;
    private boolean showConsoliRewarded;
    /**
     * Starts at 0 until set, and setNext_video_ad stores any int, negative included, unchanged.
     */
    private int nextVideoAd;

    public int getNext_video_ad() {
        return nextVideoAd;
    }

    public boolean isShow_consoli_banner() {
        return showConsoliBanner;
    }

    public boolean isShow_consoli_interstitial() {
        return showConsoliInterstitial;
    }

    public boolean isShow_consoli_rewarded() {
        return showConsoliRewarded;
    }

    public void setNext_video_ad(int nextVideoAd) {
        this.nextVideoAd = nextVideoAd;
    }

    public void setShow_consoli_banner(boolean showConsoliBanner) {
        this.showConsoliBanner = showConsoliBanner;
    }

    public void setShow_consoli_interstitial(boolean showConsoliInterstitial) {
        this.showConsoliInterstitial = showConsoliInterstitial;
    }

    public void setShow_consoli_rewarded(boolean showConsoliRewarded) {
        this.showConsoliRewarded = showConsoliRewarded;
    }
}
