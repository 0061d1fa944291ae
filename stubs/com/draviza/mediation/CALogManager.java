// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: its logger.
package com.draviza.mediation;

import android.util.Log;

public class CALogManager {

    public enum LogType { INFO }

    private static final CALogManager instance = new CALogManager();

    public static CALogManager Instance() {
        return instance;
    }

    public void Log(LogType type, String className, String method, String message, String extra) {
        Log.i("DraviZa", className + "." + method + ": " + message + " " + extra);
    }
}
