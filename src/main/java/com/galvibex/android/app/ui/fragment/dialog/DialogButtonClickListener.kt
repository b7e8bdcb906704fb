/*
 * Shared click handler for several dialog fragments. The index picks which subclass the fragment
 * is cast to, so a mismatched index and fragment throw ClassCastException on click.
 */
package com.galvibex.android.app.ui.fragment.dialog

import android.view.View

class DialogButtonClickListener(private val fragment: BaseDialogFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Indexes 0 to 8 each map to one fragment type, and any other value is treated as
        // WheelOfCashInfoDialogFragment.
        when(index) {
            0 -> (fragment as BuyErrorDialogFragment).dismissAllowingStateLoss()
            1 -> (fragment as BuySuccessDialogFragment).dismissAllowingStateLoss()
            // Index 2 calls start on the reward box and leaves the dialog open.
            2 -> (fragment as ClaimInstantRaffleRewardDialogFragment).binding.rewardBox.start()
            3 -> (fragment as ClaimMiningDialogFragment).dismissAllowingStateLoss()
            4 -> (fragment as ContestEnteredDialogFragment).dismissAllowingStateLoss()
            5 -> (fragment as HowLottoWorksDialogFragment).dismissAllowingStateLoss()
            6 -> (fragment as NoAdsInfoDialogFragment).dismissAllowingStateLoss()
            7 -> (fragment as PromoEventDialogFragment).dismissAllowingStateLoss()
            8 -> (fragment as UnsupportedCountryDialogFragment).dismissAllowingStateLoss()
            else -> (fragment as WheelOfCashInfoDialogFragment).dismissAllowingStateLoss()
        }
    }
}
