// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the shared AdColony start-up. Nothing is configured, since AdColony never fills here.
package com.draviza.mediation.adcolony;

import android.app.Activity;

public class CAAdColonyManager {

    private static CAAdColonyManager instance;
    private boolean initialized;

    public static synchronized CAAdColonyManager Instance() {
        if (instance == null) {
            instance = new CAAdColonyManager();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Activity activity, String appId, boolean isDebug, String zoneId, String extraId1, String extraId2, String extraId3) {
        initialized = true;
    }
}
