// Stand-in for MoPub's PersonalInfoManager (com.mopub:mopub-sdk, discontinued), not served here: no ad is requested from a server, so consent changes nothing.
package com.mopub.common.privacy;

public class PersonalInfoManager {

    public void grantConsent() {
    }

    public void revokeConsent() {
    }
}
