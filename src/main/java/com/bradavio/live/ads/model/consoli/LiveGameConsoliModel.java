/*
 * Groups five independent on/off ad switches (banner, interstitial, icon, rewarded and native),
 * each kept in a private field behind an is/set pair that stores and returns the value unchanged;
 * all start false.
 */
package com.bradavio.live.ads.model.consoli;

public class LiveGameConsoliModel {
    private boolean showConsoliBanner;
    private boolean showConsoliInterstitial;
    private boolean showConsoliIcon;
    private boolean showConsoliRewarded;
    private boolean showConsoliNative;

    /**
     * Accessor names use snake_case, so a tool that derives property names from accessors sees
     * show_consoli_banner and the like, not the camelCase field names; renaming an accessor
     * changes that key.
     */
    public boolean isShow_consoli_banner() {
        return showConsoliBanner;
    }

    public boolean isShow_consoli_icon() {
        return showConsoliIcon;
    }

    public boolean isShow_consoli_interstitial() {
        return showConsoliInterstitial;
    }

    public boolean isShow_consoli_native() {
        return showConsoliNative;
    }

    public boolean isShow_consoli_rewarded() {
        return showConsoliRewarded;
    }

    public void setShow_consoli_banner(boolean showConsoliBanner) {
        this.showConsoliBanner = showConsoliBanner;
    }

    public void setShow_consoli_icon(boolean showConsoliIcon) {
        this.showConsoliIcon = showConsoliIcon;
    }

    public void setShow_consoli_interstitial(boolean showConsoliInterstitial) {
        this.showConsoliInterstitial = showConsoliInterstitial;
    }

    public void setShow_consoli_native(boolean showConsoliNative) {
        this.showConsoliNative = showConsoliNative;
    }

    public void setShow_consoli_rewarded(boolean showConsoliRewarded) {
        this.showConsoliRewarded = showConsoliRewarded;
    }
}
