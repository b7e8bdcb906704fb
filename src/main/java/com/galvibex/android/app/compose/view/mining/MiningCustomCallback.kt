/*
 * Callbacks for boosting, for claiming and for the end of a mining session.
 */
package com.galvibex.android.app.compose.view.mining

interface MiningCustomCallback {
    fun boost()
    fun claim()
    fun onMiningSessionEnd()
}
