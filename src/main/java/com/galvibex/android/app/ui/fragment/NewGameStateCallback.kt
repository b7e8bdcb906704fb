/*
 * Handles values pushed to a new-game fragment, chosen by kind. Kind 0 shows an update-app dialog
 * on a true flag. Kind 1 reacts to game live data states: a loaded state may show a banner ad and
 * clears the welcome flag, success opens a mission reward dialog, and failure shows a banner ad.
 * Any other kind treats the value as a picked game, hides the top compose view, sets it on the
 * view model with a fresh screen name and a cleared algorithm, and starts it.
 */
package com.galvibex.android.app.ui.fragment

import android.app.Activity
import android.view.View
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getTicketsInstance
import com.galvibex.android.core.ui.fragment.ClaimRewardDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.UpdateAppForNewGamesDialogFragment
import com.galvibex.android.app.utility.game.GameLiveData

class NewGameStateCallback(private val fragment: NewGameFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when(kind) {
            0 -> {
                // The value must be a non-null Boolean here; null or any other type throws at the
                // cast.
                if (state as Boolean) {
                    UpdateAppForNewGamesDialogFragment().show(
                        fragment.childFragmentManager,
                        UpdateAppForNewGamesDialogFragment.TAG
                    )
                }
            }
            1 -> {
                if (state as GameLiveData.State? == GameLiveData.State.LOADED) {

                    // On load, the banner check runs only when all mini missions are finished and
                    // no welcome is pending. The flag is cleared after that check, so a pending
                    // welcome holds back the ad for just one load.
                    if (fragment.viewModel.gameLiveData.questGameObjects.areAllMiniMissionsFinished()) {
                        if (!fragment.shouldShowWelcome) {
                            fragment.viewModel.bannerAdHelper.checkAndShowAd(
                                    fragment.viewModel.gameLiveData.game.id,
                                    fragment.binding.adBannerCompose,
                                    fragment.requireActivity(),
                                    fragment.viewModel.gameLiveData.gameplays
                            )
                        }
                    }
                    fragment.shouldShowWelcome = false
                }
                if (state == GameLiveData.State.GAME_OVER_SUCCESS) {

                    // Rewards are reset to an empty list and RESULT_OK is set on the activity
                    // before the dialog opens.
                    fragment.rewards = ArrayList()
                    fragment.activity?.setResult(Activity.RESULT_OK)
                    // The ticket reward is flagged as multiplied. A zero micro-token amount passes
                    // null instead of a one-item list.
                    val tokens = VirtualToken.getTicketsInstance(fragment.viewModel.gameLiveData.questGameObjects.getTicketReward()).apply { multiplied = true }
                    ClaimRewardDialogFragment.newInstance(
                            null,
                            if (tokens.amountMicroToken == 0L) null else arrayListOf(tokens),
                            fragment.viewModel.scoreTokens,
                            type = ClaimRewardDialogFragment.Type.MISSION_REWARD,
                            callback = NewGameFragmentSubscribeUi21(fragment)
                    ).show(fragment.childFragmentManager, ClaimRewardDialogFragment.TAG)
                }

                if (state == GameLiveData.State.GAME_OVER_FAILED) {
                    fragment.viewModel.bannerAdHelper.checkAndShowAd(
                            fragment.viewModel.gameLiveData.game.id,
                            fragment.binding.adBannerCompose,
                            fragment.requireActivity(),
                            fragment.viewModel.gameLiveData.gameplays
                    )
                }
            }
            else -> {
                val game = state as NewGame
                fragment.binding.topCompose.visibility = View.GONE
                // The game, screen name and cleared algorithm are all set before startNextGame is
                // called.
                fragment.viewModel.game = game
                fragment.viewModel.screenName = ScreenName("game", "quest", null)
                fragment.viewModel.algorithm = null
                fragment.viewModel.startNextGame()
            }
        }

    }
}
