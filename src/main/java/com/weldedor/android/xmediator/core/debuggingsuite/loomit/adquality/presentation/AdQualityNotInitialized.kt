/*
 * Implements the contract with a state flow that stays at NotInitialized, since nothing ever
 * assigns it; onCleared has nothing to cancel.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class AdQualityNotInitialized : AdQualityContract {
    private val state = MutableStateFlow<AdQualityUI>(AdQualityUI.NotInitialized)
    override val adQualityUI: Flow<AdQualityUI> = state
    override fun onCleared() {}
}
