/*
 * Holds the place and action of one ad load or show, which is passed to
 * showRewardedAdWithCallback, along with optional event, game, multiplier and UUID values; unset
 * fields default to "view", zero tickets and a 2.0 ticket multiplier.
 */
package com.galvibex.android.feature.ads.manager

import java.util.UUID

/**
 * Контекст загрузки/показа рекламы.
 */
data class AdContext(
    val adPlace: String,
    val adAction: String = "view",
    val miningEventId: Int? = null,
    val gameId: Int? = null,
    val ticketsCount: Int = 0,
    val ticketMultiplier: Float = 2f,
    val multiplier: Int? = null,
    val uuid: UUID? = null
) {
    companion object
}
