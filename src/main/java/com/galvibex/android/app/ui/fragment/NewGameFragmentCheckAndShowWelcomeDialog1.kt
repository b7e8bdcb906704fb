/*
 * When the subscribe-mission claim dialog closes, appends its rewards to those already held,
 * rather than replacing them as NewGameFragmentSubscribeUi21 does, then shows the streak overlay.
 */
package com.galvibex.android.app.ui.fragment

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment

class NewGameFragmentCheckAndShowWelcomeDialog1(
    private val fragment: NewGameFragment
) :
    ClaimRewardDialogFragment.Callback {
    override fun onClaimRewardDialogDismissed(rewards: java.util.ArrayList<VirtualToken>) {
        fragment.rewards.addAll(rewards)

        NewGameFragment.showStreakOverlay(fragment)
    }
}
