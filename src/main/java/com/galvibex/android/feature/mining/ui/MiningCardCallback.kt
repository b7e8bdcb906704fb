package com.galvibex.android.feature.mining.ui

/**
 * Callback interface for mining card interactions
 */
interface MiningCardCallback {
    /**
     * Called when user clicks claim button on mining card
     */
    fun claim()

    /**
     * Called when user clicks boost button on mining card
     */
    fun boost()

    /**
     * Called when mining session end time is reached
     */
    fun onMiningSessionEnd()
}
