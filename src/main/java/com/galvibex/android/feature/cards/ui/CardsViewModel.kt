/*
 * Holds the state of the card album and the activation inventory as LiveData for the screens,
 * filled from batched JSON-RPC requests that run on the IO scheduler and are observed on the main
 * thread. Each batch reply is matched by its id string and turned into a typed response through a
 * Gson round trip. The album pages each rarity separately: a RarityCardsData bucket keeps its
 * offset, its cards and whether more pages exist. A reset clears the bucket and asks for offset
 * zero; loading more advances the offset. Every subscription goes into one CompositeDisposable,
 * which onCleared disposes.
 */
package com.galvibex.android.feature.cards.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.core.model.Token
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getTokenInt
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.model.cards.Rarity
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.GetActivitiesRpcRequest
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.feature.assetleaderboard.client.AssetLeaderboardGetAllRpcRequest
import com.galvibex.android.feature.cards.client.AvatarActivateRpcRequest
import com.galvibex.android.feature.cards.client.AvatarGetRpcRequest
import com.galvibex.android.feature.cards.client.AvatarInventoryBurnAllRpcRequest
import com.galvibex.android.feature.cards.client.AvatarInventoryGetAllForActivationRpcRequest
import com.galvibex.android.feature.cards.client.AvatarInventoryGetAllForActivationRpcResponse
import com.galvibex.android.feature.cards.client.AvatarInventoryGetAllRpcRequest
import com.galvibex.android.feature.cards.client.AvatarInventoryGetAllRpcResponse
import com.galvibex.android.feature.cards.client.AvatarInventoryGetInformationRpcResponse
import com.galvibex.android.feature.cards.client.AvatarInventoryGetInformationRpcRequest
import com.galvibex.android.feature.cards.di.CardsConfig
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class CardsViewModel @Inject constructor(
    private val batchService: BatchApiService,
    val cardsConfig: CardsConfig
) : ViewModel() {

    /**
     * Set true when loadInventory or loadAvatar starts. It is cleared when the batch succeeds or
     * when it fails.
     */
    val loadingState = MutableLiveData(false)
    /**
     * Evaluated once, when the view model is built. It is true only if the onboarding is unseen
     * and the remote value is zero or more, so later config changes are not picked up.
     */
    val hasNewOnboarding = MutableLiveData(
        !cardsConfig.isCardsOnboardingSeen &&
        RemoteConfig.getIntValue("app_onboarding_cards") >= 0
    )

    /**
     * The cards of the selected rarity. handleRarityReplies posts them only when the reply's
     * rarity still equals selectedRarity, and removeParts filters them.
     */
    val avatarPartsLive = MutableLiveData<List<AvatarPart>>()
    val activatedPart = MutableLiveData<AvatarPart?>()
    /**
     * activatePart sets this to the reply that carries an error, to the thrown exception, or to
     * null on success.
     */
    val activationErrorState = MutableLiveData<Any?>()
    val burnResult = MutableLiveData<Any?>()
    val rarityLoadingState = MutableLiveData(false)
    val inventoryLoadMoreState = MutableLiveData(false)
    /**
     * Rarity loads post true after success and after failure. executeBatch posts it only on
     * success.
     */
    val resetState = MutableLiveData(true)
    /**
     * Null selects the list of all cards. handleRarityReplies and resetRarityCards compare against
     * this value.
     */
    val selectedRarity = MutableLiveData<Rarity.Type?>(null)
    val selectedAvatar = MutableLiveData<CardActivationNotificationEvent?>(null)
    val previewAvatar = MutableLiveData<List<VirtualToken>?>(null)
    /**
     * The size of the bucket whose page arrived last, even when that bucket is not the selected
     * one.
     */
    val cardCount = MutableLiveData(0)
    val burnCount = MutableLiveData(0)
    val rewardToken = MutableLiveData<VirtualToken?>(null)
    val claimedToken = MutableLiveData(0)
    val cardsPackToken = MutableLiveData<VirtualToken?>(null)
    val selectedIds = MutableLiveData<Set<Int>>(emptySet())
    val claimingPhase = MutableLiveData<ClaimingPhase?>(null)
    val rewardsState = MutableLiveData<Any?>(null)
    val errorMessage = MutableLiveData<String?>(null)
    val infoState = MutableLiveData<Any?>(null)

    /**
     * Every flag here is a plain field with no LiveData. Only the main-thread callbacks and
     * callers change them.
     */
    var isAvatarLoading = false
    /**
     * loadInventory sets this and nothing clears it, so the inventory batch is sent at most once
     * per view model.
     */
    var isInitialLoadStarted = false
    var isCardsLoading = false

    val disposables = CompositeDisposable()
    /**
     * removeParts resets these three together with selectedIds.
     */
    var activeCount = 0
    val pendingIds = mutableSetOf<Int>()
    var burnedIds = emptySet<Int>()
    /**
     * Page size for rarity requests. A page shorter than this ends paging for its bucket.
     */
    val pageSize = 50

    /**
     * offset is where the next load-more page starts, hasMore turns false after a short page, and
     * cards gathers every page received since the last reset.
     */
    data class RarityCardsData(
        var offset: Int = 0,
        var hasMore: Boolean = true,
        val cards: MutableList<AvatarPart> = mutableListOf()
    )

    /**
     * The null-rarity bucket. executeBatch also fills it as a first page.
     */
    val allCards = RarityCardsData()
    val commonCards = RarityCardsData()
    val rareCards = RarityCardsData()
    val epicCards = RarityCardsData()
    val legendaryCards = RarityCardsData()
    val mythicalCards = RarityCardsData()

    /**
     * Appended to by handleInventoryReplies and emptied at the start of loadInventory.
     */
    val inventoryCards = mutableListOf<AvatarPart>()

    /** The cards of the inventory (for activation), as loadInventory last received them. */
    val inventory = MutableLiveData<List<AvatarPart>>()

    /** The album reads the pack token under this name. */
    val cardPackToken get() = cardsPackToken

    /** The batch service, for callbacks that send their own follow-up requests. */
    val rpcService: BatchApiService get() = batchService

    /** The page a reload of the inventory asks for. */
    val inventoryPageSize get() = pageSize
    val inventoryInfo = mutableListOf<Any>()

    private val gson = Gson()

    // A null rarity stands for the list of all cards.
    fun getRarityCards(rarity: Rarity.Type?): RarityCardsData = when (rarity) {
        // The when must stay exhaustive, so adding a Rarity.Type value requires a branch here and
        // in loadRarityCards.
        null -> allCards
        Rarity.Type.COMMON -> commonCards
        Rarity.Type.RARE -> rareCards
        Rarity.Type.EPIC -> epicCards
        Rarity.Type.LEGENDARY -> legendaryCards
        Rarity.Type.MYTHICAL -> mythicalCards
    }

    /**
     * Serializes the loosely typed batch reply and parses it back as clazz, so each reply can be
     * read as a typed response. Callers cast the result.
     */
    fun convertObject(clazz: Class<*>, source: Any?): Any? {
        val json = gson.toJson(source)
        return gson.fromJson(json, clazz)
    }

    /**
     * Returns null instead of throwing when reply is null, is not a JSON object, or has an id that
     * is not a primitive.
     */
    fun extractId(reply: Any?): String? {
        return try {
            // A numeric id is read back in its string form.
            val jsonElement: JsonElement? = gson.fromJson(gson.toJson(reply), JsonObject::class.java).get("id")
            jsonElement?.asString
        } catch (e: Exception) {
            null
        }
    }

    fun loadInventory() {
        // Later calls return here, even if the first batch failed.
        if (isInitialLoadStarted) return
        isInitialLoadStarted = true
        loadingState.postValue(true)
        // Both lists are emptied before the batch because the reply handler only appends.
        inventoryCards.clear()
        inventoryInfo.clear()

        val cardsSlug = cardsConfig.cardsSlug
        val rpcInventory = AvatarInventoryGetAllForActivationRpcRequest(
            AvatarInventoryGetAllForActivationRpcRequest.Params(cardsSlug),
            "AVATAR_INVENTORY_GET_ALL_FOR_ACTIVATION"
        )
        val rpcInfo = AvatarInventoryGetInformationRpcRequest(cardsSlug)
        val rpcLeaderboard = AssetLeaderboardGetAllRpcRequest()
        // Ten activities from offset zero, in the same (size, offset) order that loadRarityCards
        // uses.
        val pagination = Pagination(10, 0)
        val rpcActivities = GetActivitiesRpcRequest(pagination)

        // Four requests share one batch. handleInventoryReplies reads only the inventory and
        // information replies; the leaderboard and activity replies match no branch.
        val list = ArrayList<BaseJsonRpcRequest>()
        list.add(rpcInventory)
        list.add(rpcInfo)
        list.add(rpcLeaderboard)
        list.add(rpcActivities)

        val disposable = batchService.batchDifferentRequest(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { replies ->
                    handleInventoryReplies(replies)
                    // The error branch only clears the loading flag and posts no error.
                    loadingState.postValue(false)
                },
                { e -> loadingState.postValue(false) }
            )
        disposables.add(disposable)
    }

    /**
     * The inventory reply fills inventoryCards and [inventory]; the information reply updates the
     * counts and the burn value, as for a rarity page.
     */
    fun handleInventoryReplies(replies: ArrayList<Any>) {
        // Replies are told apart by id, not by position, so their order in the batch does not
        // matter.
        for (reply in replies) {
            when (extractId(reply)) {
                "AVATAR_INVENTORY_GET_ALL_FOR_ACTIVATION" -> {
                    // A reply without a result is skipped through continue, leaving the list
                    // unchanged.
                    val parts = (convertObject(AvatarInventoryGetAllForActivationRpcResponse::class.java, reply) as AvatarInventoryGetAllForActivationRpcResponse).result?.avatarParts ?: continue
                    inventoryCards.addAll(parts)
                    // A copy is posted so that observers never see the cards appended by a later
                    // reply.
                    inventory.postValue(inventoryCards.toList())
                }
                "AVATAR_INVENTORY_GET_INFORMATION" -> {
                    val info = (convertObject(AvatarInventoryGetInformationRpcResponse::class.java, reply) as AvatarInventoryGetInformationRpcResponse).result ?: continue
                    inventoryInfo.add(info)
                    infoState.postValue(info)
                    // These updates mirror the information branch of handleRarityReplies.
                    burnCount.postValue(info.burnPartsCount)
                    rewardToken.postValue(info.burnValue)
                }
            }
        }
    }

    /** The parts of an inventory page among the replies of a batch. */
    fun parseInventoryParts(replies: ArrayList<Any>): List<AvatarPart> =
        replies.filter { extractId(it) == "AVATAR_INVENTORY_GET_ALL" }.flatMap {
            (convertObject(AvatarInventoryGetAllRpcResponse::class.java, it) as AvatarInventoryGetAllRpcResponse).result?.avatarParts.orEmpty()
        }

    /**
     * Burns every duplicate card of the album for its burn value. A reply with an error counts as
     * a failed burn.
     */
    fun burnAllDuplicates(callback: BurnCallback) {
        val list = ArrayList<BaseJsonRpcRequest>()
        // One burn request for the whole album slug. The server decides which cards count as
        // duplicates.
        list.add(AvatarInventoryBurnAllRpcRequest(AvatarInventoryBurnAllRpcRequest.Params(cardsConfig.cardsSlug), "AVATAR_INVENTORY_BURN_ALL"))
        val disposable = batchService.batchDifferentRequest(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { replies ->
                    val failed = replies.any { (convertObject(BaseJsonRpcResponse::class.java, it) as BaseJsonRpcResponse).hasError() }
                    // An empty reply list counts as success, because any() is false on it.
                    if (failed) callback.onBurnError() else callback.onBurnSuccess()
                },
                { callback.onBurnError() }
            )
        disposables.add(disposable)
    }

    /** Ends what the currency-gain tooltip shows (the previewed avatar's gains). */
    fun resetState() {
        previewAvatar.postValue(null)
    }

    /**
     * Sends AVATAR_GET and the inventory information. executeBatch handles them with the all-cards
     * bucket and clears only loadingState.
     */
    fun loadAvatar() {
        loadingState.postValue(true)

        val list = ArrayList<BaseJsonRpcRequest>()
        val cardsSlug = cardsConfig.cardsSlug
        list.add(AvatarGetRpcRequest(AvatarGetRpcRequest.Params(cardsSlug), "AVATAR_GET"))
        list.add(AvatarInventoryGetInformationRpcRequest(cardsSlug))
        executeBatch(list, isRarityLoading = false)
    }

    /**
     * Example: after a reset that returned 50 cards, the offset is 50. Loading more then requests
     * offset 50 and moves the offset to 100 at once. A failure moves it back to 50.
     */
    fun loadRarityCards(rarity: Rarity.Type?, isReset: Boolean) {
        val rarityData = getRarityCards(rarity)
        // The request uses the offset from before this call.
        val currentOffset = rarityData.offset
        rarityLoadingState.postValue(true)

        // A reset leaves the offset alone here. handleRarityReplies sets it once the page is
        // counted.
        if (!isReset) {
            rarityData.offset += pageSize
        }

        val list = ArrayList<BaseJsonRpcRequest>()
        val cardsSlug = cardsConfig.cardsSlug
        // A null rarity sends no rarity filter, so the request returns cards of every rarity.
        val rarityNumber = when (rarity) {
            Rarity.Type.COMMON -> 1
            Rarity.Type.RARE -> 2
            Rarity.Type.EPIC -> 3
            Rarity.Type.LEGENDARY -> 4
            Rarity.Type.MYTHICAL -> 5
            null -> null
        }

        val pagination = Pagination(pageSize, currentOffset)
        val rpcInventory = AvatarInventoryGetAllRpcRequest(
            rarityNumber,
            cardsSlug,
            pagination
        )
        list.add(rpcInventory)

        // The counts and burn value are refreshed only on a reset, not on every extra page.
        if (isReset) {
            val rpcInfo = AvatarInventoryGetInformationRpcRequest(cardsConfig.cardsSlug)
            list.add(rpcInfo)
        }

        val disposable = batchService.batchDifferentRequest(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { replies ->
                    handleRarityReplies(replies, rarity, rarityData, currentOffset, isReset)
                    rarityLoadingState.postValue(false)
                    resetState.postValue(true)
                },
                { e ->
                    if (!isReset) {
                        // Undoes the early advance so that the next load more asks for the same
                        // page again.
                        rarityData.offset = currentOffset
                    }
                    rarityLoadingState.postValue(false)
                    resetState.postValue(true)
                }
            )
        disposables.add(disposable)
    }

    /**
     * A page of cards joins the rarity's list (a short page ends its paging); on a reset the
     * offset moves past the cards received, since only loading more advanced it at request time.
     * The inventory information updates the counts and the burn value; the avatar reply posts the
     * user's card packs.
     */
    fun handleRarityReplies(replies: ArrayList<Any>, rarity: Rarity.Type?, rarityData: RarityCardsData, currentOffset: Int, isReset: Boolean) {
        for (reply in replies) {
            when (extractId(reply)) {
                "AVATAR_INVENTORY_GET_ALL" -> {
                    val parts = (convertObject(AvatarInventoryGetAllRpcResponse::class.java, reply) as AvatarInventoryGetAllRpcResponse).result?.avatarParts ?: continue
                    // Example: 30 of 50 ends paging. A full page of 50 keeps hasMore true, even if
                    // the next page turns out empty.
                    if (parts.size < pageSize) {
                        rarityData.hasMore = false
                    }
                    rarityData.cards.addAll(parts)
                    if (isReset) {
                        // Example: a reset page of 50 from offset 0 sets the offset to 50.
                        rarityData.offset = currentOffset + parts.size
                    }
                    // A late reply for a rarity that is no longer selected still fills its bucket
                    // but leaves the shown list as it is.
                    if (selectedRarity.value == rarity) {
                        avatarPartsLive.postValue(rarityData.cards.toList())
                    }
                    cardCount.postValue(rarityData.cards.size)
                }
                "AVATAR_INVENTORY_GET_INFORMATION" -> {
                    val info = (convertObject(AvatarInventoryGetInformationRpcResponse::class.java, reply) as AvatarInventoryGetInformationRpcResponse).result ?: continue
                    infoState.postValue(info)
                    burnCount.postValue(info.burnPartsCount)
                    rewardToken.postValue(info.burnValue)
                }
                "AVATAR_GET" -> postCardsPackToken(convertObject(BaseJsonRpcResponse::class.java, reply) as BaseJsonRpcResponse)
            }
        }
    }

    /**
     * Clears the bucket of the current selection and reloads it from offset zero, together with
     * the inventory information.
     */
    fun resetRarityCards() {
        val rarity = selectedRarity.value
        val rarityData = getRarityCards(rarity)
        rarityData.offset = 0
        rarityData.hasMore = true
        rarityData.cards.clear()
        resetState.postValue(true)
        loadRarityCards(rarity, true)
    }

    /**
     * Posts the first CARDS_PACK asset with a positive count. It posts null when there is no user,
     * no assets or no such asset, which clears an earlier pack.
     */
    fun postCardsPackToken(response: BaseJsonRpcResponse) {
        val assets = response.user?.assets
        var packToken: VirtualToken? = null
        if (assets != null) {
            for (asset in assets) {
                if (asset.currency.type == Token.Type.CARDS_PACK && asset.getTokenInt() > 0) {
                    packToken = asset
                    break
                }
            }
        }
        cardsPackToken.postValue(packToken)
    }

    /**
     * isRarityLoading picks which loading flag to clear; the album's own first load (isRarityLoading,
     * begun with loadingState and isCardsLoading set) also ends those. The replies are handled as
     * a first page of all cards (and the inventory information). Here resetState is posted only
     * on success.
     */
    fun executeBatch(list: ArrayList<BaseJsonRpcRequest>, isRarityLoading: Boolean) {
        // Always treats the replies as a reset page at offset 0 of allCards, whatever the list
        // holds.
        val disposable = batchService.batchDifferentRequest(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { replies ->
                    handleRarityReplies(replies, null, allCards, 0, true)
                    // isRarityLoading is false when called from loadAvatar, so there
                    // rarityLoadingState and isCardsLoading are left alone.
                    if (isRarityLoading) {
                        rarityLoadingState.postValue(false)
                        isCardsLoading = false
                    }
                    loadingState.postValue(false)
                    resetState.postValue(true)
                },
                { e ->
                    if (isRarityLoading) {
                        rarityLoadingState.postValue(false)
                        isCardsLoading = false
                    }
                    loadingState.postValue(false)
                }
            )
        disposables.add(disposable)
    }

    /**
     * Sends a single activation request. Exactly one callback method runs, from either the reply
     * branch or the error branch.
     */
    fun activatePart(part: AvatarPart, callback: ActivateCallback) {
        val list = ArrayList<BaseJsonRpcRequest>()
        list.add(AvatarActivateRpcRequest(AvatarActivateRpcRequest.Params(part.id), "AVATAR_ACTIVATE"))

        val disposable = batchService.batchDifferentRequest(list)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { replies ->
                    val errorReply = replies.firstOrNull { (convertObject(BaseJsonRpcResponse::class.java, it) as BaseJsonRpcResponse).hasError() }
                    if (errorReply != null) {
                        activationErrorState.postValue(errorReply)
                        // An error reply gives an Error without a message, while a thrown
                        // exception passes its message along.
                        selectedAvatar.postValue(CardActivationNotificationEvent.Error(null))
                        callback.onActivateError()
                    } else {
                        // Success clears any earlier activation error.
                        activationErrorState.postValue(null)
                        selectedAvatar.postValue(CardActivationNotificationEvent.Success)
                        callback.onActivateSuccess()
                    }
                },
                { e ->
                    activationErrorState.postValue(e)
                    selectedAvatar.postValue(CardActivationNotificationEvent.Error(e.message))
                    callback.onActivateError()
                }
            )
        disposables.add(disposable)
    }

    /**
     * Drops the given ids from the shown list and from all six buckets. The offsets stay the same,
     * so later pages keep their server offsets.
     */
    fun removeParts(partIds: Set<Int>) {
        val updatedList = (avatarPartsLive.value ?: emptyList())
            .filter { it.id !in partIds }
        avatarPartsLive.postValue(updatedList)
        val allLists = arrayOf(allCards, commonCards, rareCards, epicCards, legendaryCards, mythicalCards)
        for (data in allLists) {
            data.cards.removeAll { it.id in partIds }
        }
        // Removal also ends the current selection and any pending work, and empties the burned
        // ids.
        selectedIds.postValue(emptySet())
        pendingIds.clear()
        activeCount = 0
        burnedIds = emptySet()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops any batch still in flight, so none of its callbacks run afterwards.
        disposables.dispose()
    }

    /**
     * activatePart reports its outcome here, after the LiveData updates.
     */
    interface ActivateCallback {
        fun onActivateSuccess()
        fun onActivateError()
    }

    /**
     * burnAllDuplicates reports here. A reply error and a failed request both count as an error.
     */
    interface BurnCallback {
        fun onBurnSuccess()
        fun onBurnError()
    }
}
