/*
 * Builds VirtualToken values for the app's fixed currencies and reads amounts and balances back.
 * Amounts are held in micro units: money counts 10,000 per cent, and gems, tickets and lives count
 * 1,000,000 per whole unit. The Int readers divide by those same factors.
 */
package com.galvibex.android.core.model

fun VirtualToken.Companion.getUsdInstance(usdCents: Int): VirtualToken = makeVirtualToken(
    "Money", Token.MONEY_TICKER, TokenIcons.usd, usdCents * 10000L
)

fun VirtualToken.Companion.getGemsInstance(gems: Int): VirtualToken = makeVirtualToken(
    "Gems", Token.GEM_TICKER, TokenIcons.gems, gems * 1000000L
)

fun VirtualToken.Companion.getGemsInstance(gems: Int, iconUrl: String?): VirtualToken {
    val token = Token(0, "Gems", Token.GEM_TICKER, iconUrl ?: "")
    // Fall back to the bundled gems icon when no remote icon is given
    if (iconUrl.isNullOrEmpty()) {
        token.iconRes = TokenIcons.gems
    }
    return VirtualToken(token, gems * 1000000L)
}

fun VirtualToken.Companion.getTicketsInstance(tickets: Int): VirtualToken = makeVirtualToken(
    "Tickets", Token.TICKET_TICKER, TokenIcons.tickets, tickets * 1000000L
)

fun VirtualToken.Companion.getLooseLifeInstance(modifier: Int = 1): VirtualToken = makeVirtualToken(
    "Lives", Token.LIFE_TICKER, TokenIcons.life, modifier * 1000000L
)

fun VirtualToken.getIcon(): Any = this.currency.icon

/**
 * A token already set on the reward wins. Otherwise money rewards are converted from usdCents, and
 * ticket rewards get a zero-ticket token.
 */
fun VirtualToken.Companion.getInstance(reward: Reward): VirtualToken = reward.virtualToken ?: run {
    when (reward.getType()) {
        Reward.Type.MONEY -> getUsdInstance(reward.usdCents)
        Reward.Type.TICKETS -> getTicketsInstance(0)
    }
}

/**
 * Looks up the stored balance by this token's ticker, to compare in the same micro units as
 * amountMicroToken.
 */
fun VirtualToken.getStoredMicroToken(): Long = CurrencyBalance.provider(currency.ticker).toLong()

/**
 * Example: 2,500,000 micro gives 250 cents, and getTokenInt gives 2, since integer division drops
 * the remainder.
 */
fun VirtualToken.getTokenCentsInt(): Int = (amountMicroToken / 10000).toInt()

fun VirtualToken.getTokenInt(): Int = (amountMicroToken / 1000000).toInt()

/**
 * A balance exactly equal to the amount counts as enough.
 */
fun VirtualToken.haveEnough(storedMicroToken: Long, ): Boolean = storedMicroToken >= amountMicroToken

fun VirtualToken.haveEnough(): Boolean = haveEnough(getStoredMicroToken())

/**
 * The token id is 0 and no remote icon URL is passed, so display depends on the iconRes set here.
 */
private fun makeVirtualToken(
    name: String,
    ticker: String,
    iconRes: Int,
    microAmount: Long
): VirtualToken {
    val token = Token(0, name, ticker, "")
    token.iconRes = iconRes
    return VirtualToken(token, microAmount)
}
