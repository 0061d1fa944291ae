// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the native network names its adapters log.
package com.draviza.mediation.constants;

public enum AdNetworkNameNative { ADMOBNATIVEAD }
