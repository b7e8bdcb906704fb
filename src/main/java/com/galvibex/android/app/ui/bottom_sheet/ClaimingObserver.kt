/*
 * Reacts to the claiming sheet's observed values, with kind choosing which one: 0 a flag that
 * reveals the claim list once it is false, 1 a lotto result, 2 a draw, and any other kind a
 * claimed reward. Each non-null result opens a dialog or reward screen on the host activity, then
 * posts null back to its source so the same result is not shown twice. The sheet's view model
 * supplies all list data and one-shot fields, which the observer reads and sometimes clears.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.model.ClaimedReward
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.fragment.dialog.ClaimDrawDialogFragment
import com.galvibex.android.app.ui.fragment.dialog.ClaimLottoDialogFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.core.ui.theme.AppTheme
import com.galvibex.android.feature.daily_checkin.ui.DailyCheckinBanner

class ClaimingObserver(
        private val fragment: ClaimingBottomSheetFragment,
        private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Only a false value builds the content; a true value leaves the loading view as
                // it is.
                if (!(value as Boolean)) {
                    fragment.binding.contentLayout.visibility = View.VISIBLE
                    fragment.binding.loadingView.visibility = View.GONE
                    fragment.binding.actionBar.refresh()
                    fragment.binding.claimingView.setListener(fragment)
                    fragment.binding.claimingView.apply {
                        setLottos(fragment.viewModel.toClaimLottos)
                        setRaffles(fragment.viewModel.supportedRaffles)
                        // Per-user USD cents and tickets are fixed at 0 here, and tournaments are
                        // hidden.
                        setUsdCentsPerUser(0)
                        setTicketsPerUser(0)
                        setActivities(fragment.viewModel.claimableActivities)
                        setCardPacks(fragment.viewModel.cardPacks)
                        setShowTournaments(false)
                        setData(1)
                    }

                    // Saves whether anything is claimable, counting a claimable check-in alongside
                    // the claiming view's own items; for example, an empty list with a claimable
                    // check-in still saves true.
                    PrefsUtils.setBoolean("user_can_claim",
                            fragment.binding.claimingView.isAnythingToClaim ||
                                    (fragment.viewModel.checkinBannerState?.canClaim == true))
                    // The daily check-in banner: its content claims today's reward, a tap opens the streak sheet.
                    fragment.binding.composeView.setContent {
                        AppTheme {
                            DailyCheckinBanner(
                                state = fragment.viewModel.checkinBannerState,
                                onContentClick = { ClaimingSheetAction(fragment, 0).invoke() },
                                onClick = { ClaimingSheetAction(fragment, 1).invoke() },
                            )
                        }
                    }

                    // The check-in day is consumed once: it is cleared after the congratulations
                    // screen opens, so a later false value does not open it again.
                    fragment.viewModel.checkinDay?.let { day ->
                        (fragment.activity as? HomeActivity)?.openStreakCongratulationsFragment(day)
                        fragment.viewModel.checkinDay = null
                    }
                }
            }
            1 -> {
                val lotto = value as Lotto?
                if (lotto != null && fragment.activity != null) {
                    fragment.viewModel.lottoReward?.let {
                        val lottoDialog =
                                ClaimLottoDialogFragment.newInstance(lotto, it, fragment.viewModel.chosenNumbers,
                                        fragment.viewModel.chosenBonusNumber, fragment)
                        lottoDialog.show(fragment.requireActivity().supportFragmentManager, ClaimLottoDialogFragment.TAG)
                    }
                    // Posting null clears the result even when no lotto reward was set, so a
                    // replayed value reaches the null check and is ignored.
                    fragment.viewModel.lottoResult.postValue(null)
                }
            }
            2 -> {
                val draw = value as Draw?
                if (draw != null && fragment.activity != null) {
                    // This local shadows the sheet field, which is why the sheet is reached
                    // through this.fragment below.
                    val fragment = ClaimDrawDialogFragment.newInstance(draw)
                    fragment.show(this.fragment.requireActivity().supportFragmentManager, ClaimDrawDialogFragment.TAG)
                    this.fragment.viewModel.drawLiveData.postValue(null)
                }
            }
            else -> {
                val reward = value as ClaimedReward?
                if (reward != null && fragment.activity != null) {
                    (fragment.activity as? HomeActivity)?.showClaimedReward(reward)
                    fragment.viewModel.claimedRewardLiveData.postValue(null)
                }
            }
        }
    }
}
