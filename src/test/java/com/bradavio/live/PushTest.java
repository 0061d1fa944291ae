/*
 * Robolectric tests of push handling. Each message is passed to the receiver, the test captures
 * the service intent the receiver started, and it runs GcmMessageHandler on that intent
 * synchronously. Notifications are then read back from the shadow NotificationManager. The outcome
 * depends on whether MainActivity is in the foreground when the message arrives.
 */
package com.bradavio.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A GCM push as it arrives: the broadcast to GcmBroadcastReceiver, which hands it on to
 * GcmMessageHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Context context;
    /**
     * Shadowed by Robolectric, so every notification posted in a test can be listed and read back.
     */
    private NotificationManager notificationManager;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Seeds Firestore, sets up Picasso and WorkManager, and signs in the seed's first account
        // before each test.
        SignedInApp.start(context);
    }

    /** Delivers intent as GCM does, and runs the service the receiver starts. */
    private void deliver(Intent intent) {
        new GcmBroadcastReceiver().onReceive(context, intent);
        // Takes the service intent the receiver just started. The assertion that follows fails if
        // the receiver did not target GcmMessageHandler.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GcmMessageHandler.class.getName(), started.getComponent().getClassName());
        // Builds the service from the captured intent and calls handleIntent directly, so the
        // handler runs on the test thread before the assertions.
        Robolectric.buildIntentService(GcmMessageHandler.class, started).create().handleIntent();
    }

    private static Intent message(String title, String body) {
        // An intent with the receive action and the title and body in the gcm.notification.*
        // extras.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("gcm.notification.title", title);
        intent.putExtra("gcm.notification.body", body);
        return intent;
    }

    @Test
    public void messageIsNotifiedOnlyWhileTheAppIsInTheBackground() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        deliver(message("Show at 10", "Tonight's prize is 250,000"));
        // With MainActivity resumed, the message must post nothing.
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());

        // Pausing and stopping the activity puts the app in the background, so the same message
        // must now post one notification.
        main.pause().stop();
        deliver(message("Show at 10", "Tonight's prize is 250,000"));
        assertEquals(1, shadowOf(notificationManager).getAllNotifications().size());
        // The notification is looked up by id 1 and must carry the message's title, body and the
        // push channel.
        Notification notification = shadowOf(notificationManager).getNotification(1);
        assertEquals("Show at 10", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tonight's prize is 250,000", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("com.bradavio.live.pushnotification", notification.getChannelId());

        // A send error is only logged.
        Intent error = message("Show at 10", "again");
        error.putExtra("message_type", "send_error");
        // The earlier notification is cleared, so the empty check below reflects only the
        // send_error message.
        notificationManager.cancelAll();
        deliver(error);
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    /** The handler given an intent without extras (the receiver always adds its wake-lock id). */
    @Test
    public void messageWithNoExtrasDoesNothing() {
        // The handler is run directly with no receiver and no extras; no notification may result.
        Robolectric.buildIntentService(GcmMessageHandler.class,
                new Intent(context, GcmMessageHandler.class)).create().handleIntent();
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }
}
