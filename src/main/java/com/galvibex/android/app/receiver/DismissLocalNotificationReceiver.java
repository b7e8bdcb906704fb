package com.galvibex.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chartboost.heliumsdk.impl.if0;

/**
 * Forwards four string extras of the broadcast. Any extra that is missing arrives as null.
 */
public final class DismissLocalNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String notificationType = intent.getStringExtra("type");
        String message = intent.getStringExtra("message");
        String category = intent.getStringExtra("category");
        // The key contains a space, so senders must use exactly "game name".
        String game = intent.getStringExtra("game name");

        if0.e(notificationType, message, category, game);
    }
}
