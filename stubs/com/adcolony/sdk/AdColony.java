// Stand-in for the AdColony SDK (com.adcolony:sdk), not served here: every interstitial request is reported not filled.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColony {

    /** Reports "not filled" later on the main thread, as the SDK answers a request. */
    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
        return true;
    }
}
