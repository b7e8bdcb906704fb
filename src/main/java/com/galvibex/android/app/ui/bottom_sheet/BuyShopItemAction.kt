/*
 * Maps a button slot of the shop-item bottom sheet to its action: kind 1 is the buy or confirm
 * button, whose effect depends on the sheet's current purchase status, and every other kind
 * dismisses the sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.compose.view.shop.PurchaseStatus

class BuyShopItemAction(
        private val fragment: BuyShopItemBottomSheetFragment,
        private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.dismissAllowingStateLoss()

            1 -> {
                // A tap tries to buy only while the status is none of FAILED, SUCCESS or PENDING;
                // once it reaches one of them, the same tap acknowledges the result through the
                // callback and closes the sheet.
                if (fragment.purchaseStatus.value != PurchaseStatus.FAILED &&
                                fragment.purchaseStatus.value != PurchaseStatus.SUCCESS &&
                                fragment.purchaseStatus.value != PurchaseStatus.PENDING) {
                    if (fragment.shopItem?.isInternal() == true && fragment.shopItem?.internalPrice?.haveEnough() == false) {
                        fragment.purchaseStatus.value = PurchaseStatus.NOT_ENOUGH_ASSETS
                    } else {
                        fragment.callback?.buyItemConfirmed(fragment.shopItem!!, fragment.purchaseStatus)
                    }
                } else {
                    fragment.callback?.boughtItemConfirmed(fragment.shopItem!!)
                    fragment.dismissAllowingStateLoss()
                }
            }

            else -> fragment.dismissAllowingStateLoss()
        }
    }
}
