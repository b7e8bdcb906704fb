package com.galvibex.android.app.gcm.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.galvibex.android.app.gcm.service.GcmIntentService;

/**
 * Takes the GCM push broadcast and hands it on to GcmIntentService, holding a wake lock until the
 * service is done with it (GcmIntentService releases it through completeWakefulIntent).
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName service = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, intent.setComponent(service));
    }
}
