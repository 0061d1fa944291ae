/*
 * Process-wide application object with a Hilt-generated base class. onCreate stores it as the
 * shared instance and starts crash reporting, the Facebook SDK, ads and the networking library.
 * Public static fields hold show settings that other screens read. The inForeground and visible
 * flags decide whether GcmMessageHandler posts a notification. It also supplies the configuration
 * WorkManager uses when it starts on first use.
 */
package com.bradavio.live;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ConnectionQuality;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.bradavio.live.collectionfirebase.model.AdsUtils;
import com.bradavio.live.util.PrefsHelper;
import com.bradavio.live.utilities.CommonObjects;

import dagger.hilt.android.HiltAndroidApp;

import org.json.JSONObject;

import java.util.List;

import io.fabric.sdk.android.Fabric;

@HiltAndroidApp
public class MyApplication extends Hilt_MyApplication implements Configuration.Provider {

    private static final String TAG = MyApplication.class
            .getSimpleName();

    private static MyApplication instance;

    // Settings of the running show, filled by MainActivity from the backend; screens read them.
    public static JSONObject config;
    public static JSONObject languageJson;
    public static List<String> show_time;
    public static List<String> khelo_jeeto_categories;
    public static List<String> testersList;
    public static String hostName;
    public static String mIPAddress;
    public static String currency;
    public static String signupStreakGameAmount;
    public static String streakGameAmount;
    public static String language_android_khelo_jeeto;
    public static int dailychallenge_addition;
    public static int dailychallenge_deduction;
    public static AdsUtils adsUtils;
    /** Key of the Urdu flag in LanguageFactory's preference file. */
    public static String urduLanguage = "urduLanguage";

    private static boolean active;

    private String userId = "";
    private String userEmail = "";
    private String userToken = "";
    private String userName = "";
    /**
     * Both flags start false and change only through their setters. GcmMessageHandler posts a
     * notification only when both are false, so screens must keep them current.
     */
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
     * Returns the instance stored by onCreate, or null until onCreate reaches the line that stores
     * it.
     */
    public static MyApplication getInstance() {
        if (instance != null)
            return instance;
        else
            return null;
    }

    @Override
    public void onCreate() {
        // Fabric registers the Crashlytics kit first, so the Crashlytics calls in initCrashlytics
        // below have a started kit.
        super.onCreate(); Fabric.with(this, new Crashlytics());
        CommonObjects.setContext(getApplicationContext());
        // The Facebook SDK's own init provider would do this in a merged manifest.
        FacebookSdk.sdkInitialize(getApplicationContext());
        initCrashlytics();
        // Stored after the SDK set-up above, so any code run during those calls that asks
        // getInstance gets null.
        instance = this;
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AndroidNetworking.initialize(getApplicationContext());

        AndroidNetworking.enableLogging();

        AndroidNetworking.setConnectionQualityChangeListener(new ConnectionQualityChangeListener() {
            @Override
            public void onChange(ConnectionQuality request, int timeoutDelta) {
                // connection quality changes are not handled
            }
        });
    }

    /**
     * WorkManager starts on first use with this configuration (the library's start-up provider
     * is not merged into this manifest).
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration, with no custom worker factory or executor set.
        return new Configuration.Builder().build();
    }

    /**
     * Toggles the static active flag, which is separate from the per-instance inForeground and
     * visible flags.
     */
    public static void markActive() {
        MyApplication.active = true;
    }

    public static void markInactive() {
        MyApplication.active = false;
    }

    private void initCrashlytics() {
        // Crash reports are tagged with the stored phone number as identifier, the account code in
        // the email slot and the stored username as name.
        Crashlytics.setUserIdentifier( PrefsHelper.getPhoneNumber( getApplicationContext() ) );
        Crashlytics.setUserEmail( PrefsHelper.getAccountCode( getApplicationContext() ) );
        Crashlytics.setUserName( PrefsHelper.getUsername( getApplicationContext() ) );
    }
}
