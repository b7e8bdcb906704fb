/*
 * Lists the states a shop purchase can be in.
 */
package com.galvibex.android.app.compose.view.shop

enum class PurchaseStatus {
    NOT_PURCHASE,
    IN_PROGRESS,
    SUCCESS,
    FAILED,
    PENDING,
    NOT_ENOUGH_ASSETS,
}
