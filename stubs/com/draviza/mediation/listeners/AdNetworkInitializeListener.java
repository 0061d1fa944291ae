// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: told when a network has started.
package com.draviza.mediation.listeners;

public interface AdNetworkInitializeListener {
    void onAdNetworkInitialized(boolean success);
}
