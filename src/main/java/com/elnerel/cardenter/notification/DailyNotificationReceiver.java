/*
 * Posts the daily reward notification when the alarm from
 * NotificationManager.startDailyNotification fires. Tapping it opens SplashActivity with the
 * OPEN_DAILY action and clears the activities above it.
 */
package com.elnerel.cardenter.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.elnerel.cardenter.R;
import com.elnerel.cardenter.ui.SplashActivity;
import com.elnerel.cardenter.util.Settings;
import com.elnerel.cardenter.util.Utils;

public class DailyNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Settings.init(context);

        Intent intent2 = new Intent(context, SplashActivity.class);
        // The only one of the three notification intents with an action. PendingIntent matching
        // compares actions, so this one stays separate from the repeating notification's intent
        // even though both use request code 0.
        intent2.setAction("com.elnerel.cardenter.OPEN_DAILY");
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent2, 0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setContentTitle("Your Daily Reward is Waiting")
                        .setContentText("Come Grab your free daily Coins " + Utils.getEmojiByUnicode(0x1F3C2));
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Id 1995 is shared with the repeating and timer notifications, so posting this one
        // replaces whichever of them is showing.
        notificationManager.notify(1995, mBuilder.build());


    }
}
