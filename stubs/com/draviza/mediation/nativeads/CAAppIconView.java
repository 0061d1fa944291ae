// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the app-icon slot of a native ad.
package com.draviza.mediation.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CAAppIconView extends FrameLayout {

    public CAAppIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
