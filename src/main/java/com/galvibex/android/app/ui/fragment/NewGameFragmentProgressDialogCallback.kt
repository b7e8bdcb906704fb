/*
 * Answers the buttons of the post-game progress dialog and its signposts. Most open methods show a
 * feature sheet straight away. Referral, raffles, withdrawal and lotto pass the shared dismiss
 * callback, so closing them moves the post-game chain on. onContinueClicked, which the home,
 * quests and close actions also reach, fills the queues with onboarding sheets, may put a signpost
 * into the compose view, then triggers the first dismissal. A signpost can move a feature sheet to
 * the front of the queue before hiding the overlay, which resumes the drain.
 */
package com.galvibex.android.app.ui.fragment

import android.view.View
import androidx.compose.runtime.Composable
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.MiningGetAllRpcRequest
import com.galvibex.android.app.compose.view.progress.ProgressDialogCallback
import com.galvibex.android.app.compose.view.signpost.Callback
import com.galvibex.android.app.compose.view.signpost.SignpostDialog
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.AssetLeaderboardListBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.DrawBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.HowStreakWorksBottomSheetFragment
import com.galvibex.android.feature.lotto.ui.LottoListBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.LuckyGameBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MiningListBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.PiggyBankBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.RafflesBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.ReferralBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.TasksBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.WalletBottomSheetFragment
import com.galvibex.android.app.utility.PrefsUtils

