package com.galvibex.android.feature.shop.state

/**
 * Where the shop reads the user's gem balance from.
 */
fun interface ShopBalanceRepository {
    fun getGemBalance(): Int
}
