/*
 * Names the states a purchase can be in, including pending and lacking assets.
 */
package com.galvibex.android.feature.shop.model

enum class PurchaseStatus {
    NOT_PURCHASE,
    IN_PROGRESS,
    SUCCESS,
    FAILED,
    PENDING,
    NOT_ENOUGH_ASSETS
}
