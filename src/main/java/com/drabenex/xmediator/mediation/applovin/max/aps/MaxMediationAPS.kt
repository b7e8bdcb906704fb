package com.drabenex.xmediator.mediation.applovin.max.aps

/**
 * Amazon Publisher Services answers the app got for its slots before a MAX request, kept by slot id until the
 * next MAX ad of that slot takes it as a local extra parameter (key, value). Each answer is used once.
 */
object MaxMediationAPS {
    private val responses = mutableMapOf<String, Pair<String, String>>()

    /** Keeps an APS answer for a slot; a later answer replaces one not used yet. */
    @JvmStatic
    @Synchronized
    fun setResponse(slotId: String, key: String, value: String) {
        responses[slotId] = key to value
    }

    /** The slot's answer, removed so the next request doesn't reuse it; null when there is none. */
    @Synchronized
    fun popResponseFor(slotId: String): Pair<String, String>? = responses.remove(slotId)
}
