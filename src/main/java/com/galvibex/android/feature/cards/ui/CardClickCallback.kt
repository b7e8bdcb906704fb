/*
 * Bridges the card detail bottom sheet's actions to the view model and the navigation callbacks.
 * Activation goes through the view model, while burning sends its own RPC batch. Premium, mission
 * and header requests are forwarded to navigation. A successful activation or burn also requests a
 * balance refresh.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.runtime.Composable

import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.feature.cards.client.AvatarInventoryBurnRpcRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CardClickCallback(
    private val viewModel: CardsViewModel,
    private val navigationCallbacks: CardsFragment.NavigationCallbacks?
) : AvatarCardDetailBottomSheetFragment.Callback {

    override fun onActivateCard(avatarPart: AvatarPart) {
        viewModel.activatePart(avatarPart, object : CardsViewModel.ActivateCallback {
            override fun onActivateSuccess() {
                navigationCallbacks?.onRefreshBalance()
            }

            override fun onActivateError() = Unit
        })
    }

    override fun onUnlockWithPremium() {
        // Hands the shop a lambda that clears the view model's rarity cards; when that lambda runs
        // is up to the navigation callbacks.
        navigationCallbacks?.onOpenPremiumShop { viewModel.resetRarityCards() }
    }

    /**
     * Sends a single-request batch naming the card's ID, subscribed on the IO scheduler and
     * observed on the main thread. On success the balance is refreshed before onSuccess is called.
     * Any error calls onError. The subscription is kept in the view model's disposables.
     */
    override fun onBurnCard(avatarPart: AvatarPart, onSuccess: () -> Unit, onError: () -> Unit) {
        // Burn with callback for success/error handling
        val burnCallback = object : CardsViewModel.BurnCallback {
            override fun onBurnSuccess() {
                navigationCallbacks?.onRefreshBalance()
                onSuccess()
            }

            override fun onBurnError() {
                onError()
            }
        }
        val requests = ArrayList<BaseJsonRpcRequest>()
        val params = AvatarInventoryBurnRpcRequest.Params(avatarPart.id)
        requests.add(AvatarInventoryBurnRpcRequest(params, "AVATAR_INVENTORY_BURN"))
        val disposable: Disposable = viewModel.rpcService.batchDifferentRequest(requests)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { burnCallback.onBurnSuccess() },
                { burnCallback.onBurnError() }
            )
        viewModel.disposables.add(disposable)
    }

    override fun onPlayMission(avatarPart: AvatarPart) {
        navigationCallbacks?.onPlayCardMission(avatarPart)
    }

    override fun buildHeaderContent(): (@Composable (() -> Unit))? {
        // Yields null when there are no navigation callbacks.
        return navigationCallbacks?.buildHeaderContent()
    }
}
