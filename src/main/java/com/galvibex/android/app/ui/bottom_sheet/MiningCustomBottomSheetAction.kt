/*
 * Runs one of two mining sheet actions chosen by its code: 0 refreshes the view model, and any
 * other code forwards to the host activity's mining handler.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.ui.activity.HomeActivity

class MiningCustomBottomSheetAction(val fragment: MiningCustomBottomSheetFragment, val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.viewModel.refresh()
            }
            else -> {
                // A host that is not a HomeActivity gets no call.
                if (fragment.activity is HomeActivity) {
                    (fragment.activity as HomeActivity).onMiningAction()
                }
            }
        }
    }
}
