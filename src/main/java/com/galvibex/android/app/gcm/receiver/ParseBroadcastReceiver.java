/*
 * Parse push receiver whose getNotification returns null, so the Parse receiver builds and shows
 * no system notification of its own for incoming pushes.
 */
package com.galvibex.android.app.gcm.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.parse.ParsePushBroadcastReceiver;

public class ParseBroadcastReceiver extends ParsePushBroadcastReceiver {
    @Override
    protected Notification getNotification(Context context, Intent intent) {
        return null;
    }
}
