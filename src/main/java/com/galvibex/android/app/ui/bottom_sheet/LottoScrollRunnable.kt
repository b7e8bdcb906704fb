/*
 * Performs one reveal step of the lotto sheet, chosen by caseIndex. Indexes 0 to 5 make lotto
 * numbers 8, 9, 10, 11, 12 and 7 visible, in that order, and any other index scrolls the sheet to
 * its bottom. Index 0 also shows the extra numbers layout, and it skips both of its actions when
 * that layout is null.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View

class LottoScrollRunnable(
    private val fragment: LottoBottomSheetFragment,
    private val caseIndex: Int
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                if (fragment.binding.extraNumbersLayout != null) {
                    fragment.binding.extraNumbersLayout.visibility = View.VISIBLE
                    LottoBottomSheetFragment.gotoVisibility(fragment.binding.lottoNumber8)
                }
            }
            1 -> {
                LottoBottomSheetFragment.gotoVisibility(fragment.binding.lottoNumber9)
            }
            2 -> {
                LottoBottomSheetFragment.gotoVisibility(fragment.binding.lottoNumber10)
            }
            3 -> {
                LottoBottomSheetFragment.gotoVisibility(fragment.binding.lottoNumber11)
            }
            4 -> {
                LottoBottomSheetFragment.gotoVisibility(fragment.binding.lottoNumber12)
            }
            5 -> {
                LottoBottomSheetFragment.gotoVisibility(fragment.binding.lottoNumber7)
            }
            else -> {
                fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }
}
