/*
 * Deferred steps for the level-reward dialog, chosen by action: 0 dismisses, 2 requests the
 * rewarded ad, and 1 fades the overlay.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View

class ClaimLevelRewardRunnable(val fragment: ClaimLevelRewardDialogFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> try {
                fragment.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            1 -> {
                // After the 300 ms fade to alpha 0, action 3 falls into the else branch and sets
                // the overlay to GONE.
                fragment.binding.overlayView.animate().alpha(0f).setDuration(300).withEndAction(ClaimLevelRewardRunnable(fragment, 3)).start();
            }
            2 -> {
                fragment.requestRewardedAd()
            }
            else -> fragment.binding.overlayView.visibility = View.GONE

        }
    }
}
