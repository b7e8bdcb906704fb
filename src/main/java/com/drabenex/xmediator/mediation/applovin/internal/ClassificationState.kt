package com.drabenex.xmediator.mediation.applovin.internal

/**
 * Shared state for storing the last classification result
 */
internal object ClassificationState {
    /**
     * Written from the main thread. Volatile makes the latest value visible to readers on other
     * threads.
     */
    @Volatile
    var classification: CreativeType = CreativeType.UNKNOWN
}
