package com.galvibex.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvibex.android.app.service.SyncIntentService;
import com.galvibex.android.app.util.AppUtils;
import com.galvibex.android.app.util.Logger;

/**
 * Receives the sync broadcast and starts the feed sync service, passing on whether the sync should
 * be silent. Intents with any other action are logged and ignored.
 */
public final class SyncReceiver extends BroadcastReceiver {

    private static final String logTag = AppUtils.getTag(SyncReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(logTag, "onReceive");
        String action = intent.getAction();
        if (action.equals("com.galvibex.android.app.intent.SYNC")) {
            Logger.log(logTag, "onReceive called for action: com.galvibex.android.app.intent.SYNC");
            // When the intent lacks the extra, it defaults to false, so the sync is not silent.
            boolean isSilentSync = intent.getBooleanExtra("extra_silent_sync", false);
            SyncIntentService.start(context, isSilentSync);
        }
    }
}
