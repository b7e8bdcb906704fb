/*
 * Connects the shop bottom sheet to the home screen and the season-progress view model: confirmed
 * purchases go to the host activity, and closing the sheet claims any pending reward.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.viewModel.SeasonProgressViewModel
import com.galvibex.android.feature.shop.model.ShopItem
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment

class PremiumCallback(
    private val activity: FragmentActivity,
    private val viewModel: SeasonProgressViewModel,
) : ShopBottomSheetFragment.Callback {

    /**
     * activity must be a HomeActivity, because any other FragmentActivity makes this cast throw.
     */
    override fun boughtItemConfirmed(item: ShopItem) {
        (activity as HomeActivity).boughtItemConfirmed(item)
    }

    override fun onDismiss() {
        // A claim is made only when a rewarded progress with a non-null id is present; otherwise
        // closing the sheet does nothing.
        viewModel.rewardedProgress.value?.id?.let { rewardedProgressId ->
            viewModel.claimReward(rewardedProgressId)
        }
    }
}
