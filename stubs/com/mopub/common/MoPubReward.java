// Stand-in for MoPub's MoPubReward (com.mopub:mopub-sdk, discontinued), not served here: no video fills, so no reward is ever made.
package com.mopub.common;

public class MoPubReward {

    private MoPubReward() {
    }
}
