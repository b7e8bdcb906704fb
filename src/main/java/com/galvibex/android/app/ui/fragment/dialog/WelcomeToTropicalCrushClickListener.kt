/*
 * Handles the welcome dialog's buttons: mode 0 claims the ticket reward in the reward box, and any
 * other mode closes the dialog.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View

class WelcomeToTropicalCrushClickListener(
    val fragment: WelcomeToTropicalCrushDialogFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            CLAIM_REWARD -> {
                fragment.binding.rewardBox.claimTickets()
            }
            else -> {
                // The callback is told only after the dismiss has been requested.
                fragment.dismissAllowingStateLoss()
                fragment.callback?.dismissedWelcomeDialog()
            }
        }
    }

    companion object {
        private const val CLAIM_REWARD = 0
    }
}
