/*
 * Routes taps on the claim-reward dialog's buttons by action: closing, doubling rewards through a
 * warning sheet or a double request, and watching a rewarded video. Action 2 scans the reward
 * views in rewardsContainer to decide whether money is being doubled. Actions above 3 register the
 * fragment's adObserver and then show the video.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.os.Bundle
import android.view.View
import com.galvibex.android.app.AppController
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.bottom_sheet.DismissDoubleBottomSheetFragment
import com.galvibex.android.core.utils.FirebaseAnalyticsUtils
import com.galvibex.android.core.ui.view.claiming.NewClaimingRewardView

class ClaimRewardActionClickListener(private val fragment: ClaimRewardDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (action) {
            0 -> fragment.dismissAllowingStateLoss()
            1 -> fragment.handleDoubleRewardsClick()
            2 -> {
                var isMoneyReward = false
                // Stops at the first NewClaimingRewardView whose token is of type MONEY; other
                // child views are ignored.
                for (i in 0 until fragment.binding.rewardsContainer.childCount) {
                    val rewardView = fragment.binding.rewardsContainer.getChildAt(i)
                    if (rewardView is NewClaimingRewardView && rewardView.root.virtualToken?.type == Token.Type.MONEY) {
                        isMoneyReward = true
                        break
                    }
                }

                // The warning appears only when money is among the rewards and the remote flag
                // equals exactly 1; any other flag value falls through to the multiplier check.
                val showMoneyDoubleWarning =
                    isMoneyReward && RemoteConfig.getIntValue("app_double_money_warning") == 1
                if (showMoneyDoubleWarning) {
                    // Collects every reward token, not just the money ones, so the sheet gets the
                    // full set; views with a null token are skipped.
                    val list = ArrayList<VirtualToken>()
                    for (i in 0 until fragment.binding.rewardsContainer.childCount) {
                        val rewardView = fragment.binding.rewardsContainer.getChildAt(i)
                        if (rewardView is NewClaimingRewardView) {
                            rewardView.root.virtualToken?.let { list.add(it) }
                        }
                    }
                    DismissDoubleBottomSheetFragment.show(fragment.activity, list, fragment.setWidgetsCallback)
                } else if(fragment.multiplier > 1f) {
                    fragment.sendDoubleRewardRequest()
                } else {
                    fragment.dismissAllowingStateLoss()
                }
            }

            3 -> {
                if(fragment.multiplier > 1) {

                    fragment.sendDoubleRewardRequest()
                } else {
                    fragment.dismissAllowingStateLoss()
                }
            }

            else -> {
                if (fragment.context != null) {
                    val bundle = Bundle()
                    FirebaseAnalyticsUtils.logEvent(fragment.requireContext(), "ingame_reward_multiplied", bundle)
                    // The observer is registered before showRewardedVideo is called, so it is in
                    // place when the ad reports back; the !! throws if rewardedVideoHelper is
                    // null.
                    AppController.rewardedVideoHelper!!.adLiveData.observeForever(fragment.adObserver)
                    AppController.rewardedVideoHelper!!.showRewardedVideo(null)
                }
            }
        }
    }
}
