// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the app's ad placements.
package com.draviza.mediation.constants;

public enum PlaceholderName {
    MidScene2;

    public int getValue() {
        return ordinal();
    }
}
