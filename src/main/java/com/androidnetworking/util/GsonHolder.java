/*
 * Creates one shared instance on the first getInstance call and returns that same instance on
 * every later call.
 */
package com.androidnetworking.util;

import com.androidnetworking.g.o;
import com.google.gson.e;

public class GsonHolder {

    private static o.a_2 instance;

    public static o.a_2 getInstance() {
        if (instance == null) {
            instance = new com.androidnetworking.e.a_2(new e());
        }
        return instance;
    }
}
