// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the ad formats its adapters report.
package com.draviza.mediation.constants;

public enum AdFormat { STATICINTERSTITIAL, INTERSTITIAL, BANNER, REWARDED, NATIVE }
