// Part of the stand-in for the quiz backend (not available here): the one set of accounts that the backend server (BackendServer) and the Firebase Auth stand-in both read and change.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The accounts of seed.json, read on first use; a password set through the backend is the one the
 * Auth stand-in checks. Callers lock the array while they read or change it.
 */
public final class Accounts {

    private static final String SEED_RESOURCE = "seed.json";
    private static JsonArray accounts;

    private Accounts() {
    }

    /** The shared accounts, the seed's until something changes them. */
    public static synchronized JsonArray get() {
        if (accounts == null) {
            JsonObject seed = readSeed();
            accounts = seed.has("accounts") ? seed.getAsJsonArray("accounts") : new JsonArray();
        }
        return accounts;
    }

    /** Puts the accounts back to the seed's and returns them. */
    public static synchronized JsonArray reset() {
        accounts = null;
        return get();
    }

    static JsonObject readSeed() {
        ClassLoader loader = Accounts.class.getClassLoader();
        InputStream stream = loader == null ? null : loader.getResourceAsStream(SEED_RESOURCE);
        if (stream == null && Thread.currentThread().getContextClassLoader() != null) {
            stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(SEED_RESOURCE);
        }
        if (stream == null) {
            throw new IllegalStateException("no " + SEED_RESOURCE + " on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED_RESOURCE, e);
        }
    }
}
