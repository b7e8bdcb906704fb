package com.drabenex.xmediator.core.domain.waterfall.entities.result

/**
 * How an instance kept from an earlier waterfall came to be kept; [value] is its name in the logs.
 */
enum class ResultStatus(@JvmField val value: String) {
    /** The network said the ad was already loaded for another request. */
    ALREADY_LOADED("already_loaded"),
}
