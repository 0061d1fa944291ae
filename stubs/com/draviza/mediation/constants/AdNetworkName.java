// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the names its adapters report under.
package com.draviza.mediation.constants;

public enum AdNetworkName { ADCOLONYSTATICINTERSTITIAL, CONSOLIADSSTATICINTERSTITIAL, MOPUBBANNER, MOPUBINTERSTITIAL, MOPUBNATIVE, MOPUBREWARDEDVIDEO }
