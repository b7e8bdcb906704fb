package com.draratix.android.sdk.powersavemode

import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.CoroutineScope

/**
 * Reads PowerSaveMode and updates the state of [DefaultPowerSaveModeListener]
 */
internal class a_2(private val a: DefaultPowerSaveModeListener) : suspend (CoroutineScope) -> Unit {

    /**
     * Reads PowerSaveMode and updates the internal state of [DefaultPowerSaveModeListener]
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Only stores the flag in g; unlike b, no event is sent to a web view.
        val isPowerSaveMode = a.b.isPowerSaveMode()

        DraraTixLog.d("isPowerSaveMode set to $isPowerSaveMode")
        a.g = isPowerSaveMode
    }
}
