// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: DraviZa's own house-ad manager. Its ad server is not served, so it starts at once and holds no ads.
package com.draviza.mediation.draviza;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.draviza.mediation.listeners.AdNetworkInitializeListener;
import com.draviza.sdk.interstitialads.CAStaticInterstitialAdListener;

public class CAManager {

    /** The house-ad SDK: no static interstitial is ever loaded; it says so later on the main thread. */
    public static class Sdk {

        public boolean isStaticInterstitialLoaded(int placeholder) {
            return false;
        }

        public boolean showStaticInterstitial(String placeholder, Activity activity, CAStaticInterstitialAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.staticInterstitialAdFailedToLoad(placeholder, "no house ad"));
            return false;
        }
    }

    private static CAManager instance;
    private final Sdk sdk = new Sdk();
    private boolean initialized;

    public static synchronized CAManager Instance() {
        if (instance == null) {
            instance = new CAManager();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Activity activity, String appId, boolean isDebug, AdNetworkInitializeListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onAdNetworkInitialized(true);
        }
    }

    public Sdk getCAInstance() {
        return sdk;
    }
}
