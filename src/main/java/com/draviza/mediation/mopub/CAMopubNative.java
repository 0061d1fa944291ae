/*
 * Loads MoPub native ads through the static renderer and hands them to DraviZa as Ad objects.
 * initialize checks the ad unit and starts the shared CAMopubManager. loadNativeAd then either
 * parks the request until the SDK is ready or gives it to a fresh NativeLoader, which builds a
 * ViewBinder and MoPubNative, requests an ad, and reports success or failure to DraviZa and the
 * caller's listener. When the ad is shown, registerViewForInteraction lets MoPub render its own
 * layout into the CANativeAdView. The setters hide DraviZa's text views because that layout
 * already carries the title and text.
 */
package com.draviza.mediation.mopub;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draviza.mediation.AdNetwork;
import com.draviza.mediation.CALogManager;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.draviza.mediation.constants.AdNetworkNameNative;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.helper.CAUtils;
import com.draviza.mediation.listeners.AdNetworkInitializeListener;
import com.draviza.mediation.nativeads.Ad;
import com.draviza.mediation.nativeads.CAAdChoicesView;
import com.draviza.mediation.nativeads.CAAppIconView;
import com.draviza.mediation.nativeads.CACallToActionView;
import com.draviza.mediation.nativeads.CAMediaView;
import com.draviza.mediation.nativeads.CANativeAdView;
import com.draviza.mediation.nativeads.DraviZaNativeListener;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.ViewBinder;

public class CAMopubNative extends AdNetwork implements AdNetworkInitializeListener {
    /**
     * Holds the caller's listener only for a parked request, so that onAdNetworkInitialized can
     * replay the request or fail it.
     */
    private DraviZaNativeListener nativeListener;

    @Override
    public void destroyNativeAd(Ad thisAd) {
        // The cast assumes the Ad was created by this adapter's NativeLoader, which wraps a MoPub
        // NativeAd.
        NativeAd adNative = (NativeAd) thisAd.getNativeAd();
        if (adNative != null) {
            adNative.destroy();
        }
    }

