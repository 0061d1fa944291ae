// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), not served here: a failed request (no answer, a non-2xx answer, or a body that is not JSON).
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
