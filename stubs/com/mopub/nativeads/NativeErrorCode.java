// Stand-in for MoPub's NativeErrorCode (com.mopub:mopub-sdk, discontinued), not served here.
package com.mopub.nativeads;

public enum NativeErrorCode { NETWORK_NO_FILL }
