// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: view helpers for native ads.
package com.draviza.mediation.helper;

import com.draviza.mediation.nativeads.CAAdChoicesView;
import com.draviza.mediation.nativeads.CAAppIconView;
import com.draviza.mediation.nativeads.CACallToActionView;
import com.draviza.mediation.nativeads.CAMediaView;
import com.draviza.mediation.nativeads.CANativeAdView;

public class CAUtils {

    /** Takes out the ad view drawn before, so a new one can be drawn. */
    public static void resetAdView(CANativeAdView nativeAdView, CAAdChoicesView adChoicesView, CAAppIconView appIconView, CAMediaView mediaView, CACallToActionView callToActionView) {
        if (nativeAdView != null && nativeAdView.mChild != null) {
            nativeAdView.removeView(nativeAdView.mChild);
            nativeAdView.mChild = null;
        }
    }
}
