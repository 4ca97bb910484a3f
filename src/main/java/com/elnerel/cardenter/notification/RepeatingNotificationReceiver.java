/*
 * Posts the card notification when the repeating alarm fires, then schedules the next alarm one
 * day ahead. The daily chain lasts only while each firing reaches the rescheduling call.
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

public class RepeatingNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Settings.init(context);


        Intent intent2 = new Intent(context, SplashActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // No action is set here. With request code 0 this intent is kept apart from the daily
        // notification's only by that missing action, and from the timer notification's only by
        // its request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent2, 0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setContentTitle("Your PSN Card is Here")
                        .setContentText("Get free psn and PS Plus codes Now " + Utils.getEmojiByUnicode(0x1F3C2));
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Same id as the daily and timer notifications, so this one replaces any of them that is
        // showing.
        notificationManager.notify(1995, mBuilder.build());

        // Runs after the notification is posted. Without this call the card notification would
        // appear only once.
        NotificationManager.startRepeatingNotification(context);


    }
}
