package com.drabenex.xmediator.core.domain.waterfall.entities.result

/**
 * How an instance kept from an earlier waterfall came to be kept.
 */
enum class ResultStatus {
    /** The network said the ad was already loaded for another request. */
    ALREADY_LOADED,
}
