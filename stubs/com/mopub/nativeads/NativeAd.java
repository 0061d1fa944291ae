// Stand-in for MoPub's NativeAd (com.mopub:mopub-sdk, discontinued), not served here: requests never fill, so no NativeAd is ever made.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class NativeAd {

    public interface MoPubNativeEventListener {
        void onImpression(View view);
        void onClick(View view);
    }

    private NativeAd() {
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }

    public View createAdView(Context context, ViewGroup parent) {
        return new View(context);
    }

    public void prepare(View view) {
    }

    public void renderAdView(View view) {
    }

    public void destroy() {
    }
}
