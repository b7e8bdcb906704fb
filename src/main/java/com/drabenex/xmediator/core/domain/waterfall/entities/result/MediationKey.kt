package com.drabenex.xmediator.core.domain.waterfall.entities.result

/**
 * The mediation an instance is served through (the SDK's own one is X3M).
 */
data class MediationKey(val value: String) {
    companion object {
        @JvmField
        val X3M = MediationKey("x3m")
    }
}
