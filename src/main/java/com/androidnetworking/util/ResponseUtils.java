/*
 * Closes the stream reached through response.h().c() unless the source reports f.OK_HTTP_RESPONSE;
 * a null anywhere along that chain skips it and close errors are ignored.
 */
package com.androidnetworking.util;

import c.ac;

import com.androidnetworking.b.a_2;
import com.androidnetworking.b.f;

public final class ResponseUtils {

    public static void closeResponse(ac response, a_2 responseSource) {
        if (responseSource.f() != f.OK_HTTP_RESPONSE && response != null && response.h() != null && response.h().c() != null) {
            try {
                response.h().c().close();
            } catch (Exception e) {
            }
        }
    }
}
