/*
 * Carries two on/off ad switches, one for banner ads and one for rewarded ads; both start false
 * and change only through their setters, which store the value as given.
 */
package com.bradavio.live.ads.model.consoli;

public class KheloAurJeetoConsoliModel {
    private boolean showConsoliBanner;
    private boolean showConsoliRewarded;

    public boolean isShow_consoli_banner() {
        return showConsoliBanner;
    }

    public boolean isShow_consoli_rewarded() {
        return showConsoliRewarded;
    }

    public void setShow_consoli_banner(boolean showConsoliBanner) {
        this.showConsoliBanner = showConsoliBanner;
    }

    public void setShow_consoli_rewarded(boolean showConsoliRewarded) {
        this.showConsoliRewarded = showConsoliRewarded;
    }
}
