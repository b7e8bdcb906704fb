/*
 * Runs the mining sheet's actions, picked by caseIndex. Indices 0 to 3 hide the sheet and clear
 * the view model's loading flag, 4 hides it and upgrades the booster by rewarded ad or by
 * currency, 5 hides it and refreshes the mining data, and any other index fills the upgrade view
 * model and shows the sheet. The isShown state is shared with the code that draws the sheet, so
 * writing it shows or hides that sheet.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.runtime.MutableState
import com.galvibex.android.app.AppController
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.model.mining.MiningBooster

class MiningCustomSheetAction(
    private val fragment: MiningCustomBottomSheetFragment,
    private val isShown: MutableState<Boolean>,
    private val caseIndex: Int
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                isShown.value = false
                fragment.viewModel.setLoading(false)
            }
            1 -> {
                isShown.value = false
                fragment.viewModel.setLoading(false)
            }
            2 -> {
                isShown.value = false
                fragment.viewModel.setLoading(false)
            }
            3 -> {
                isShown.value = false
                fragment.viewModel.setLoading(false)
            }
            4 -> {
                isShown.value = false
                // The booster type in the current mining info decides how the upgrade is paid;
                // types other than ADS and CURRENCY change nothing beyond hiding the sheet.
                val booster = fragment.viewModel.miningInfo().booster

                when (booster.type) {
                    MiningBooster.Type.ADS -> {
                        // With no ad helper, or with no ad ready yet, no ad is shown and the sheet
                        // simply stays hidden.
                        AppController.rewardedVideoHelper?.let {
                            if (it.isAdReady()){
                                // The observer is attached before the ad is shown, so the fragment
                                // receives the ad result.
                                it.adResult.observeForever(fragment.rewardedObserver)
                                it.showRewardedAd(
                                    AdSaveActionRpcRequest.Companion.DataModel(null,
                                        AdSaveActionRpcRequest.Companion.AD_GET_GET_MINING_BOOSTER,
                                        AdSaveActionRpcRequest.Companion.AD_TYPE_REWARDED,
                                        AdSaveActionRpcRequest.Companion.AD_PLACE_MINING,
                                        AdSaveActionRpcRequest.Companion.AD_NETWORK_IRON_SOURCE,
                                        0,
                                        1.0f,
                                        false,
                                        fragment.mining?.id
                                    ))
                            }
                        }
                    }
                    MiningBooster.Type.CURRENCY -> {
                        fragment.viewModel.upgradeWithCurrency()
                    }
                    else -> {
                    }
                }
            }
            5 -> {
                isShown.value = false
                fragment.viewModel.refresh()
            }
            else -> {
                // A null mining leaves the sheet hidden; otherwise the upgrade data is set before
                // isShown turns true, so the sheet opens with its items in place.
                fragment.mining?.let {
                    fragment.upgradeViewModel.setInitialData(it, fragment.viewModel.upgradeItems)
                    isShown.value = true
                }
            }
        }
    }
}
