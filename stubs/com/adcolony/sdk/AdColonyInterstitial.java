// Stand-in for AdColony's AdColonyInterstitial (com.adcolony:sdk), not served here: requests are never filled, so none is ever made.
package com.adcolony.sdk;

public class AdColonyInterstitial {

    private final String zoneId;

    private AdColonyInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }

    public boolean show() {
        return false;
    }
}
