// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), not served here: told when the connection quality changes.
package com.androidnetworking.interfaces;

import com.androidnetworking.common.ConnectionQuality;

public interface ConnectionQualityChangeListener {
    void onChange(ConnectionQuality currentConnectionQuality, int currentBandwidth);
}
