// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the shared start-up of one ad network, which its adapters wait for.
package com.draviza.mediation;

import com.draviza.mediation.constants.AdNetworkState;
import com.draviza.mediation.listeners.AdNetworkInitializeListener;

import java.util.ArrayList;
import java.util.List;

public abstract class AdNetworkManager {

    protected final List<AdNetworkInitializeListener> adNetworkInitializeListeners = new ArrayList<>();
    protected AdNetworkState myState = AdNetworkState.None;

    public boolean isInitialized() {
        return myState == AdNetworkState.InitSucceeded;
    }

    protected void notifyInitialized() {
        for (AdNetworkInitializeListener listener : new ArrayList<>(adNetworkInitializeListeners)) {
            listener.onAdNetworkInitialized(true);
        }
    }
}
