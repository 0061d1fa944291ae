// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), not served here: the measured connection quality. Bandwidth is not sampled here, so no quality is ever reported.
package com.androidnetworking.common;

public enum ConnectionQuality { }
