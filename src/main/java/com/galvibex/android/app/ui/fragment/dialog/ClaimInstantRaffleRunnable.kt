/*
 * Runnable posted for the instant-raffle reward dialog. Index 1 plays yellow confetti. Every other
 * index dismisses the dialog and prints any exception instead of throwing it.
 */
package com.galvibex.android.app.ui.fragment.dialog

import com.galvibex.android.app.helper.KonfettiHelper

class ClaimInstantRaffleRunnable(private val fragment: ClaimInstantRaffleRewardDialogFragment, private val index: Int) :
    Runnable {
    override fun run() {
        when(index) {
            0 -> {
                try {
                    fragment.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // Returning when the fragment is detached or the view is missing keeps
                // requireContext from throwing.
                if (fragment.context == null || fragment.binding.confettiView == null) {
                    return
                }
                KonfettiHelper.yellowKonfetti(fragment.requireContext(), fragment.binding.confettiView)
            }
            else -> {
                // This is the same dismissal as index 0, so unknown indexes also close the dialog.
                try {
                    fragment.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
