// Stand-in for the MoPub SDK (com.mopub:mopub-sdk, discontinued), not served here: start-up succeeds, but no MoPub ad ever fills.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {

    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    /** Reports the end of start-up later on the main thread, as the SDK does. */
    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
        }
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
