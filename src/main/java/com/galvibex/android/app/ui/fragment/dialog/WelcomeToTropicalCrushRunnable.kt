/*
 * Runs one of two deferred steps of the welcome dialog, chosen by mode. Mode 0 replaces the first
 * panel and the balance view with the second panel. Any other mode plays a yellow confetti effect.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View
import com.galvibex.android.app.helper.KonfettiHelper

class WelcomeToTropicalCrushRunnable(
    val fragment: WelcomeToTropicalCrushDialogFragment,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            SWITCH_TO_DIALOG_2 -> {
                // Any exception while switching is printed and swallowed, so the visibility
                // changes may be left half done.
                try {
                    if (fragment.binding.firstDialog != null) {
                        fragment.binding.firstDialog.visibility = View.GONE
                        fragment.binding.userBalanceView.visibility = View.GONE
                        fragment.binding.secondDialog.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // The context check keeps requireContext from throwing when the fragment no longer
                // has a context.
                if (fragment.binding.viewKonfetti != null && fragment.context != null) {
                    KonfettiHelper.yellowKonfetti(fragment.requireContext(), fragment.binding.viewKonfetti)
                }
            }
        }
    }

    companion object {
        private const val SWITCH_TO_DIALOG_2 = 0
    }
}
