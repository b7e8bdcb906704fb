/*
 * Describes one in-game item bought with gems, with its display data.
 */
package com.galvibex.android.feature.shop.model

data class BuyInGameItemData(
    val messageId: Int,
    val gemCost: Int,
    val itemName: String,
    val itemImage: String,
    val developerPayload: String?,
    val silentPurchase: Boolean,
)
