/*
 * Deferred steps for the lotto dialog: 0 dismisses allowing state loss, 1 dismisses normally, and
 * any other action plays the purple confetti.
 */
package com.galvibex.android.app.ui.fragment.dialog

import com.galvibex.android.app.helper.KonfettiHelper

class ClaimLottoRunnable(val fragment: ClaimLottoDialogFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> try {
                fragment.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            1 -> fragment.dismiss()

            else -> {
                // Confetti runs only while the fragment has a context and the confetti view
                // exists; otherwise the step does nothing.
                if (fragment.context != null && fragment.binding.confettiView != null) {
                    KonfettiHelper.purpleKonfetti(
                        fragment.requireContext(),
                        fragment.binding.confettiView!!
                    )
                }
            }
        }
    }
}
