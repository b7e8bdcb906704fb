/*
 * Routes clicks in the mining bottom sheet by an integer type set at construction. The targets are
 * the promo link, the storage upgrade dialog, plain refreshes, the info and unlock-event sheets,
 * the booster purchase, the notification permission request, or going back. The dialogs opened
 * here get callbacks that call refreshMining on the fragment's view model, so mining data reloads
 * after an upgrade or an unlock event.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.view.View
import com.galvibex.android.app.AppController
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.model.mining.MiningBooster
import com.galvibex.android.app.ui.fragment.dialog.UpgradeMiningStorageCapacityDialogFragment
import com.galvibex.android.app.utility.Utility

class MiningClickListener(
    val fragment: MiningBottomSheetFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val context = fragment.requireContext()
                // When mining is null, the safe call hands openUrl a null URL.
                Utility.openUrl(context, fragment.mining?.promoUrl)
            }
            1 -> {
                // Without loaded mining data the click is ignored, because the upgrade dialog is
                // built from it.
                if (fragment.viewModel.mining != null) {
                    val upgradeDialog = UpgradeMiningStorageCapacityDialogFragment.newInstance(
                        fragment.viewModel.mining,
                        object : StorageUpgradeCallback {
                            override fun onStorageUpgraded() {
                                fragment.viewModel.refreshMining()
                            }
                        }
                    )
                    fragment.upgradeDialog = upgradeDialog
                    val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                    // Uses the activity's fragment manager, unlike the unlock-event sheet below,
                    // which is shown through the child fragment manager.
                    upgradeDialog.show(supportFragmentManager, UpgradeMiningStorageCapacityDialogFragment.TAG)
                }
            }
            // Types 2 and 3 behave identically and only reload mining data.
            2 -> fragment.viewModel.refreshMining()
            3 -> fragment.viewModel.refreshMining()
            4 -> HowMiningWorksBottomSheetFragment.show(fragment.activity, fragment.mining)
            5 -> {
                UnlockEventComposeBottomSheetFragment.newInstance(
                    null,
                    fragment.viewModel.mining,
                    object : UnlockEventComposeBottomSheetFragment.UnlockEventCallback {
                        override fun onUnlockedEventShown() {
                            fragment.viewModel.refreshMining()
                        }
                    }
                ).show(fragment.childFragmentManager, "unlock_event")
            }
            6 -> {
                // The !! throws NullPointerException if this click arrives before the view model
                // holds mining data.
                when (fragment.viewModel.mining!!.booster.type) {
                    MiningBooster.Type.ADS -> {
                        val rewardedVideoHelper = AppController.rewardedVideoHelper
                        // An ad booster starts only when a rewarded video helper exists and
                        // reports ready; otherwise the click does nothing.
                        if (rewardedVideoHelper != null && rewardedVideoHelper.isReady()) {
                            // observeForever keeps rewardObserver subscribed independently of the
                            // fragment's lifecycle, so it stays registered until something
                            // explicitly removes it.
                            AppController.rewardedVideoHelper!!.readyLiveData.observeForever(fragment.rewardObserver)
                            // Tags the request as a rewarded mining booster ad for the current
                            // mining id; if fragment.mining is null, the id is sent as null.
                            AppController.rewardedVideoHelper!!.saveAdAction(
                                AdSaveActionRpcRequest.Companion.DataModel(
                                    null,
                                    AdSaveActionRpcRequest.AD_GET_GET_MINING_BOOSTER,
                                    AdSaveActionRpcRequest.AD_TYPE_REWARDED,
                                    AdSaveActionRpcRequest.AD_PLACE_MINING,
                                    AdSaveActionRpcRequest.AD_NETWORK_IRON_SOURCE,
                                    0,
                                    1.0f,
                                    false,
                                    fragment.mining?.id
                                )
                            )
                        }
                    }
                    // Currency boosters are bought directly, and any other booster type ignores
                    // the click.
                    MiningBooster.Type.CURRENCY -> fragment.viewModel.buyWithCurrency()
                    else -> {}
                }
            }
            // Requests the notification permission through the fragment's registered launcher,
            // whose callback receives the result.
            7 -> fragment.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            else -> fragment.activity?.onBackPressed()
        }
    }
}
