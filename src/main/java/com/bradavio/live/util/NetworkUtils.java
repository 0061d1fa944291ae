package com.bradavio.live.util;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the requests made outside the Hilt graph.
 */
public class NetworkUtils {

    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Stores a new 4-digit code where the code steps and the SMS receiver look for it and asks the
     * backend to send it by SMS to the phone.
     */
    public static void sendCode(Context context, String phone, JSONObjectRequestListener listener) {
        String code = String.format(Locale.US, "%04d", new SecureRandom().nextInt(10000));
        CommonMethods.generateSMSVerificationCode(context, code);
        AndroidNetworking.post(context.getString(R.string.api_base_url) + "users/sendCode")
                .setContentType("application/x-www-form-urlencoded")
                .addBodyParameter("uid", phone)
                .addBodyParameter("code", code)
                .setOkHttpClient(getOkHttpClient())
                .build()
                .getAsJSONObject(listener);
    }
}
