/*
 * Handles clicks in the lotto list sheet, with the behaviour picked by the action code given at
 * construction. Code 0 opens the how-it-works sheet with the first lotto's prizes, and any other
 * code walks the tutorial through its steps.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View

// action 0 opens the "how lotto works" sheet, any other value advances the tutorial
class LottoListClickListener(
    val fragment: LottoListBottomSheetFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // With an empty lotto list the click does nothing, so index 0 is never read from
                // an empty list.
                if (fragment.viewModel.lottos.isNotEmpty()) {
                    HowLottoWorksBottomSheetFragment.show(fragment.requireActivity(), fragment.viewModel.lottos[0].prizes)
                }
            }
            else -> {
                var step = fragment.step
                // Step 3 presses the real action button and hides the overlay. Step 4 hides the
                // overlay and goes back. Any other step moves on by one, so 1 becomes 2, and
                // advanceStep redraws.
                if (step == 3) {
                    fragment.binding.actionButton.performClick()
                    fragment.binding.tutorialOverlay.visibility = View.GONE
                } else if (step == 4) {
                    fragment.binding.tutorialOverlay.visibility = View.GONE
                    fragment.activity?.onBackPressed()
                } else {
                    step++
                    fragment.step = step
                    fragment.advanceStep()
                }
            }
        }
    }
}
