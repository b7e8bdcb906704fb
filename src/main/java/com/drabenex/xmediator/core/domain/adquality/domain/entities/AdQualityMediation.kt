package com.drabenex.xmediator.core.domain.adquality.domain.entities

/**
 * The mediation an ad under ad-quality watch came through.
 */
enum class AdQualityMediation {
    MAX,
}
