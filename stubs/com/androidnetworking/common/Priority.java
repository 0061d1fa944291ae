// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), not served here: request priorities.
package com.androidnetworking.common;

public enum Priority { MEDIUM }
