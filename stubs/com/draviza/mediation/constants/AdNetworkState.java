// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the start-up state of a network manager.
package com.draviza.mediation.constants;

public enum AdNetworkState { None, Initializing, InitSucceeded }
