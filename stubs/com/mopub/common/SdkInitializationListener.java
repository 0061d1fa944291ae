// Stand-in for MoPub's SdkInitializationListener (com.mopub:mopub-sdk, discontinued), not served here.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
