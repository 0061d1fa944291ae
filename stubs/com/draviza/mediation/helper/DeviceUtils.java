// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: device and debugging helpers.
package com.draviza.mediation.helper;

public class DeviceUtils {

    /** The name of the method that calls this one, for log lines. */
    public static String getMethodName() {
        return new Throwable().getStackTrace()[1].getMethodName();
    }
}