class NewGameFragmentProgressDialogCallback(
    private val fragment: NewGameFragment
) :
    ProgressDialogCallback {

    /**
     * True while a mining request is in flight, so repeated taps send only one.
     * NewGameFragmentProgressDialogCallbackOpenMinings1 clears it after a response and on error.
     */
    var loadingMinings: Boolean = false

    override fun openReferral() {
        ReferralBottomSheetFragment.show(fragment.activity, fragment.dismissProgressDialogCallback)
    }

    override fun openTasks() {
        TasksBottomSheetFragment.show(fragment.activity)
    }

    override fun openRaffles() {
        RafflesBottomSheetFragment.show(fragment.activity, fragment.dismissProgressDialogCallback)
    }

    override fun openDailyCheckin() {
        StreakBottomSheetFragment.show(fragment.activity)
    }

    override fun openDraw(draw: Draw) {
        DrawBottomSheetFragment.show(draw, fragment.activity)
    }

    override fun openHowStreakWorks() {
        HowStreakWorksBottomSheetFragment.show(fragment.activity)
    }

    override fun openLeaderboard(leaderboard: AssetLeaderboard) {
        AssetLeaderboardBottomSheetFragment.show(fragment.activity, leaderboard)
    }

    override fun openLeaderboards() {
        // The leaderboard list is opened with an empty list passed in.
        AssetLeaderboardListBottomSheetFragment.show(fragment.activity, ArrayList())
    }

    /**
     * Sends one batched request holding MiningGetAllRpcRequest with Pagination(10, 0). The
     * response decides between a single mining sheet and the list sheet.
     */
    override fun openMinings() {
        if (loadingMinings) {
            return
        }
        loadingMinings = true

        val pagination = Pagination(10, 0)
        val array = arrayListOf<Any>()
        array.add(MiningGetAllRpcRequest(pagination))
        ApiManager.makeApiCall(
            fragment.viewModel.api().batchDifferentRequest(array),
            NewGameFragmentProgressDialogCallbackOpenMinings1(this, fragment)
        )
    }

    override fun openWithdrawal() {
        WalletBottomSheetFragment.show(fragment.activity, fragment.dismissProgressDialogCallback)
    }

    override fun openWof() {
        LuckyGameBottomSheetFragment.show(fragment.activity)
    }

    override fun openLotto() {
        LottoListBottomSheetFragment.show(fragment.activity) { fragment.dismissProgressDialogCallback.dismissed() }
    }

    override fun openPiggyBank() {
        PiggyBankBottomSheetFragment.show(fragment.activity)
    }

    /** The dialog's continue (or try-again) button leads on like Continue: the queue, then home. */
    override fun toHome() {
        onContinueClicked()
    }

    /** The streak panel leads on the same way; the quests are on Home, where the game returns. */
    override fun toTheQuests() {
        onContinueClicked()
    }

    /**
     * Closing the dialog takes the same path as Continue.
     */
    override fun onCloseClicked() {
        onContinueClicked()
    }

    /**
     * Fresh lists replace the queues, so entries left from an earlier pass are dropped. The
     * overlay is hidden with isDismissed false, because draining must wait until the queues are
     * rebuilt below.
     */
    override fun onContinueClicked() {
        fragment.continueClicked = true
        fragment.bottomSheetQueue = ArrayList()
        fragment.dialogQueue = ArrayList()

        NewGameFragment.hideProgressOverlay(fragment, false)

        // All three signposts call setContent on the same view, so the last one set wins. With
        // leaderboard, draw and daily check-in all due, only the daily-reward signpost is shown.
        // Any signpost makes the view visible, so the final dismissed() call does nothing until
        // that signpost hides the overlay.
        if (PrefsUtils.shouldShowLeaderboardOnboarding(true)) {
            fragment.binding.compose.visibility = View.VISIBLE
            fragment.binding.compose.setContent {
                showLeaderboardSignpost(fragment)
            }
        }

        // participating() == false also fails when there is no next draw. The queued fallback also
        // needs all mini missions finished and enough for the entry fee. Those checks already
        // require nextDraw.value to be non-null for the !! below.
        if (PrefsUtils.shouldShowDrawOnboarding(true) && fragment.viewModel.nextDraw.value?.participating() == false) {
            fragment.binding.compose.visibility = View.VISIBLE
            fragment.binding.compose.setContent {
                showDrawSignpost(fragment)
            }
        } else if (fragment.viewModel.gameLiveData.questGameObjects.areAllMiniMissionsFinished() && PrefsUtils.shouldShowDrawOnboarding(false) && fragment.viewModel.nextDraw.value?.participating() == false && fragment.viewModel.nextDraw.value?.entryFeeVirtualToken?.haveEnough() == true) {
            fragment.bottomSheetQueue.add(DrawBottomSheetFragment.newInstance(fragment.viewModel.nextDraw.value!!))
        }

        // Sheets are queued, and later shown, in this order: draw, mining list, wallet, raffles,
        // lotto, lucky game, piggy bank.
        if (PrefsUtils.isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_mining", 3), true)) {
            fragment.bottomSheetQueue.add(MiningListBottomSheetFragment.newInstance(null))
        }

        if (PrefsUtils.isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_withdraw", 1), true)) {
            fragment.bottomSheetQueue.add(WalletBottomSheetFragment.newInstance())
        }

        if (PrefsUtils.shouldShowRafflesOnboarding(true)) {
            fragment.bottomSheetQueue.add(RafflesBottomSheetFragment.newInstance())
        }

        if (PrefsUtils.shouldShowLottoOnboarding(true)) {
            fragment.bottomSheetQueue.add(LottoListBottomSheetFragment.newInstance())
        }

        val shouldShowWof = PrefsUtils.shouldShowWheelOfFortuneOnboarding(2)
        if (shouldShowWof) {
            fragment.bottomSheetQueue.add(LuckyGameBottomSheetFragment.newInstance())
        }

        if (PrefsUtils.shouldShowPiggyBankOnboarding(true)) {
            fragment.bottomSheetQueue.add(PiggyBankBottomSheetFragment.newInstance())
        }

        if (PrefsUtils.isMissionUnlocked(RemoteConfig.getIntValue("app_onboarding_daily_checkin", 0), true)) {
            fragment.binding.compose.visibility = View.VISIBLE
            fragment.binding.compose.setContent {
                showDailyRewardSignpost(fragment)
            }
        }

        // The referral sheet goes into dialogQueue, so it appears only after every queued bottom
        // sheet.
        if (PrefsUtils.shouldShowReferralOnboarding(true)) {
            fragment.dialogQueue.add(ReferralBottomSheetFragment.newInstance())
        }

        // Starts the drain: with no signpost visible, the first queued sheet appears, or the game
        // closes if nothing was queued.
        fragment.dismissProgressDialogCallback.dismissed()
    }

    /** The leaderboard sign-post: its feature opens the leaderboard sheet first. Closing it, or playing on, drains the queue. */
    @Composable
    fun showLeaderboardSignpost(fragment: NewGameFragment) {
        SignpostDialog(HomeActivity.SignPostType.LEADERBOARD, object : Callback {
            override fun changeGame() {}

            override fun onSignPostDialogClosed() {
                NewGameFragment.hideProgressOverlay(fragment, true)
            }

            override fun openFeature(type: HomeActivity.SignPostType) {
                // Any queued leaderboard sheet is removed first, so the new one at index 0 appears
                // once and before everything else. Without leaderboard data, nothing is added.
                fragment.bottomSheetQueue.removeIf { it is AssetLeaderboardBottomSheetFragment }
                if (fragment.viewModel.leaderboard.value != null) {
                    fragment.bottomSheetQueue.add(0, AssetLeaderboardBottomSheetFragment.newInstance(fragment.viewModel.leaderboard.value!!))
                }
                // Hiding with isDismissed true resumes the drain.
                NewGameFragment.hideProgressOverlay(fragment, true)
            }

            override fun playNextMission(game: NewGame?) {
                NewGameFragment.hideProgressOverlay(fragment, true)
            }
        }, leaderboardFlow = fragment.viewModel.leaderboard)
    }

    /** The draw sign-post: its feature opens the draw sheet first when the entry fee can be paid. Closing it, or playing on, drains the queue. */
    @Composable
    fun showDrawSignpost(fragment: NewGameFragment) {
        SignpostDialog(HomeActivity.SignPostType.DRAW, object : Callback {
            override fun changeGame() {}

            override fun onSignPostDialogClosed() {
                NewGameFragment.hideProgressOverlay(fragment, true)
            }

            override fun openFeature(type: HomeActivity.SignPostType) {
                val draw = fragment.viewModel.nextDraw.value
                if (draw != null) {
                    val entryFee = draw.entryFeeVirtualToken
                    // Without a draw, or without enough for its entry fee, no sheet is added and
                    // the overlay just closes.
                    if (entryFee != null && entryFee.haveEnough()) {
                        fragment.bottomSheetQueue.removeIf { it is DrawBottomSheetFragment }
                        fragment.bottomSheetQueue.add(0, DrawBottomSheetFragment.newInstance(fragment.viewModel.nextDraw.value!!))
                    }
                }
                NewGameFragment.hideProgressOverlay(fragment, true)
            }

            override fun playNextMission(game: NewGame?) {
                NewGameFragment.hideProgressOverlay(fragment, true)
            }
        }, drawFlow = fragment.viewModel.nextDraw)
    }

    /** The daily-reward sign-post: its feature opens the daily check-in sheet first. Closing it, or playing on, drains the queue. */
    @Composable
    fun showDailyRewardSignpost(fragment: NewGameFragment) {
        SignpostDialog(HomeActivity.SignPostType.DAILY_REWARD, object : Callback {
            override fun changeGame() {}

            override fun onSignPostDialogClosed() {
                NewGameFragment.hideProgressOverlay(fragment, true)
            }

            override fun openFeature(type: HomeActivity.SignPostType) {
                // Replaces any queued check-in sheet with one at the front of the queue.
                fragment.bottomSheetQueue.removeIf { it is StreakBottomSheetFragment }
                fragment.bottomSheetQueue.add(0, StreakBottomSheetFragment.newInstance())
                NewGameFragment.hideProgressOverlay(fragment, true)
            }

            override fun playNextMission(game: NewGame?) {
                NewGameFragment.hideProgressOverlay(fragment, true)
            }
        })
    }
}
