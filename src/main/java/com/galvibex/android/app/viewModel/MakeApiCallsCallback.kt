/*
 * Applies the reply to the album's first-page request, or to the initial avatar-and-info request,
 * to the CardsViewModel. Card pages go to allCardsData, the unfiltered state, whichever rarity is
 * selected. Collection counts and the burn value go to their LiveData fields. On an album load, it
 * also drives the albumLoading/albumLoaded guard that reloadAlbum checks.
 */
package com.galvibex.android.app.viewModel

import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.response.AvatarGetRpcResponse
import com.galvibex.android.app.client.rpc.response.AvatarInventoryGetAllRpcResponse
import com.galvibex.android.app.client.rpc.response.AvatarInventoryGetInformationRpcResponse
import com.galvibex.android.app.helper.ApiHelper

/**
 * Handles the responses of the album and initial card requests.
 *
 * @param isInitialLoad if true, replaces the unfiltered card list with the received cards
 * @param isAlbumLoad if true, marks the album as loaded when done
 */
class MakeApiCallsCallback(
    private val model: CardsViewModel,
    private val isInitialLoad: Boolean,
    private val isAlbumLoad: Boolean
) : ApiManager.SimpleCallback<ArrayList<Any>>() {
    /**
     * Clearing albumLoading while leaving albumLoaded false lets a later reloadAlbum call try
     * again.
     */
    override fun onError(t: Throwable) {
                    model.loadingLiveData.postValue(false)
                    if (isAlbumLoad) model.albumLoading = false
    }

    override fun onNext(response: ArrayList<Any>) {
                    val hasMoreLiveDataVar = model.hasMoreLiveData
                    for (responseObject in response) {
                        when (ApiHelper.getResponseId(responseObject)) {
                            "AVATAR_INVENTORY_GET_ALL" -> {
                                val allResult =
                                    ApiHelper.getResponse(
                                        responseObject,
                                        AvatarInventoryGetAllRpcResponse::class.java
                                    ).result
                                // A null result or a null part list skips the card update
                                // entirely, leaving allCardsData and cardsLiveData as they were.
                                if (allResult != null) {
                                    val parts = allResult.avatarParts
                                    if (parts != null) {
                                        val cardsData = model.allCardsData
                                        // A page smaller than pageSize means there are no more cards
                                        if (parts.size < model.pageSize) {
                                            cardsData.hasMore = false
                                            hasMoreLiveDataVar.postValue(false)
                                        } else {
                                            hasMoreLiveDataVar.postValue(true)
                                        }
                                        // On an initial load, the list is replaced rather than
                                        // appended, and the offset is set to the page size. For
                                        // example, 50 cards set the offset to 50, so a load-more
                                        // requests from 50. Otherwise the stored list is reposted
                                        // unchanged.
                                        if (isInitialLoad) {
                                            cardsData.cards.clear()
                                            cardsData.cards.addAll(parts)
                                            cardsData.offset = parts.size
                                        }
                                        // Posted as a copy, so later appends by load-more calls
                                        // don't change the list that observers already hold.
                                        model.cardsLiveData.postValue(cardsData.cards.toList())
                                    }
                                }
                            }
                            "AVATAR_INVENTORY_GET_INFORMATION" -> {
                                val infoResult =
                                    ApiHelper.getResponse(
                                        responseObject,
                                        AvatarInventoryGetInformationRpcResponse::class.java
                                    ).result
                                // Updates the counts and burn value shown alongside the cards; a
                                // null result leaves the previous values.
                                if (infoResult != null) {
                                    model.uniquePartsLiveData.postValue(infoResult.uniqueParts)
                                    model.ownedUniquePartsLiveData.postValue(infoResult.ownedUniqueParts)
                                    model.burnValueLiveData.postValue(infoResult.burnValue)
                                }
                            }
                            "AVATAR_GET" -> {
                                ApiHelper.getResponse(
                                    responseObject,
                                    AvatarGetRpcResponse::class.java
                                )
                            }
                        }
                    }
                    // Reached after all entries, whatever they contained. Marking albumLoaded
                    // makes later reloadAlbum calls return early.
                    model.loadingLiveData.postValue(false)
                    if (isAlbumLoad) {
                        model.albumLoading = false
                        model.albumLoaded = true
                    }
    }
}
