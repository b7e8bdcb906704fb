/*
 * Updates the raffle claim screen for one of three outcomes set by the action code: a lost result,
 * starting the animation view, or a won result for any other code. Every branch first checks that
 * the fragment still has a context, so a run after the fragment detaches changes nothing and
 * requireContext cannot throw.
 */
package com.galvibex.android.app.ui.fragment

import com.galvibex.android.app.R
import com.galvibex.android.app.databinding.FragmentClaimRaffleBinding
import com.galvibex.android.app.utility.Utility

class ClaimRaffleRunnable(
    private val claimRaffleFragment: ClaimRaffleFragment,
    private val binding: FragmentClaimRaffleBinding,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            SHOW_LOST -> {
                if (claimRaffleFragment.context != null) {
                    val context = claimRaffleFragment.requireContext()
                    binding.titleText.text = context.getString(R.string.text_you_were_close)
                    // A lost result re-enables and highlights the stamp list with selectedStamp 0,
                    // then redraws every row.
                    claimRaffleFragment.adapter.run {
                        isDisabled = false
                        isHighlighted = true
                        selectedStamp = 0
                        notifyDataSetChanged()
                    }
                }
            }
            START_ANIMATION -> {
                if (claimRaffleFragment.context != null) {
                    binding.animationView.start()
                }
            }
            else -> {
                if (claimRaffleFragment.context != null) {
                    val context = claimRaffleFragment.requireContext()
                    binding.titleText.text = context.getString(R.string.text_congrats_you_won)
                    claimRaffleFragment.adapter.run {
                        // winnerData must be set before a won run, or the !! throws; its stamp
                        // becomes the selected, unhighlighted stamp.
                        val stamp = claimRaffleFragment.raffle.winnerData!!.stamp
                        isDisabled = false
                        isHighlighted = false
                        selectedStamp = stamp
                        notifyDataSetChanged()
                    }
                    Utility.showConfetti(
                        claimRaffleFragment.context,
                        binding.konfettiView
                    )
                }
            }
        }
    }

    companion object {
        private const val SHOW_LOST = 0
        private const val START_ANIMATION = 1
    }
}
