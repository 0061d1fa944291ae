// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the layout slot a mediated banner is put in.
package com.draviza.mediation.bannerads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draviza.mediation.listeners.DraviZaBannerListener;

public class CAMediatedBannerView extends FrameLayout {

    public CAMediatedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the banner shown before, so the next one can be put in. */
    public void destroyBanner() {
        removeAllViews();
    }

    /** The app registers no banner listener. */
    public DraviZaBannerListener getBannerListener() {
        return null;
    }
}
