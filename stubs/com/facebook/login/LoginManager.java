// Stand-in for the Facebook SDK's LoginManager (the served SDK cannot initialise offline here): there is no session to end, and a login opens no session.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void logOut() {
    }

    /** There is no Facebook app or network here: the login ends without a session. */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
    }
}
