/*
 * Runs the app as a program rather than as a check: it starts the local backend, optionally signs
 * in a seed account, launches the manifest's launcher activity and follows each activity it
 * starts, then prints the visible texts and draws the final screen into a PNG. signIn must run
 * before run so the splash finds the stored account, and the backend is stopped in finally even
 * when launching throws. Native graphics mode lets the view tree draw into a real bitmap.
 */
package com.bradavio.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavio.live.utilities.CommonMethods;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.BackendServer;

/**
 * The start command (README): runs the app from the manifest's launcher activity, lets the splash
 * route, prints the screen it lands on and writes target/screen.png. Not part of the test run.
 * -Daccount=PHONE first stores that seed account as signed in, so the splash opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        BackendServer server = BackendServer.start(8089);
        // What Picasso's provider does when the process starts (Robolectric creates no providers).
        Robolectric.setupContentProvider(PicassoProvider.class);
        try {
            signIn(System.getProperty("account"));
            run();
        } finally {
            server.stop();
        }
    }

    private static void signIn(String phone) throws Exception {
        // With no account property the app launches signed out.
        if (phone == null || phone.isEmpty()) return;
        // Finds the account whose phone matches exactly in the accounts array of seed.json and
        // stores its username, phone and account code through CommonMethods; an unknown phone
        // throws instead of launching signed out.
        JSONObject seed = new JSONObject(new String(
                LaunchApp.class.getClassLoader().getResourceAsStream("seed.json").readAllBytes(), "UTF-8"));
        JSONArray accounts = seed.getJSONArray("accounts");
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (!phone.equals(account.getString("phone"))) continue;
            Context context = RuntimeEnvironment.getApplication();
            CommonMethods.SetUsername(context, account.getString("username"));
            CommonMethods.SetUserPhoneNumber(context, phone);
            CommonMethods.SetUserAccountCode(context, account.getString("accountcode"));
            return;
        }
        throw new IllegalArgumentException("No seed account with phone " + phone);
    }

    private static void run() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<?> start = Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(start.asSubclass(Activity.class), launcher).setup().get();
        // Follows at most 5 hops: each round gives the current activity 3 s of looper time and
        // builds whatever activity it started, stopping when nothing was started or the intent
        // names no component.
        for (int hop = 0; hop < 5; hop++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Images load on background threads and come back through the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("SCREEN: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // An exact 1080 by 1920 measure and layout match the bitmap size, so the drawn screen
        // fills the PNG.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Hidden views and their subtrees are skipped, so only on-screen texts are printed, in
        // depth-first order.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  TEXT: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
