/*
 * Holds the same four settings as the content-library model: banner, interstitial and rewarded
 * switches plus an integer nextVideoAd, each behind a plain accessor pair.
 */
package com.bradavio.live.ads.model.consoli;

public class LiveGameLeaderboardConsoliModel {
    private boolean showConsoliBanner;
    private boolean showConsoliInterstitial;
    private boolean showConsoliRewarded;
    /**
     * Defaults to 0, and the setter accepts any int with no range check; getNext_video_ad returns
     * it unchanged.
     */
    private int nextVideoAd;

    public int getNext_video_ad() {
        return nextVideoAd;
    }

    /**
     * Each switch reads false until its setter runs.
     */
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
