/*
 * Connects the shop bottom sheet to the streak flow. Confirmed purchases reach the host only when
 * it is a HomeActivity and are dropped otherwise. Every dismissal calls onShopDismissed.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.feature.shop.model.ShopItem
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment

/**
 * Shop bottom sheet callback that forwards purchases to [HomeActivity] and reports dismissal.
 */
class StreakShopCallback(
    private val host: FragmentActivity,
    private val onShopDismissed: () -> Unit
) : ShopBottomSheetFragment.Callback {
    override fun boughtItemConfirmed(shopItem: ShopItem) {
        (host as? HomeActivity)?.boughtItemConfirmed(shopItem)
    }

    override fun onDismiss() {
        onShopDismissed()
    }
}
