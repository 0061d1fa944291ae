// Stand-in for the Firebase SDK's FirebaseAuth (com.google.firebase.auth; SDK not served here): email/password sign-in against the accounts in seed.json.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {

    private static final String SEED_RESOURCE = "seed.json";
    private static FirebaseAuth instance;

    /** email, password and uid of each seed account that has an email. */
    private final List<String[]> accounts = new ArrayList<>();

    private FirebaseAuth() {
        loadAccounts();
    }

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

    private synchronized String[] find(String email) {
        for (String[] account : accounts) {
            if (account[0].equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private void loadAccounts() {
        ClassLoader loader = FirebaseAuth.class.getClassLoader();
        InputStream stream = loader == null ? null : loader.getResourceAsStream(SEED_RESOURCE);
        if (stream == null && Thread.currentThread().getContextClassLoader() != null) {
            stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(SEED_RESOURCE);
        }
        if (stream == null) {
            System.err.println("FirebaseAuth stand-in: no " + SEED_RESOURCE + " on the class path; no accounts.");
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            JsonArray list = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("accounts");
            if (list == null) {
                return;
            }
            for (JsonElement element : list) {
                JsonObject account = element.getAsJsonObject();
                String email = text(account, "email");
                if (!email.isEmpty()) {
                    accounts.add(new String[]{email, text(account, "password"), text(account, "fuid")});
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("FirebaseAuth stand-in: cannot read " + SEED_RESOURCE, e);
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
