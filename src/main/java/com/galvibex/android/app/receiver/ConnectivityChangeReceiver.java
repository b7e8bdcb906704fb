/*
 * Reacts to connectivity broadcasts. When the device comes back online and the score cache holds
 * entries, it starts ScoreSenderService to upload them. Going offline is only logged.
 */
package com.galvibex.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galvibex.android.app.cache.ScoreCache;
import com.galvibex.android.app.util.Logger;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.service.ScoreSenderService;

/**
 * Listens for connectivity changes.
 * Scores are sent when there is a connectivity.
 *
 * @see com.galvibex.android.app.service.ScoreSenderService
 */
public final class ConnectivityChangeReceiver extends BroadcastReceiver {

    private static final String logTag = AppUtils.getTag(ConnectivityChangeReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Connectivity is checked again here rather than read from the intent, because the
            // same action fires both when a network is lost and when one is gained.
            if (AppUtils.isNetworkAvailable()) {
                Logger.debug(logTag, "Device went online");
                // The sender service is started only when something is cached, so an empty cache
                // never starts the service.
                if (ScoreCache.hasScores()) {
                    Intent scoreSenderIntent = new Intent(context, ScoreSenderService.class);
                    context.startService(scoreSenderIntent);
                }
            } else {
                Logger.debug(logTag, "Device went offline");
            }
        }
    }
}
