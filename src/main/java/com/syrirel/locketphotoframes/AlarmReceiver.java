/*
 * Answers the reminder alarm by posting a notification that opens SplashActivity when tapped and
 * removes itself once tapped.
 */
package com.syrirel.locketphotoframes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the reminder that SplashActivity's alarm asks for
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The id is fixed, so each alarm replaces the previous reminder instead of adding another one.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent splashIntent = new Intent(context, SplashActivity.class);
        // Request code 0 and no flags; the pending intent only launches SplashActivity and carries
        // no extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, splashIntent, 0);

        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
