/*
 * Holds the banner and interstitial ad unit identifiers as public static strings that are not
 * final, so any code can reassign them at runtime.
 */
package com.bradavio.live.AdMob;

public class AdMobAdUnits {


  public static String BannerAdUnit = "ca-app-pub-3940256099942544/6300978111";
  public static String InterstitialAdUnit = "ca-app-pub-3940256099942544/1033173712";

}
