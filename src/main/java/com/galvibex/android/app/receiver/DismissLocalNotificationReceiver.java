package com.galvibex.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.os.Bundle;

import com.galvibex.android.core.utils.FirebaseAnalyticsUtils;

/**
 * Reports a dismissed local notification to analytics with four string extras of the broadcast.
 * Any extra that is missing arrives as null.
 */
public final class DismissLocalNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String notificationType = intent.getStringExtra("type");
        String message = intent.getStringExtra("message");
        String category = intent.getStringExtra("category");
        // The key contains a space, so senders must use exactly "game name".
        String game = intent.getStringExtra("game name");

        Bundle bundle = new Bundle();
        bundle.putString("type", notificationType);
        bundle.putString("message", message);
        bundle.putString("category", category);
        bundle.putString("game_name", game);
        FirebaseAnalyticsUtils.INSTANCE.logEvent(context, "local_notification_dismissed", bundle);
    }
}
