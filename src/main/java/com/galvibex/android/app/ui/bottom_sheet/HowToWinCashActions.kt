/*
 * Runs one navigation step for the how-to-win-cash sheet, chosen by caseIndex: opening sign-up,
 * closing the sheet, closing it and then opening the card download, or showing the lucky game,
 * draws or raffles sheet. The steps that call into HomeActivity skip that call when the host
 * activity is some other type.
 */
package com.galvibex.android.app.ui.bottom_sheet

import com.galvibex.android.app.ui.activity.HomeActivity

class HowToWinCashActions(
    private val fragment: HowToWinCashBottomSheetFragment,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                if (fragment.activity is HomeActivity) {
                    (fragment.activity as HomeActivity).openSignUp()
                }
            }
            1 -> {
                fragment.dismissAllowingStateLoss()
            }
            2 -> {
                fragment.dismissAllowingStateLoss()
            }
            3 -> {
                // The sheet is dismissed first, and only then does the download screen open.
                fragment.dismissAllowingStateLoss()
                if (fragment.activity is HomeActivity) {
                    (fragment.activity as HomeActivity).openDownloadCard()
                }
            }
            4 -> {
                LuckyGameBottomSheetFragment.show(fragment.activity)
            }
            5 -> {
                DrawsBottomSheetFragment.show(fragment.activity)
            }
            else -> {
                RafflesBottomSheetFragment.show(fragment.activity)
            }
        }
    }
}
