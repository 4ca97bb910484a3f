/*
 * Posts the timer ready notification when the alarm from
 * NotificationManager.startTimerNotification fires; tapping it opens SplashActivity and clears the
 * activities above it.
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

public class TimerNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Settings.init(context);

        Intent intent1 = new Intent(context, SplashActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent equals the repeating notification's, with no action and the same flags.
        // Request code 2 gives it a separate PendingIntent; with 0 and flags 0, an existing
        // matching one would be reused instead.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 2, intent1, 0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setContentIntent(pendingIntent)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setContentTitle("The Timer is Ready!")
                        .setContentText("Claim your 100 Coins Now " + Utils.getEmojiByUnicode(0x23F0));
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Id 1995 is shared with the daily and repeating notifications, so only one of the three
        // is shown at a time.
        notificationManager.notify(1995, mBuilder.build());
    }


}
