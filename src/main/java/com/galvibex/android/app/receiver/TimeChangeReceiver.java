package com.galvibex.android.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvibex.android.app.common.SharedPrefsHelper;

/**
 * A broadcast receiver used for receiveing time change intents.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

    /**
     * Any clock change drops the stored "pref_delta_time" value, so nothing keeps using a delta
     * measured against the old clock.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        new SharedPrefsHelper(context).remove("pref_delta_time");
    }
}
