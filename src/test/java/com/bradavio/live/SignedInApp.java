package com.bradavio.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The set-up the tests share: the seed's Firestore, what the process start does, a signed-in account. */
final class SignedInApp {

    private SignedInApp() {
    }

    /** The seed's first account, in the Firestore stand-in, with Picasso and WorkManager, signed in. */
    static void start(Context context) throws Exception {
        seed();
        startProcess(context);
        signIn(context);
    }

    /** The Firestore stand-in reset to the seed, with the app's settings as SplashActivity sets them first. */
    static void seed() {
        FirebaseFirestore.resetToSeed();
        FirebaseFirestore.getInstance().setFirestoreSettings(
                new FirebaseFirestoreSettings.Builder().setPersistenceEnabled(false).build());
    }

    static void startProcess(Context context) throws Exception {
        startProcess(context, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()));
    }

    /** What the process start does (Robolectric creates no providers): Picasso's provider and a new WorkManager. */
    static void startProcess(Context context, Configuration.Builder workConfiguration) throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        WorkManager.initialize(context, workConfiguration.build());
    }

    /** The seed's first account, stored as sign-in stores it. */
    static void signIn(Context context) {
        signIn(context, "+923001234567", "ali_khan", "BRD100001");
    }

    static void signIn(Context context, String phone, String username, String accountCode) {
        CommonMethods.SetUsername(context, username);
        CommonMethods.SetUserPhoneNumber(context, phone);
        CommonMethods.SetUserAccountCode(context, accountCode);
    }

    /**
     * The activity as the system builds it again after ending the process in the background: a new
     * one from the saved state, started, its fragments restored, before the dashboard's data is back.
     */
    static MainActivity restore(ActivityController<MainActivity> controller) {
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state).destroy();
        return Robolectric.buildActivity(MainActivity.class).create(state).start().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drives the main looper while the backend answers on other threads. */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sets one field of settings/TheGame, as the console does, and lets its listeners run. */
    static void setGameField(String field, Object value) {
        Map<String, Object> update = new HashMap<>();
        update.put(field, value);
        FirebaseFirestore.getInstance().collection("settings").document("TheGame").update(update);
        idle();
    }

    /** Sets one field of the signed-in seed account's bradavio_users document, as the backend does. */
    static void setUserField(String field, Object value) {
        Map<String, Object> update = new HashMap<>();
        update.put(field, value);
        FirebaseFirestore.getInstance().collection("bradavio_users").document("+923001234567").update(update);
        idle();
    }
}
