// Stand-in for the Facebook SDK's LoginManager (the served SDK cannot initialise offline here): there is no session to end.
package com.facebook.login;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
    }
}
