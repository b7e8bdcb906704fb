/*
 * Process-wide holder of the restart banner state, starting at NONE: setState publishes a value to
 * every collector of state, and clear resets it to NONE.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.main.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal object RestartBannerStateStore {
    private val mutableState = MutableStateFlow(RestartBannerState.NONE)
    val state: StateFlow<RestartBannerState> = mutableState

    fun setState(value: RestartBannerState) {
        mutableState.value = value
    }

    fun clear() {
        setState(RestartBannerState.NONE)
    }
}
