/*
 * Handles taps on the level-reward dialog. Action 0 starts the rewarded-ad claim and any other
 * action starts the ticket animation. Both first set actionsDisabled, so only the first tap does
 * anything.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View

class ClaimLevelRewardClickListener(val fragment: ClaimLevelRewardDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                if (!fragment.actionsDisabled) {
                    fragment.actionsDisabled = true
                    if (fragment.luckyMultiplierEnabled) {

                        // Stops the lucky multiplier and keeps its value, then delays the ad
                        // request 1500 ms through runnable action 2.
                        fragment.multiplier = fragment.binding.luckyMultiplierView.stopAndGetValue()
                        fragment.handler.postDelayed(ClaimLevelRewardRunnable(fragment, 2), 1500)
                    } else {
                        fragment.requestRewardedAd()
                    }
                }
            }
            else -> {
                if (!fragment.actionsDisabled) {
                    fragment.actionsDisabled = true

                    fragment.animateTicketReward()
                }
            }
        }
    }
}
