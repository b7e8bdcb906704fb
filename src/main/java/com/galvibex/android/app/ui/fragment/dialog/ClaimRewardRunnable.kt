/*
 * Runs one step of the claim-reward dialog's timeline, picked by the action code it is built with.
 * Action 3 fades the overlay and then chains action 1, which hides it.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View

/**
 * Runs one of several deferred actions on the fragment, selected by [action].
 */
class ClaimRewardRunnable(
    private val fragment: ClaimRewardDialogFragment,
    private val action : Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> ClaimRewardDialogFragment.dismissIfAdded(fragment)
            1 -> fragment.binding.overlayView.visibility = View.GONE
            2 -> ClaimRewardDialogFragment.dismissIfAddedQuietly(fragment)
            3 -> fragment.binding.overlayView.animate().alpha(0f).setDuration(300).withEndAction(ClaimRewardRunnable(fragment,1)).start()
            // Actions 4 to 6 call top-level helpers that take the fragment; any code above 6
            // merges the rewards by currency.
            4 -> scrollRewardsToCenter(fragment)
            5 -> animateMergeRewards(fragment)
            6 -> runClaimReward(fragment)
            else -> mergeRewardsByCurrency(fragment)
        }
    }
}
