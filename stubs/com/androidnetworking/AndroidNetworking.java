// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), not served here: requests are handed on to OkHttp.
package com.androidnetworking;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interfaces.ConnectionQualityChangeListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AndroidNetworking {

    /** The client of requests that set none of their own. */
    private static OkHttpClient client;

    public static void initialize(Context context) {
        defaultClient();
    }

    /** Logs each request of the default client: method, address and answer code. */
    public static synchronized void enableLogging() {
        client = defaultClient().newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            Response response = chain.proceed(request);
            Log.d("AndroidNetworking", request.method() + " " + request.url() + " -> " + response.code());
            return response;
        }).build();
    }

    /** Bandwidth is not sampled here, so the listener is never called. */
    public static void setConnectionQualityChangeListener(ConnectionQualityChangeListener listener) {
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url).setOkHttpClient(defaultClient());
    }

    private static synchronized OkHttpClient defaultClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
