/*
 * Builds and posts the free-spin reminder each time its broadcast arrives. A tap opens
 * SplashActivity with the roulette action and removes the notification. It keeps no state, and
 * each new post replaces the previous notification because both use the same id.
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

/**
 * Posts the free-spin notification when the alarm from startRouletteNotification fires.
 */
public class RouletteNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Settings.init(context);

        Intent intent2 = new Intent(context, SplashActivity.class);
        // The action opens the main screen on the roulette tab and keeps this PendingIntent apart
        // from the others.
        intent2.setAction("com.elnerel.cardenter.OPEN_ROULETTE");
        // If SplashActivity is already in the task, the activities above it are finished and the
        // intent goes to that instance.
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with no flags means a matching PendingIntent that already exists is
        // reused as it is.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent2, 0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setContentTitle("Your Free Spin is Ready")
                        .setContentText("Spin the Roulette and win up to 300 Coins " + Utils.getEmojiByUnicode(0x1F3B0));
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The fixed id 1995 makes a new post replace the notification already shown instead of
        // adding a second one.
        notificationManager.notify(1995, mBuilder.build());
    }
}
