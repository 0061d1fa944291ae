// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the media slot of a native ad.
package com.draviza.mediation.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CAMediaView extends FrameLayout {

    public CAMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
