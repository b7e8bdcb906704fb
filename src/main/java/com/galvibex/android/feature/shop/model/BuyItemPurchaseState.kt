/*
 * Names the states of a buy-item request: idle, loading, then success or error.
 */
package com.galvibex.android.feature.shop.model

enum class BuyItemPurchaseState {
    IDLE,
    LOADING,
    SUCCESS,
    ERROR
}
