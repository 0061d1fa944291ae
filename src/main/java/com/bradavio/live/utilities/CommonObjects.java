package com.bradavio.live.utilities;

import android.content.Context;

/**
 * The application context for helpers that take no Context. MyApplication sets it in onCreate.
 */
public class CommonObjects {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        CommonObjects.context = context;
    }
}
