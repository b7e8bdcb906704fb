package com.draratix.android.sdk.powersavemode

import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.webview.i
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Responsible for sending powerSaveMode events to the web
 */
internal class c(
    private val b: DefaultPowerSaveModeListener,
    private val c: i
) : suspend (CoroutineScope) -> Unit {

    ///////////////////////////////////////////////////////
    // region Methods
    ///////////////////////////////////////////////////////

    /**
     * Sends the current powerMode state to the web.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Deal with low power mode change
        if (b.e) {
            // While e is false nothing is sent and f is left unchanged.
            DraraTixLog.d("sending hyprDevicePowerState event...")
            // Records this web view as f, so later refreshes in b send to it.
            b.f = c
            // For example, g true sends "low_power_mode_on".
            val param = if (b.g) "low_power_mode_on" else "low_power_mode_off"
            // WebView calls must run on the Android main thread; this suspends until the send
            // finishes.
            withContext(
                Dispatchers.Main,
                com.draratix.android.sdk.utility.b(c, "hyprDevicePowerState", param)
            )
        }
    }

    ///////////////////////////////////////////////////////
    // endregion
    ///////////////////////////////////////////////////////
}
