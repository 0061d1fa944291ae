/*
 * Three ad unit identifiers kept as public static non-final strings, so any code can reassign them
 * at runtime.
 */
package com.bradavio.live.mopub;

public class MopubIds {
    public static String BannerAdUnit = "YOUR_BANNER_AD_UNIT_ID";
    public static String InterstitialAdUnit = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String RewardedAdUnit = "YOUR_REWARDED_AD_UNIT_ID";
}
