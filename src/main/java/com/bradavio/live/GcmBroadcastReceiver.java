/*
 * Hands each received broadcast to GcmMessageHandler through startWakefulService, which holds a
 * wake lock until that service calls completeWakefulIntent with the same intent.
 */
package com.bradavio.live;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.legacy.content.WakefulBroadcastReceiver;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        startWakefulService( context, intent.setComponent( new ComponentName( context.getPackageName(),
                GcmMessageHandler.class.getName() ) ) );
    }
}
