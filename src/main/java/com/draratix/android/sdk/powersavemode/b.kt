package com.draratix.android.sdk.powersavemode

import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Refreshes the PowerMode state and sends an event if we have
 * an active webView
 */
internal class b(private val a: DefaultPowerSaveModeListener) : suspend (CoroutineScope) -> Unit {

    ///////////////////////////////////////////////////////
    // region Methods
    ///////////////////////////////////////////////////////

    /**
     * Refreshes the current state of PowerMode and sends an event to the web if there is an active webView
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val isPowerSaveMode = a.b.isPowerSaveMode()

        DraraTixLog.d("isPowerSaveMode set to $isPowerSaveMode")
        // g is written before launching c, because c reads g to pick its event value.
        a.g = isPowerSaveMode

        // With f null the state is only stored. The send is launched on a's scope, so invoke does
        // not wait for it.
        a.f?.let { currentWebView ->
            a.launch(block = c(a, currentWebView))
        }
    }

    ///////////////////////////////////////////////////////
    // endregion
    ///////////////////////////////////////////////////////
}
