/*
 * Static factory for the default power-save listener. It cannot be instantiated itself and only
 * passes its three arguments to the DefaultPowerSaveModeListener constructor, returning a new
 * listener on each call.
 */
package com.draratix.android.sdk.powersavemode;

import android.content.Context;
import android.os.PowerManager;

import kotlinx.coroutines.CoroutineScope;

public abstract class PowerSaveModeListenerFactory {

    public static final DefaultPowerSaveModeListener createListener(Context context,
                                                                    PowerManager powerManager,
                                                                    CoroutineScope coroutineScope) {
        return new DefaultPowerSaveModeListener(context, powerManager, coroutineScope);
    }
}
