// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the container a native ad is drawn in.
package com.draviza.mediation.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CANativeAdView extends FrameLayout {

    /** The ad view a network put in, if any. */
    public View mChild;

    public CANativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
