/*
 * Defines what an ad quality screen observes: a state flow and a teardown hook.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.loomit.adquality.presentation

import kotlinx.coroutines.flow.Flow

internal interface AdQualityContract {
    val adQualityUI: Flow<AdQualityUI>
    fun onCleared()
}
