/*
 * Holds the state of the card screens and drives their RPC loads: album pages per rarity filter,
 * the activated/inactive inventory split, card activation, and collection counts. Each load builds
 * a list of request objects and sends it through ApiManager.batchDifferentRequest. A callback then
 * parses the tagged responses and posts results to the LiveData fields. Paging state lives in one
 * RarityCardsData per filter, and the callbacks mutate it in place. Boolean guards keep inventory
 * and album loads from overlapping.
 */
package com.galvibex.android.app.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.AvatarActivateRpcRequest
import com.galvibex.android.app.client.rpc.request.AvatarGetRpcRequest
import com.galvibex.android.app.client.rpc.request.AvatarInventoryGetAllForActivationRpcRequest
import com.galvibex.android.app.client.rpc.request.AvatarInventoryGetAllRpcRequest
import com.galvibex.android.app.client.rpc.request.AvatarInventoryGetInformationRpcRequest
import com.galvibex.android.app.client.rpc.response.AvatarActivateRpcResponse
import com.galvibex.android.app.client.rpc.response.AvatarInventoryGetAllForActivationRpcResponse
import com.galvibex.android.app.client.rpc.response.AvatarInventoryGetInformationRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.app.model.Rarity
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.utility.MessageUtils
import com.galvibex.android.app.utility.Utility
import javax.inject.Inject

/**
 * ViewModel for the cards album and inventory screens.
 * Loads cards over RPC and activates cards.
 */
class CardsViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Posted as copies (toList) of a RarityCardsData list, so later appends don't alter what
     * observers already received.
     */
    val cardsLiveData = MutableLiveData<List<AvatarPart>>()
    val activatedCardsLiveData = MutableLiveData<List<AvatarPart>>()
    val inactiveCardsLiveData = MutableLiveData<List<AvatarPart>>()
    val totalScoreLiveData = MutableLiveData<Int>()
    val loadingMoreLiveData = MutableLiveData(false)
    /**
     * Becomes false once a page returns fewer than pageSize cards, and is reset to true when a
     * filter is refreshed or the album reloads.
     */
    val hasMoreLiveData = MutableLiveData(true)
    /**
     * null means no rarity filter and selects allCardsData.
     */
    val selectedRarityLiveData = MutableLiveData<Rarity.Type?>(null)
    val activationEventLiveData = MutableLiveData<CardActivationNotificationEvent?>(null)
    /**
     * Set by the burn callbacks with the tokens the server returned for a burn.
     */
    val burnedTokensLiveData = MutableLiveData<List<VirtualToken>?>(null)
    val uniquePartsLiveData = MutableLiveData(0)
    val ownedUniquePartsLiveData = MutableLiveData(0)
    val burnValueLiveData = MutableLiveData<VirtualToken?>(null)
    val selectedIdsLiveData = MutableLiveData<Set<Int>>(emptySet())

    /**
     * inventoryLoading blocks overlapping loadInventory calls. reloadAlbum returns early while
     * albumLoading is set or once albumLoaded is set.
     */
    var inventoryLoading = false
    var albumLoading = false
    var albumLoaded = false
    var selectedIds: Set<Int>? = null
    val seenIds = mutableSetOf<Int>()
    /**
     * Page size for every card request; a reply shorter than this marks the end of that list.
     */
    val pageSize = 50

    /**
     * Paging state for one rarity filter: offset is the next server offset to request, hasMore
     * tells whether more pages exist, and cards holds the pages received so far, in order.
     */
    data class RarityCardsData(
        var offset: Int = 0,
        var hasMore: Boolean = true,
        val cards: MutableList<AvatarPart> = mutableListOf()
    )

    val allCardsData = RarityCardsData()
    val commonCardsData = RarityCardsData()
    val rareCardsData = RarityCardsData()
    val epicCardsData = RarityCardsData()
    val legendaryCardsData = RarityCardsData()

    /**
     * Maps a filter to its state, and null (no filter) returns allCardsData. The when is
     * exhaustive over Rarity.Type, so a new enum value will not compile here until it is mapped.
     */
    fun getRarityCardsData(rarityType: Rarity.Type?): RarityCardsData {
        return when (rarityType) {
            null -> allCardsData
            Rarity.Type.COMMON -> commonCardsData
            Rarity.Type.RARE -> rareCardsData
            Rarity.Type.EPIC -> epicCardsData
            Rarity.Type.LEGENDARY -> legendaryCardsData
        }
    }

    val activatedCards = mutableListOf<AvatarPart>()
    val inactiveCards = mutableListOf<AvatarPart>()

    interface ActivateCallback {
        fun onActivateSuccess()
        fun onActivateError()
    }

    interface BurnCallback {
        fun onBurnSuccess()
        fun onBurnError()
    }

    /**
     * Sends a one-request batch to activate the part, then posts an activation event for observers
     * and also calls the given callback. A transport error and a null result are treated the same
     * way, both posting Error(null).
     */
    fun activateCard(part: AvatarPart, callback: ActivateCallback) {
        val requests = arrayListOf<Any>(
            AvatarActivateRpcRequest(part.id)
        )

        ApiManager.makeApiCall(
            apiManager().batchDifferentRequest(requests),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onError(t: Throwable) {
                    activationEventLiveData.postValue(CardActivationNotificationEvent.Error(null))
                    callback.onActivateError()
                }

                override fun onNext(response: ArrayList<Any>) {
                    for (responseObject in response) {
                        when (ApiHelper.getResponseId(responseObject)) {
                            "AVATAR_ACTIVATE" -> {
                                val activateResponse =
                                    ApiHelper.getResponse(responseObject, AvatarActivateRpcResponse::class.java)
                                if (activateResponse.result != null) {
                                    activationEventLiveData.postValue(CardActivationNotificationEvent.Success)
                                    callback.onActivateSuccess()
                                } else {
                                    activationEventLiveData.postValue(CardActivationNotificationEvent.Error(null))
                                    callback.onActivateError()
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    fun selectRarity(rarityType: Rarity.Type?) {
        // Selecting the current filter again does nothing, so repeated taps trigger no reload.
        if (selectedRarityLiveData.value == rarityType) return

        selectedRarityLiveData.postValue(rarityType)
        val cardsData = getRarityCardsData(rarityType)

        // An empty cache means this filter was never loaded or was cleared, so its first page is
        // requested along with the collection info. Otherwise the cached pages and their hasMore
        // flag are shown without a request.
        if (cardsData.cards.isEmpty()) {
            loadingLiveData.postValue(true)
            loadCardsForRarity(rarityType, true)
        } else {
            hasMoreLiveData.postValue(cardsData.hasMore)
            cardsLiveData.postValue(cardsData.cards.toList())
        }
    }

    fun loadInventory() {
        // Returns early while a previous inventory load is still in flight; the flag is cleared in
        // both onError and onNext.
        if (inventoryLoading) return
        inventoryLoading = true
        loadingLiveData.postValue(true)
        // The buffers are emptied before the request, so the next onNext fills them from scratch
        // rather than appending to an earlier load.
        activatedCards.clear()
        inactiveCards.clear()

        val requests = arrayListOf<Any>(
            AvatarInventoryGetAllForActivationRpcRequest(""),
            AvatarInventoryGetInformationRpcRequest("")
        )

        ApiManager.makeApiCall(
            apiManager().batchDifferentRequest(requests),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onError(t: Throwable) {
                    loadingLiveData.postValue(false)
                    inventoryLoading = false
                    MessageUtils.showError(Utility.getString(R.string.msg_network_error))
                }

                override fun onNext(response: ArrayList<Any>) {
                    for (responseObject in response) {
                        when (ApiHelper.getResponseId(responseObject)) {
                            "AVATAR_INVENTORY_GET_ALL_FOR_ACTIVATION" -> {
                                val allResult =
                                    ApiHelper.getResponse(
                                        responseObject,
                                        AvatarInventoryGetAllForActivationRpcResponse::class.java
                                    ).result
                                if (allResult != null) {
                                    // A part whose activation is null counts as inactive, because
                                    // only an explicit isActivated() == true puts it in the
                                    // activated list.
                                    allResult.avatarParts.forEach { part ->
                                        if (part.activation?.isActivated() == true) {
                                            activatedCards.add(part)
                                        } else {
                                            inactiveCards.add(part)
                                        }
                                    }
                                    activatedCardsLiveData.postValue(activatedCards.toList())
                                    // For example, activated cards with scores 10 and 25 give a
                                    // total of 35, and an empty activated list gives 0.
                                    val totalScore = activatedCards.sumOf { it.score }
                                    totalScoreLiveData.postValue(totalScore)
                                    inactiveCardsLiveData.postValue(inactiveCards.toList())
                                }
                            }
                            "AVATAR_INVENTORY_GET_INFORMATION" -> {
                                val infoResult =
                                    ApiHelper.getResponse(
                                        responseObject,
                                        AvatarInventoryGetInformationRpcResponse::class.java
                                    ).result
                                if (infoResult != null) {
                                    uniquePartsLiveData.postValue(infoResult.uniqueParts)
                                    ownedUniquePartsLiveData.postValue(infoResult.ownedUniqueParts)
                                    burnValueLiveData.postValue(infoResult.burnValue)
                                }
                            }
                        }
                    }
                    // Cleared after the loop whichever responses arrived, including when both
                    // results were null.
                    loadingLiveData.postValue(false)
                    inventoryLoading = false
                }
            }
        )
    }

    fun reloadAlbum() {
        // Skipped while a load runs or after one has completed. MakeApiCallsCallback sets
        // albumLoaded on success and resets albumLoading on failure, which allows a retry.
        if (albumLoaded || albumLoading) return
        albumLoading = true
        loadingLiveData.postValue(true)
        // Every filter's paging state is reset, not only allCardsData, because the album restarts
        // unfiltered and selectRarity reloads any filter whose cache is empty.
        allCardsData.offset = 0
        allCardsData.hasMore = true
        allCardsData.cards.clear()
        commonCardsData.offset = 0
        commonCardsData.hasMore = true
        commonCardsData.cards.clear()
        rareCardsData.offset = 0
        rareCardsData.hasMore = true
        rareCardsData.cards.clear()
        epicCardsData.offset = 0
        epicCardsData.hasMore = true
        epicCardsData.cards.clear()
        legendaryCardsData.offset = 0
        legendaryCardsData.hasMore = true
        legendaryCardsData.cards.clear()
        hasMoreLiveData.postValue(true)
        selectedRarityLiveData.postValue(null)

        val requests = arrayListOf<Any>(
            AvatarInventoryGetAllRpcRequest(
                "",
                null,
                null,
                Pagination(pageSize, 0)
            )
        )

        // The callback replaces allCardsData.cards with the first page and sets its offset to that
        // page's size.
        ApiManager.makeApiCall(
            apiManager().batchDifferentRequest(requests),
            MakeApiCallsCallback(this, isInitialLoad = true, isAlbumLoad = true)
        )
    }

    /**
     * On an initial load, the stored offset is requested as it is, and the callback advances it by
     * the number of cards received. On a load-more, the offset is advanced by pageSize now and the
     * old value is requested. For example, after a first page of 50 the offset is 50; a load-more
     * then requests 50 and leaves 100.
     */
    fun loadCardsForRarity(rarityType: Rarity.Type?, isInitialLoad: Boolean) {
        val cardsData = getRarityCardsData(rarityType)
        // The offset before any advance, also handed to the callback so that a failed load-more
        // can restore it.
        val currentOffset = cardsData.offset

        if (!isInitialLoad) {
            loadingMoreLiveData.postValue(true)
            cardsData.offset += pageSize
        }

        // Rarity filter id sent to the server; null requests all rarities
        val rarityId = when (rarityType) {
            null -> null
            Rarity.Type.COMMON -> 1
            Rarity.Type.RARE -> 2
            Rarity.Type.EPIC -> 3
            Rarity.Type.LEGENDARY -> 4
        }

        val requests = arrayListOf<Any>(
            AvatarInventoryGetAllRpcRequest(
                "",
                null,
                rarityId,
                Pagination(pageSize, currentOffset)
            )
        )

        if (isInitialLoad) {
            requests.add(AvatarInventoryGetInformationRpcRequest(""))
        }

        ApiManager.makeApiCall(
            apiManager().batchDifferentRequest(requests),
            LoadCardsForRarityCallback(isInitialLoad, this, cardsData, currentOffset)
        )
    }

    fun loadInitialCards() {
        loadingLiveData.postValue(true)
        val requests = arrayListOf<Any>(
            AvatarGetRpcRequest(""),
            AvatarInventoryGetInformationRpcRequest("")
        )

        ApiManager.makeApiCall(
            apiManager().batchDifferentRequest(requests),
            MakeApiCallsCallback(this, isInitialLoad = true, isAlbumLoad = false)
        )
    }

    /**
     * Discards the selected filter's cache and visible list, then loads its first page again
     * together with the collection info.
     */
    fun refreshSelectedRarity() {
        val rarity = selectedRarityLiveData.value
        val cardsData = getRarityCardsData(rarity)
        loadingLiveData.postValue(true)
        cardsData.offset = 0
        cardsData.hasMore = true
        cardsData.cards.clear()
        cardsLiveData.postValue(emptyList())
        hasMoreLiveData.postValue(true)
        loadCardsForRarity(rarity, isInitialLoad = true)
    }
}
