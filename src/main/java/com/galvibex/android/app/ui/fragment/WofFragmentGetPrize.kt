package com.galvibex.android.app.ui.fragment

import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment

/**
 * After a sheet opened from the wheel closes (unlocking a game, the daily check-in), the games are
 * loaded again: the game may be unlocked now, or have free spins.
 */
class WofFragmentGetPrize(private val fragment: WofFragment) : BaseBottomSheetDialogFragment.DismissCallback {
    override fun dismissed() {
        if (fragment.isAdded) {
            fragment.viewModel.loadGames()
        }
    }
}