    @Override
    public boolean initialize(boolean gdprConsent, Activity activity) {
        // Same validation as the other MoPub adapters: an empty ad unit or one that trims to "-1"
        // leaves the adapter uninitialized.
        if (!TextUtils.isEmpty(adIDs.get("adUnitID")) && !adIDs.get("adUnitID").trim().equals("-1")) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "called , adUnit: ", adIDs.get("adUnitID"));
            if (!isInitialized) {
                isInitialized = true;
                // If MoPub is already starting for another format, this call only registers this
                // adapter as a listener.
                if (!CAMopubManager.Instance().isInitialized()) {
                    CAMopubManager.Instance().initialize(activity, adIDs.get("adUnitID"),gdprConsent, this);
                }
            }
        } else {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "initialize", "Failed to call initialize", adIDs.get("adUnitID"));
        }
        return isInitialized;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized && CAMopubManager.Instance().isInitialized();
    }

    @Override
    public void loadNativeAd(PlaceholderName placeholderName,Activity activity,DraviZaNativeListener listener) {
        // This reads the field, so an SDK that is still starting is handled by the parking branch
        // below rather than failing.
        if (!isInitialized) {
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "requestAd", networkName + " not initialized", "");
            DraviZa.Instance().onNativeLoadFailed(AdNetworkName.MOPUBNATIVE, activity, listener);
            return;
        }
        // Placeholder, activity and listener are all parked together; a second request during
        // start-up overwrites all three.
        if (!CAMopubManager.Instance().isInitialized()) {
            pendingRequest.isPending = true;
            pendingRequest.placeholderName = placeholderName;
            pendingActivity = activity;
            nativeListener = listener;
            return;
        }

        // Each load gets its own NativeLoader, so concurrent loads keep their own activity,
        // listener and MoPubNative.
        NativeLoader nativeLoader = new NativeLoader(activity, listener);
        nativeLoader.load();
    }

    @Override
    public void onAdNetworkInitialized(boolean success) {
        // On success, the parked request goes back through loadNativeAd, which checks readiness
        // again before creating a loader.
        if (pendingRequest.isPending) {
            pendingRequest.isPending = false;
            if (success) {
                CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "onNetworkManagerInitialized", "requestAd called for pending placeholder ", "" + pendingRequest.placeholderName);
                loadNativeAd(pendingRequest.placeholderName,pendingActivity,nativeListener);
            } else {
                DraviZa.Instance().onNativeLoadFailed(AdNetworkName.MOPUBNATIVE, pendingActivity, nativeListener);
            }
        }
    }

    @Override
    public void registerViewForInteraction(Activity activity, Ad ad, CAAppIconView appIconView, CAMediaView mediaView, CACallToActionView callToActionView, CANativeAdView nativeAdView, CAAdChoicesView adChoicesView) {
        if (ad.getNativeAd() != null) {
            // These DraviZa views are hidden because the MoPub layout bound in NativeLoader has
            // its own icon, call-to-action and privacy icon.
            callToActionView.setVisibility(View.GONE);
            appIconView.setVisibility(View.GONE);
            adChoicesView.setVisibility(View.GONE);
            final NativeAd mopubNative = (NativeAd)ad.getNativeAd();
            CAUtils.resetAdView(nativeAdView, adChoicesView, appIconView, mediaView, callToActionView);

            if (mopubNative != null && nativeAdView != null) {

                // Impressions and clicks are reported to DraviZa only when the Ad has a
                // listener.
                mopubNative.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                    @Override
                    public void onImpression(View view) {
                        if(ad.getListener()!=null) {
                            DraviZa.Instance().onAdShowSuccess(AdNetworkName.MOPUBNATIVE,AdFormat.NATIVE);
                            ad.getListener().onNativeAdShown();
                        }
                    }

                    @Override
                    public void onClick(View view) {
                        if(ad.getListener()!=null)
                        {
                            DraviZa.Instance().onAdClick(AdNetworkName.MOPUBNATIVE,AdFormat.NATIVE);
                            ad.getListener().onNativeAdClicked();

                        }
                    }
                });


                // Inflates the ad view from the renderer registered in NativeLoader, prepares it
                // for tracking, and fills it with the ad's assets before it is added to the
                // container.
                View adView = mopubNative.createAdView(activity, nativeAdView);
                mopubNative.prepare(adView);
                mopubNative.renderAdView(adView);
                nativeAdView.addView(adView);
                nativeAdView.setVisibility(View.VISIBLE);
                // Keeps a reference to the MoPub-rendered view on the container.
                nativeAdView.mChild=adView;
            }
        } else {
            // With no MoPub object, only the Ad's listener hears the failure; DraviZa gets no
            // show-failed event here.
            if(ad.getListener()!=null)
            {
              ad.getListener().onNativeAdFailedToShow();
            }
            CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "registerViewForInteraction", AdNetworkNameNative.ADMOBNATIVEAD.name(), "native ad obejct is null");
        }

    }

    @Override
    public void setAdBody(Ad ad, TextView txtView) {
        // The body, subtitle and title setters all hide the view, since the MoPub layout shows the
        // title and text itself.
        if (txtView != null) {
            txtView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdSubTitle(Ad ad, TextView txtView) {
        if (txtView != null) {
            txtView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdTitle(Ad ad, TextView txtView) {
        if (txtView != null) {
            txtView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSponsered(Ad ad, TextView ratingBar) {
        // Unlike the text setters, this hides the view only when the Ad actually holds a native
        // object.
        if (ratingBar != null && ad != null && ad.getNativeAd() != null) {
            ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps one load's activity, listener, binder, MoPubNative and resulting NativeAd together, so
     * that the network callbacks can report to the right caller.
     */
    private class NativeLoader {
        private ViewBinder viewBinder;
        private MoPubNative moPubNative;
        private NativeAd nativeAd;
        private Activity activity;
        private DraviZaNativeListener listener;

        public NativeLoader(Activity activity, DraviZaNativeListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public void load() {

            // Maps MoPub's asset slots to view ids in view_mopub_ad_view; the renderer uses this
            // layout when createAdView is called.
            viewBinder = new ViewBinder.Builder(R.layout.view_mopub_ad_view)
                    .titleId(R.id.native_title)
                    .textId(R.id.native_text)
                    .mainImageId(R.id.native_main_image)
                    .iconImageId(R.id.native_icon_image)
                    .callToActionId(R.id.native_cta)
                    .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                    .build();
            moPubNative = new MoPubNative(activity, adIDs.get("adUnitID"), new MoPubNative.MoPubNativeNetworkListener() {
                @Override
                public void onNativeLoad(NativeAd nativeAd) {
                    NativeLoader.this.nativeAd = nativeAd;
                    DraviZa.Instance().onAdLoadSuccess(AdNetworkName.MOPUBNATIVE, AdFormat.NATIVE);
                    // Wrapping the NativeAd with this adapter lets later destroyNativeAd and
                    // registerViewForInteraction calls for the Ad return to this class.
                    Ad ad = new Ad(NativeLoader.this.nativeAd, CAMopubNative.this,listener);
                    listener.onNativeAdLoaded(ad);
                }

                @Override
                public void onNativeFail(NativeErrorCode errorCode) {
                    CALogManager.Instance().Log(CALogManager.LogType.INFO, this.getClass().getSimpleName(), "onNativeFail", "Mopub Failed with ErrorCode ", "" + errorCode);
                    // DraviZa receives this loader's activity and listener, so failure handling
                    // reaches the caller that asked for this load.
                    DraviZa.Instance().onNativeLoadFailed(AdNetworkName.MOPUBNATIVE, NativeLoader.this.activity, NativeLoader.this.listener);
                }
            });
            // The renderer is registered before makeRequest, so a loaded ad can be rendered with
            // the ViewBinder above.
            moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(viewBinder));
            moPubNative.makeRequest();
        }
    }
}
