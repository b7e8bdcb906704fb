/*
 * Applies one page of a rarity-filtered card request to that filter's RarityCardsData and to the
 * CardsViewModel's LiveData. The view model creates one instance per request and passes the state
 * object and the offset it requested. On a load-more, that offset is below data.offset, which was
 * already advanced, and this lets the error path restore it.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.AvatarInventoryGetAllRpcResponse
import com.galvibex.android.app.client.rpc.response.AvatarInventoryGetInformationRpcResponse
import com.galvibex.android.app.helper.ApiHelper

/**
 * Handles a page of cards loaded for one rarity filter.
 * @param isInitialLoad true for the first page; false when loading more
 */
class LoadCardsForRarityCallback(
    private val isInitialLoad: Boolean,
    private val model: CardsViewModel,
    private val data: CardsViewModel.RarityCardsData,
    private val currentOffset: Int
) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    override fun onError(t: Throwable) {
                    // Clears only the indicator that matches this request type. The cards are left
                    // as they were, and a load-more gives back the offset it advanced.
                    if (isInitialLoad) model.loadingLiveData.postValue(false)
                    else model.loadingMoreLiveData.postValue(false)
                    if (!isInitialLoad) data.offset = currentOffset
    }

    override fun onNext(response: ArrayList<Any>) {
                    for (responseObject in response) {
                        when (ApiHelper.getResponseId(responseObject)) {
                            "AVATAR_INVENTORY_GET_ALL" -> {
                                val allResult =
                                    ApiHelper.getResponse(
                                        responseObject,
                                        AvatarInventoryGetAllRpcResponse::class.java
                                    ).result
                                // A null result or null avatarParts leaves the state, offset and
                                // card list untouched; only the indicator below is cleared.
                                if (allResult != null) {
                                    val parts = allResult.avatarParts
                                    if (parts != null) {
                                        // A short page ends this filter's list. For example, 20
                                        // cards with pageSize 50 set hasMore to false on both the
                                        // state and the LiveData. A full page leaves data.hasMore
                                        // unchanged and posts true.
                                        if (parts.size < model.pageSize) {
                                            data.hasMore = false
                                            model.hasMoreLiveData.postValue(false)
                                        } else {
                                            model.hasMoreLiveData.postValue(true)
                                        }
                                        // On the first page the offset advances by the cards received;
                                        // when loading more it was already advanced at request time.
                                        data.cards.addAll(parts)
                                        if (isInitialLoad) {
                                            // For example, a first page of 50 at offset 0 leaves
                                            // offset 50, which the next load-more requests.
                                            data.offset = currentOffset + parts.size
                                        }
                                        // Posts a copy of all pages gathered so far, not just this
                                        // page, so observers get the whole list for the filter.
                                        model.cardsLiveData.postValue(data.cards.toList())
                                    }
                                }
                            }
                            "AVATAR_INVENTORY_GET_INFORMATION" -> {
                                val infoResult =
                                    ApiHelper.getResponse(
                                        responseObject,
                                        AvatarInventoryGetInformationRpcResponse::class.java
                                    ).result
                                // Only initial loads add the information request, so this branch
                                // updates the counts and burn value on first pages.
                                if (infoResult != null) {
                                    model.uniquePartsLiveData.postValue(infoResult.uniqueParts)
                                    model.ownedUniquePartsLiveData.postValue(infoResult.ownedUniqueParts)
                                    model.burnValueLiveData.postValue(infoResult.burnValue)
                                }
                            }
                        }
                    }
                    // Runs after every entry even when results were null, so a null result does
                    // not leave the indicator on.
                    if (isInitialLoad) {
                        model.loadingLiveData.postValue(false)
                    } else {
                        model.loadingMoreLiveData.postValue(false)
                    }
    }
}
