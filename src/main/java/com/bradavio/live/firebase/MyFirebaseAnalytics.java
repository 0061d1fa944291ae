/*
 * Its constructor calls FirebaseAnalytics.getInstance with the given context and keeps nothing
 * from the result.
 */
package com.bradavio.live.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MyFirebaseAnalytics {

    public MyFirebaseAnalytics(Context context){
        FirebaseAnalytics.getInstance(context);
    }
}
