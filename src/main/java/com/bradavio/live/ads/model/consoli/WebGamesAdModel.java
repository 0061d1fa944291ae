/*
 * Holds one banner on/off switch, false until setShow_consoli_banner stores a value.
 */
package com.bradavio.live.ads.model.consoli;

public class WebGamesAdModel {
    private boolean showConsoliBanner;

    public boolean isShow_consoli_banner() {
        return showConsoliBanner;
    }

    public void setShow_consoli_banner(boolean showConsoliBanner) {
        this.showConsoliBanner = showConsoliBanner;
    }
}
