package com.bradavio.live;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.bradavio.live.util.PrefsHelper;

import io.fabric.sdk.android.Fabric;

/**
 * Holds the process-wide instance and the foreground and visible flags. GcmMessageHandler reads
 * these flags before showing a notification.
 */
public class MyApplication extends Application {

    private static final String TAG = MyApplication.class
            .getSimpleName();

    private static MyApplication instance;

    private static boolean active;

    private String userId = "";
    private String userEmail = "";
    private String userToken = "";
    private String userName = "";
    private boolean inForeground = false;
    private boolean visible = false;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getInstance() {
        if (instance != null)
            return instance;
        else
            return null;
    }

    @Override
    public void onCreate() {
        // Fabric starts Crashlytics before initCrashlytics passes it stored user details.
        super.onCreate(); Fabric.with(this, new Crashlytics());
        initCrashlytics();
        // Set only after Crashlytics setup, so getInstance() is still null while initCrashlytics
        // runs.
        instance = this;
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AndroidNetworking.initialize(getApplicationContext());

        AndroidNetworking.a();

        AndroidNetworking.setConnectionQualityChangeListener(new ConnectionQualityChangeListener() {
            @Override
            public void onChange(ConnectionQuality request, int timeoutDelta) {
                // connection quality changes are not handled
            }
        });
    }

    public static void markActive() {
        MyApplication.active = true;
    }

    public static void markInactive() {
        MyApplication.active = false;
    }

    /**
     * Passes the stored phone number, account code and username to Crashlytics.
     */
    private void initCrashlytics() {
        Crashlytics.a( PrefsHelper.getPhoneNumber( getApplicationContext() ) );
        Crashlytics.c( PrefsHelper.getAccountCode( getApplicationContext() ) );
        Crashlytics.b( PrefsHelper.getUsername( getApplicationContext() ) );
    }
}
