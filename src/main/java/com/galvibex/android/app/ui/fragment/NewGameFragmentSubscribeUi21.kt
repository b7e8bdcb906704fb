/*
 * Handles a claim-reward dialog's dismissal by replacing the fragment's rewards. On a level
 * mission of order 1, with pref_gameplay_id equal to 1, it shows a second claim dialog for the
 * subscribe missions. Otherwise it goes straight to the streak overlay.
 */
package com.galvibex.android.app.ui.fragment

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment

class NewGameFragmentSubscribeUi21(private val fragment: NewGameFragment) :
    ClaimRewardDialogFragment.Callback {
    override fun onClaimRewardDialogDismissed(rewards: java.util.ArrayList<VirtualToken>) {
        fragment.rewards = rewards

        val levelMission = fragment.viewModel.gameLiveData.questGameObjects.levelMission
        if (levelMission != null && levelMission.missionOrder == 1 && fragment.viewModel.sharedPrefsHelper.prefs.getInt("pref_gameplay_id", 0) == 1) {
            if (fragment.viewModel.questsSubscribeMissions?.isNotEmpty() == true && fragment.isAdded) {
                val dialog = ClaimRewardDialogFragment.newInstance(
                    null,
                    fragment.viewModel.questsSubscribeMissions,
                    callback = NewGameFragmentCheckAndShowWelcomeDialog1(fragment)
                )
                dialog.show(fragment.childFragmentManager, ClaimRewardDialogFragment.TAG)

                // Returning here leaves the streak overlay to the second dialog's callback, so it
                // is not shown twice.
                return
            }
        }

        NewGameFragment.showStreakOverlay(fragment)
    }
}
