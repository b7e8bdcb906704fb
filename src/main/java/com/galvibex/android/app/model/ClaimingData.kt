package com.galvibex.android.app.model

/**
 * One thing the claiming sheet lists for the user to collect: a raffle prize, a lotto win, an
 * unopened card pack, the rewards of an activity or of a tournament. Only the field of its type
 * is set; a raffle also carries its number among the lucky games.
 */
data class ClaimingData(
    val type: Type?,
    val activity: Activity? = null,
    val cardPack: VirtualToken? = null,
    val lotto: Lotto? = null,
    val raffle: Raffle? = null,
    val raffleNum: Int? = null,
) {
    enum class Type {
        RAFFLE,
        LOTTO,
        CARD_PACK,
        ACTIVITY,
        TOURNAMENTS,
    }
}
