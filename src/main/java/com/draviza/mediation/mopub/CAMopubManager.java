/*
 * A lazily created singleton that starts the MoPub SDK once for every MoPub adapter. It collects
 * their initialization listeners and, when MoPub finishes, applies the stored GDPR consent choice,
 * marks the network ready and notifies the listeners.
 */
package com.draviza.mediation.mopub;

import android.app.Activity;

import com.draviza.mediation.AdNetworkManager;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.constants.AdNetworkState;
import com.draviza.mediation.listeners.AdNetworkInitializeListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;

public class CAMopubManager extends AdNetworkManager implements SdkInitializationListener {

    private static CAMopubManager instance;
    public static final String SDK_VERSION = "5.15.0";
    /**
     * Defaults to granted. Only the initialize call that actually starts the SDK overwrites it, so
     * later callers' gdprConsent values are ignored.
     */
    private boolean consentGiven = true;
    public static CAMopubManager Instance()
    {
        if (instance == null) {
            instance = new CAMopubManager();
        }
        return instance;
    }

    /**
     * The listener is added before the state check, so adapters that call in while the SDK is
     * Initializing are still notified.
     */
    public void initialize(Activity activity, String adUnitId,boolean gdprConsent, AdNetworkInitializeListener listener) {
        if (listener != null) {
            adNetworkInitializeListeners.add(listener);
        }
        // Only the None state starts the SDK; Initializing and InitSucceeded skip straight past.
        if (myState == AdNetworkState.None) {
            consentGiven = gdprConsent;
            SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId)
                    .withLogLevel(MoPubLog.LogLevel.DEBUG)
                    .build();
            MoPub.initializeSdk(activity, sdkConfiguration, this);
            myState = AdNetworkState.Initializing;
        }
    }
    @Override
    public void onInitializationFinished() {
        // Consent is granted or revoked only after MoPub reports that initialization has finished.
        if (consentGiven) {
            MoPub.getPersonalInformationManager().grantConsent();
        } else {
            MoPub.getPersonalInformationManager().revokeConsent();
        }
        CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "onSuccess initialize", "", "");
        // The state is updated before notifyInitialized, so listeners reacting to the callback see
        // InitSucceeded.
        myState = AdNetworkState.InitSucceeded;
        notifyInitialized();
    }


}
