/*
 * Click handler for the in-game item purchase dialog. Index 0 only dismisses the dialog, and any
 * other index purchases fragment.item first.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View

class BuyInGameItemClickListener(private val fragment: BuyInGameItemDialogFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when(index) {
            0 -> fragment.dismissAllowingStateLoss()
            else -> {
                // With a null callback nothing is bought, but the dialog still closes.
                fragment.callback?.purchaseItem(fragment.item)
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
