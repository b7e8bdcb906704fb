/*
 * Runs a deferred step for one of two bottom sheets, chosen by the type code. The fragment and
 * data arguments are cast to whatever that branch expects, so a mismatched pair throws
 * ClassCastException. Type 0 advances the lotto list tutorial, and any other type taps the mining
 * buy button.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.databinding.BottomSheetMiningBinding
import kotlin.jvm.internal.Ref

// type 0 advances the lotto tutorial step, any other value triggers the mining action
class BottomSheetActionRunnable(
    val fragment: BaseBottomSheetDialogFragment,
    val data: Any?,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val lottoListBottomSheetFragment = fragment as LottoListBottomSheetFragment
                val intRef = data as Ref.IntRef
                var step = lottoListBottomSheetFragment.step
                // Advances only while the fragment is still on the step captured in the IntRef.
                // For example, a runnable posted at step 2 does nothing once the user has reached
                // 3, so a stale run cannot skip a step.
                if (step == intRef.element) {
                    step++
                    lottoListBottomSheetFragment.step = step
                    lottoListBottomSheetFragment.advanceStep()
                }
            }
            else -> {
                val miningBottomSheetFragment = fragment as MiningBottomSheetFragment
                val bottomSheetMiningBinding = data as BottomSheetMiningBinding
                // Clicks only while the fragment is added and the container is shown; hiding the
                // container afterwards turns any repeat run into a no-op.
                if (miningBottomSheetFragment.isAdded && bottomSheetMiningBinding.actionContainer.visibility == View.VISIBLE) {
                    bottomSheetMiningBinding.buyButton.performClick()
                    bottomSheetMiningBinding.actionContainer.visibility = View.GONE
                }
            }
        }
    }
}
