// Stand-in for MoPub's MoPubRewardedVideos (com.mopub:mopub-sdk, discontinued), not served here: every load fails with NO_FILL, so no video is ever held.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

public class MoPubRewardedVideos {

    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId) {
        final MoPubRewardedVideoListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL));
        }
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return false;
    }

    /** Nothing to show: no video is ever loaded. */
    public static void showRewardedVideo(String adUnitId) {
    }
}
