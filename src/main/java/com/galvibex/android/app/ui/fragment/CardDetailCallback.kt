/*
 * Handles the card detail sheet's actions: activating a card, burning a card and unlocking with
 * premium. Activation goes through the view model; on success it refreshes the balance bar, the
 * inventory and the selected rarity. A burn sends one burn request through ApiManager wrapped in
 * BurnCardCallback. The inner callback refreshes the balance, tells the sheet through onSuccess or
 * onError, and reloads whichever tab is selected. Unlocking opens the premium shop sheet, but only
 * when the host activity is a HomeActivity.
 */
package com.galvibex.android.app.ui.fragment

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.adapter.view_type.shop.ItemInShopViewType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.AvatarInventoryBurnRpcRequest
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.AvatarCardDetailBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.ui.bottom_sheet.ShopBottomSheetFragment
import com.galvibex.android.app.view.UserBalanceActionBar
import com.galvibex.android.app.viewModel.BurnCardCallback
import com.galvibex.android.app.viewModel.CardsViewModel

class CardDetailCallback(
    private val viewModel: CardsViewModel,
    private val userBalanceActionBar: MutableState<UserBalanceActionBar?>,
    private val selectedTab: MutableState<Int>,
    private val activity: FragmentActivity?
) : AvatarCardDetailBottomSheetFragment.Callback {

    override fun onActivateCard(avatarPart: AvatarPart) {
        viewModel.activateCard(
            avatarPart,
            object : CardsViewModel.ActivateCallback {
                override fun onActivateSuccess() {
                    // Refresh user balance after successful card activation
                    userBalanceActionBar.value?.refresh()

                    // Reload the inventory
                    viewModel.loadInventory()

                    // Also refresh the selected rarity tab
                    viewModel.refreshSelectedRarity()
                }

                override fun onActivateError() {
                }
            }
        )
    }

    /**
     * onSuccess and onError belong to the sheet. onSuccess is invoked before the tab reload
     * starts, so the sheet is told about the success first.
     */
    override fun onBurnCard(
        avatarPart: AvatarPart,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        val callback = object : CardsViewModel.BurnCallback {
            override fun onBurnSuccess() {
                // Refresh user balance after successful card burn
                userBalanceActionBar.value?.refresh()

                // Notify the bottom sheet of success so it can start animation
                onSuccess.invoke()

                // Refresh the inventory - for tab 0: load inventory
                // For tab 1: refresh the selected rarity
                when (readSelectedTab(selectedTab)) {
                    0 -> { // Active Cards
                        viewModel.loadInventory()
                    }
                    1 -> { // Other rarity tab
                        viewModel.refreshSelectedRarity()
                    }
                }
            }

            override fun onBurnError() {
                // Notify the bottom sheet of error so it can reset state
                onError.invoke()
            }
        }

        val requests: MutableList<AvatarInventoryBurnRpcRequest?> = ArrayList<AvatarInventoryBurnRpcRequest?>()
        // Only the part's id goes into the request, and the list holds exactly one entry.
        requests.add(AvatarInventoryBurnRpcRequest(avatarPart.id))
        ApiManager.makeApiCall(
            viewModel.apiService().batchDifferentRequest(requests),
            BurnCardCallback(viewModel, callback)
        )
    }

    override fun onUnlockWithPremium() {
        showShopWithPremium()
    }

    private fun showShopWithPremium() {
        activity?.let {
            // A null activity or one that is not a HomeActivity shows nothing. The cast on the
            // next line throws a ClassCastException if the HomeActivity does not implement
            // ItemInShopViewType.Callback.
            if (it is HomeActivity) {
                val shopCallback = it as ItemInShopViewType.Callback

                val shopFragment = ShopBottomSheetFragment.newInstance(
                    arrayListOf(),
                    shopCallback,
                    ShopBottomSheetFragment.Companion.Type.PREMIUM_PASS
                )

                // Closing the shop reloads the initial cards whether or not anything was bought.
                shopFragment.dismissCallback = object : BaseBottomSheetDialogFragment.DismissCallback {
                    override fun dismissed() {
                        viewModel.loadInitialCards()
                    }
                }

                shopFragment.show(it.supportFragmentManager, ShopBottomSheetFragment.TAG)
            }
        }
    }
}
