// Stand-in for MoPub's MoPubStaticNativeAdRenderer (com.mopub:mopub-sdk, discontinued), not served here: no native ad fills, so nothing is rendered.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer {

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    }
}
