/*
 * Works out which cards a bulk duplicate burn removed and hands their ids to the view model. When
 * the server reports success, onBurnSuccess refreshes the balance bar and fetches the inventory
 * again. handleBurnSuccess then compares that list with the ids captured before the burn. It
 * clears the burn value and seenIds and posts the difference to selectedIdsLiveData.
 */
package com.galvibex.android.app.ui.fragment

import android.util.Log
import androidx.compose.runtime.MutableState
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.AvatarInventoryGetAllRpcRequest
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.view.UserBalanceActionBar
import com.galvibex.android.app.viewModel.CardsViewModel
import com.galvibex.android.app.viewModel.FetchCardsForComparisonCallback

/**
 * Callback for burning all duplicates. On success it reloads the cards and starts
 * the burn animation for the cards that are no longer in the inventory.
 */
class BurnAllDuplicatesCallback(
    private val cardIdsBeforeBurn: Set<Int>,
    private val viewModel: CardsViewModel,
    private val userBalanceActionBar: MutableState<UserBalanceActionBar?>
) : CardsViewModel.BurnCallback {

    companion object {
        fun handleBurnSuccess(
            idsBeforeBurn: Set<Int>,
            viewModel: CardsViewModel,
            cardsAfterBurn: List<AvatarPart>
        ) {
            Log.d("BurnAll", "After burn: ${cardsAfterBurn.size} cards")
            val cardsAfterBurnIds = cardsAfterBurn.map { it.id }.toSet()
            // Set difference keeps ids that were present before the burn and are missing after it.
            // For example, before {1, 2, 3} and after {2, 3, 4} gives {1}. Ids that appear only
            // after the burn are ignored.
            val cardIdsToBurn = idsBeforeBurn - cardsAfterBurnIds
            Log.d("BurnAll", "Burned cards: ${cardIdsToBurn.size} cards, IDs: $cardIdsToBurn")
            // Locking on the view model groups these three updates against any other code that
            // also synchronizes on the same instance.
            synchronized(viewModel) {
                viewModel.burnValueLiveData.postValue(null)
                Log.d("BurnAll", "startBurnAllAnimation: ${cardIdsToBurn.size} cards to burn")
                viewModel.seenIds.clear()
                viewModel.selectedIdsLiveData.postValue(cardIdsToBurn)
            }
        }
    }

    override fun onBurnSuccess() {
        userBalanceActionBar.value?.refresh()

        Log.d("BurnAll", "Before burn: ${cardIdsBeforeBurn.size} cards")
        Log.d("BurnAll", "fetchCardsForComparison: starting")
        val requests: MutableList<AvatarInventoryGetAllRpcRequest?> = ArrayList<AvatarInventoryGetAllRpcRequest?>()
        // The batch holds a single inventory query for one page, with its size taken from
        // viewModel.pageSize and an offset of 0.
        requests.add(AvatarInventoryGetAllRpcRequest("", null, null, Pagination(viewModel.pageSize, 0)))
        ApiManager.makeApiCall(
            viewModel.apiService().batchDifferentRequest(requests),
            FetchCardsForComparisonCallback { cardsAfterBurn: List<AvatarPart> ->
                BurnAllDuplicatesCallback.handleBurnSuccess(
                    cardIdsBeforeBurn,
                    viewModel,
                    cardsAfterBurn
                )
            }
        )
    }

    override fun onBurnError() = Unit
}
