// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking), not served here: one request, run by OkHttp, answered on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    public static class PostRequestBuilder {

        private final String url;
        private final FormBody.Builder form = new FormBody.Builder();
        private OkHttpClient okHttpClient;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        /** The body params are always sent as a form (application/x-www-form-urlencoded). */
        public PostRequestBuilder setContentType(String contentType) {
            return this;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            form.add(key, value);
            return this;
        }

        public PostRequestBuilder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        /** OkHttp runs requests in the order given, so the priority changes nothing. */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            Request request = new Request.Builder().url(url).post(form.build()).build();
            // Without a client of its own, each build makes a fresh OkHttpClient here; the library
            // instead falls back to its one shared client.
            return new ANRequest(okHttpClient != null ? okHttpClient : new OkHttpClient(), request);
        }
    }

    private final OkHttpClient client;
    private final Request request;

    private ANRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    /** Sends the request; a 2xx answer's body is parsed as a JSON object, anything else is an error. */
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(listener, null, new ANError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (response.isSuccessful()) {
                        answer(listener, new JSONObject(text), null);
                    } else {
                        // A non-2xx status and its body end up only in the cause's message here,
                        // while the library's ANError holds them as an error code and an error
                        // body.
                        answer(listener, null, new ANError(new IOException("HTTP " + response.code() + ": " + text)));
                    }
                } catch (Exception e) {
                    answer(listener, null, new ANError(e));
                }
            }
        });
    }

    private static void answer(JSONObjectRequestListener listener, JSONObject response, ANError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                listener.onResponse(response);
            } else {
                listener.onError(error);
            }
        });
    }
}
