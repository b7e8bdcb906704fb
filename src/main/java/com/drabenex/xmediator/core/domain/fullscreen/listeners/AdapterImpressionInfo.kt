package com.drabenex.xmediator.core.domain.fullscreen.listeners

class AdapterImpressionInfo(
    /* The eCPM expressed in Float scale. For instance, if the eCPM is $5.00, pass in 5.0f. */
    var ecpm: Float? = null,
    /* A dictionary of additional parameters. */
    val extras: Map<String, Any> = emptyMap(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AdapterImpressionInfo
        if (ecpm != other.ecpm) return false
        if (extras != other.extras) return false
        return true
    }

    /**
     * Because ecpm is a var, changing it while this object is a hash set entry or map key changes
     * its hash and strands the entry.
     */
    override fun hashCode(): Int {
        var result = ecpm?.hashCode() ?: 0
        result = 31 * result + extras.hashCode()
        return result
    }
}
