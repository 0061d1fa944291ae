// Stand-in for MoPub's MoPubErrorCode (com.mopub:mopub-sdk, discontinued), not served here.
package com.mopub.mobileads;

public enum MoPubErrorCode { NO_FILL }
