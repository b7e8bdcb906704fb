/*
 * Handles the end of a burn-all-duplicates request by reloading the first inventory page and
 * treating every card ID present before the burn but now missing as burned. The caller supplies
 * the pre-burn ID snapshot. After the reload, applyBurnResult rewrites the view model's reward,
 * pending, count and selection state in one synchronized block. A burn error does nothing.
 */
package com.galvibex.android.feature.cards.ui

import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.feature.cards.client.AvatarInventoryGetAllRpcRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BurnAllDuplicatesCallback(
    private val navigationCallbacks: CardsFragment.NavigationCallbacks?,
    private val viewModel: CardsViewModel,
    private val cardIdsBeforeBurn: Set<Int>
) : CardsViewModel.BurnCallback {

    override fun onBurnSuccess() {
        navigationCallbacks?.onRefreshBalance()
        val onInventoryLoaded: (List<AvatarPart>) -> Unit = { remaining ->
            applyBurnResult(cardIdsBeforeBurn, viewModel, remaining)
        }
        // Reload the inventory to find out which cards were burned
        val requests = ArrayList<BaseJsonRpcRequest>()
        // Requests one page from offset 0, sized by the view model's inventoryPageSize, for the
        // configured cards slug.
        requests.add(
            AvatarInventoryGetAllRpcRequest(
                null,
                viewModel.cardsConfig.cardsSlug,
                Pagination(viewModel.inventoryPageSize, 0)
            )
        )
        val disposable: Disposable = viewModel.rpcService.batchDifferentRequest(requests)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onInventoryLoaded(viewModel.parseInventoryParts(response)) },
                { }
            )
        // The subscription is kept in the view model's disposables, so it lasts as long as that
        // collection. With the empty error handler, a failed reload leaves all burn state
        // unchanged.
        viewModel.disposables.add(disposable)
    }

    override fun onBurnError() = Unit

    companion object {
        private fun applyBurnResult(
            cardIdsBeforeBurn: Set<Int>,
            viewModel: CardsViewModel,
            remaining: List<AvatarPart>
        ) {
            val remainingIds = remaining.map { it.id }.toSet()
            // Set difference example: before {1, 2, 3, 4} and remaining {1, 3} give burned {2, 4},
            // so activeCount becomes 2.
            val burnedCardIds = cardIdsBeforeBurn - remainingIds

            // Locks on the view model so these updates are applied together with respect to other
            // code synchronizing on it. The postValue calls still reach observers later, on the
            // main thread.
            synchronized(viewModel) {
                viewModel.rewardToken.postValue(null)
                viewModel.pendingIds.clear()
                viewModel.activeCount = burnedCardIds.size

                // Mark burned cards
                viewModel.burnedIds = burnedCardIds
                viewModel.selectedIds.postValue(burnedCardIds)
            }
        }
    }
}
