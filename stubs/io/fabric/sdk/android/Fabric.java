// Stand-in for Fabric (io.fabric.sdk.android), whose repository is gone, so it is not served here: starting kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    /** The kits are not started: nothing is reported anywhere. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
