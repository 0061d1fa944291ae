package com.bradavio.live;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * An IntentService, so GCM intents are handled one at a time on a worker thread.
 */
public class GcmMessageHandler extends IntentService {

    public GcmMessageHandler() {
        super("GcmMessageHandler");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each path that returns normally ends in completeWakefulIntent below. Empty extras and
        // ignored message types do too, so the receiver's wake lock is released.
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (extras != null && !extras.isEmpty()) {  // has effect of unparcelling Bundle
            // Filter messages based on message type; any other type is ignored.
            if ("send_error".equals(messageType)) {
                Log.e("GCM", "Send error: " + extras.toString());
            } else if ("deleted_messages".equals(messageType)) {
                Log.e("GCM", "Deleted messages on server: "
                        + extras.toString());
            } else if ("gcm".equals(messageType)) {
                showNotification( extras );
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Posts a notification only when the application instance exists and is neither in the
     * foreground nor visible. While the app is on screen, nothing is shown. Any exception is
     * logged, and the message is then dropped.
     */
    private void showNotification(Bundle incomingData) {
        try {
            if (MyApplication.getInstance() != null && !MyApplication.getInstance().isInForeground() && !MyApplication.getInstance().isVisible()) {
                Intent notificationIntent = new Intent(this, SplashActivity.class);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                // Adds the back stack for the Intent (but not the Intent itself)
                stackBuilder.addParentStack(SplashActivity.class);
                // Adds the Intent that starts the Activity to the top of the stack
                stackBuilder.addNextIntent(notificationIntent);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                // messages, updating it each time.
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);


                // Either key may be missing. getString then returns null, and the notification
                // shows no title or no text.
                String title = incomingData.getString("gcm.notification.title");
                String text = incomingData.getString("gcm.notification.body");
                // It is posted below under the fixed id 1, so each new message replaces the
                // previous notification instead of stacking.
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(this);
                mBuilder.setSmallIcon(R.mipmap.ic_launcher_updated);
                mBuilder.setContentTitle((CharSequence) title);
                mBuilder.setPriority( 1 );
                mBuilder.setVisibility( 1 );
                mBuilder.setContentText( text );
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText( text );
                mBuilder.setStyle(bigTextStyle);
                mBuilder.setAutoCancel(true);
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setDefaults( -1 );
                // Gets an instance of the NotificationManager service
                NotificationManager mNotifyMgr =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // Channels are required from Android O. Creating a channel whose id already exists
                // does not change its importance, so editing IMPORTANCE_HIGH here has no effect on
                // devices that already have the channel.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                    NotificationChannel notificationChanel = new NotificationChannel("com.bradavio.live.pushnotification", "PushNotification", NotificationManager.IMPORTANCE_HIGH);
                    mNotifyMgr.createNotificationChannel(notificationChanel);
                    mBuilder.setChannelId("com.bradavio.live.pushnotification");
                }
                ( ( NotificationManager ) getSystemService( NOTIFICATION_SERVICE ) ).notify( 1, mBuilder.build() );

                // When the screen is off, a full wake lock turns it on for up to 10 s, and a
                // partial lock keeps the CPU up for 3 s. Both use timeouts and expire by
                // themselves.
                PowerManager pm = (PowerManager) getSystemService( Context.POWER_SERVICE);
                boolean isScreenOn = pm.isScreenOn();
                if (!isScreenOn) {
                    PowerManager.WakeLock wl =pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "myapp:mywakelogtag");
                    wl.acquire(10000);
                    PowerManager.WakeLock wl_cpu =pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myapp:MyCpuLock");
                    wl_cpu.acquire(3000);
                }

            }
        }catch (Exception e) {
            Log.e("GCM", "Failed to show notification", e);
        }
    }
}
