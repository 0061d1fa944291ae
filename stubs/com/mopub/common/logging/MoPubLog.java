// Stand-in for MoPub's MoPubLog (com.mopub:mopub-sdk, discontinued), not served here.
package com.mopub.common.logging;

public class MoPubLog {

    public enum LogLevel { DEBUG }
}
