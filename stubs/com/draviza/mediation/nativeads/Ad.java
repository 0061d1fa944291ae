// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: a loaded native ad, as a network returned it.
package com.draviza.mediation.nativeads;

import com.draviza.mediation.AdNetwork;

public class Ad {

    private final Object nativeAd;
    private final DraviZaNativeListener listener;

    public Ad(Object nativeAd, AdNetwork adNetwork, DraviZaNativeListener listener) {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    public Object getNativeAd() {
        return nativeAd;
    }

    public DraviZaNativeListener getListener() {
        return listener;
    }
}
