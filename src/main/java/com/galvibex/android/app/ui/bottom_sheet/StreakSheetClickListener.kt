/*
 * Handles taps on the streak sheet, picked by caseIndex: index 0 claims the daily check-in and
 * then asks for fresh check-in information, and any other index opens the premium pass shop over a
 * HomeActivity or else dismisses the sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.core.network.rpc.request.DailyCheckinClaimRpcRequest
import com.galvibex.android.core.network.rpc.request.DailyCheckinGetInformationRpcRequest
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.feature.shop.ui.ShopBottomSheetFragment

class StreakSheetClickListener(
    private val fragment: StreakBottomSheetFragment,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                fragment.viewModel.makeApiCalls(
                    arrayListOf(
                        DailyCheckinClaimRpcRequest(),
                        DailyCheckinGetInformationRpcRequest()
                    )
                )
            }
            else -> {
                // A null host, or one that is not a HomeActivity, falls to the else branch.
                val activity = fragment.activity
                if(activity is HomeActivity){
                    ShopBottomSheetFragment.newInstance(
                        arrayListOf<Any>(),
                        activity,
                        ShopBottomSheetFragment.Companion.Type.PREMIUM_PASS
                    ).apply {
                        // A purchase redraws this streak sheet's widgets.
                        listener = fragment::dataLoaded
                    }.show(fragment.requireActivity().supportFragmentManager, ShopBottomSheetFragment.TAG)
                }
                else {
                    // State loss is allowed so that dismissing does not throw when the host has
                    // already saved its state.
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }
}
