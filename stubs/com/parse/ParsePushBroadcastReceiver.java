package com.parse;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Parse SDK's push receiver (Parse is not served by Maven Central). A Parse push
 * arrives as the broadcast {@link #ACTION_PUSH_RECEIVE} with its JSON payload in the extra
 * {@link #KEY_PUSH_DATA}; the receiver posts the notification {@link #getNotification} builds, and
 * posts nothing when it builds none.
 */
public class ParsePushBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_RECEIVE = "com.parse.push.intent.RECEIVE";
    public static final String KEY_PUSH_DATA = "com.parse.Data";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_PUSH_RECEIVE.equals(intent.getAction())) {
            Notification notification = getNotification(context, intent);
            if (notification != null) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify((int) System.currentTimeMillis(), notification);
            }
        }
    }

    /** The notification shown for a push: by default one titled with the app's name and the push's "alert". */
    protected Notification getNotification(Context context, Intent intent) {
        String alert = null;
        try {
            String data = intent.getStringExtra(KEY_PUSH_DATA);
            alert = data == null ? null : new org.json.JSONObject(data).optString("alert", null);
        } catch (org.json.JSONException ignored) {
        }
        return new Notification.Builder(context, "parse_push")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(alert)
                .build();
    }
}
