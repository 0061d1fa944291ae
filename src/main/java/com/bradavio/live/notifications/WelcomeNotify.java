package com.bradavio.live.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bradavio.live.R;
import com.bradavio.live.SplashActivity;

/**
 * One welcome reminder, scheduled by WelcomeDialog for the show hour of each of the first three
 * days. The input holds "id", "title" and "description"; the notification opens the app from the
 * splash screen.
 */
public class WelcomeNotify extends Worker {

    private static final String CHANNEL_ID = "com.bradavio.live.pushnotification";

    public WelcomeNotify(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        String id = getInputData().getString("id");
        String title = getInputData().getString("title");
        String description = getInputData().getString("description");

        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "PushNotification", NotificationManager.IMPORTANCE_HIGH));
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_updated)
                .setContentTitle(title)
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Each day has its own id, so the three reminders stand side by side; a non-numeric id
        // falls back to its hash.
        int notificationId;
        try {
            notificationId = Integer.parseInt(id);
        } catch (Exception e) {
            notificationId = String.valueOf(id).hashCode();
        }
        notificationManager.notify(notificationId, builder.build());
        return Result.success();
    }
}
