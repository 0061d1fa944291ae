// Stand-in for the Firebase SDK's FirebaseAuth (com.google.firebase.auth; SDK not served here): email/password sign-in against the backend stand-in's accounts (server.Accounts, from seed.json).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Accounts;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    /**
     * Unlike the real one, which throws IllegalStateException until a default FirebaseApp exists,
     * this needs no app.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Completes on the main thread with the account's user, or fails when no account has the
     * email or its password differs (an account without a password cannot sign in this way).
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        // Each failure is a plain FirebaseException; the real client fails with
        // FirebaseAuthInvalidCredentialsException or FirebaseAuthInvalidUserException, so
        // instanceof checks for those types never match here.
        Exception error = null;
        FirebaseUser user = null;
        if (email.indexOf('@') <= 0) {
            error = new FirebaseException("The email address is badly formatted.");
        } else {
            String[] account = find(email);
            if (account == null) {
                error = new FirebaseException("There is no user record corresponding to this"
                        + " identifier. The user may have been deleted.");
            } else if (account[1].isEmpty() || !account[1].equals(password)) {
                error = new FirebaseException("The password is invalid or the user does not have a password.");
            } else {
                user = new FirebaseUser(account[2], account[0]);
            }
        }
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        final Exception failure = error;
        final FirebaseUser signedIn = user;
        Runnable complete = new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    source.setException(failure);
                } else {
                    source.setResult(new AuthResult() {
                        @Override
                        public FirebaseUser getUser() {
                            return signedIn;
                        }
                    });
                }
            }
        };
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null) {
            new Handler(mainLooper).post(complete);
        } else {
            complete.run();
        }
        return source.getTask();
    }

    /** email, password and uid of the account with this email, as the backend holds it now. */
    private static String[] find(String email) {
        JsonArray accounts = Accounts.get();
        synchronized (accounts) {
            for (JsonElement element : accounts) {
                JsonObject account = element.getAsJsonObject();
                if (!text(account, "email").isEmpty() && text(account, "email").equalsIgnoreCase(email)) {
                    return new String[]{text(account, "email"), text(account, "password"), text(account, "fuid")};
                }
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
