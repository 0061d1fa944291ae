// Stand-in for the Facebook SDK's AccessToken (the served SDK cannot initialise offline here): no one is logged in to Facebook.
package com.facebook;

public final class AccessToken {

    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getUserId() {
        return "";
    }

    public String getToken() {
        return "";
    }
}
