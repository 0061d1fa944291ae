/*
 * Ad wrapper whose constructor accepts an Activity but stores nothing and does no work.
 */
package com.bradavio.live.mopub;

import android.app.Activity;

public class MopubAds {
    public MopubAds(Activity activity) {}
}
