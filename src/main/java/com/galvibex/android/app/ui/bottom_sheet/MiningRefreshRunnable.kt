/*
 * A Runnable for the mining sheet whose kind picks either the named setMiningData step or a
 * view-model refresh with false.
 */
package com.galvibex.android.app.ui.bottom_sheet

class MiningRefreshRunnable(
        private val fragment: MiningBottomSheetFragment,
        private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Delayed step posted from setMiningData
            0 -> `MiningBottomSheetFragment$setMiningData$4`.run(fragment)
            else -> fragment.viewModel.refresh(false)
        }
    }
}
