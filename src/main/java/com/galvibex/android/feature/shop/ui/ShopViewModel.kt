/*
 * Runs the shop screen's data and purchases by sending batches of JSON-RPC requests through
 * batchApiService. Each batch runs on the io scheduler and is handled on the main thread, where
 * every reply is matched to its request by the "id" that Gson reads from it. loadShopItems fills
 * shopItems and dailyFreebies and, when billing is set and there are store items, asks billing for
 * product details; productsDetail attaches them and ends the load. getShopSections then filters,
 * groups and sorts those items into sections, leaving out categories the user already holds.
 * buyItem sends store items to billing, whose purchased and purchasedProducts callbacks feed
 * handlePurchases to verify each purchase with the backend, and other items to buyInternalItem;
 * the outcome lands in purchaseStatus, so billingInterface and purchaseStatus must be set before
 * these paths can report.
 */
package com.galvibex.android.feature.shop.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import androidx.fragment.app.Fragment
import com.galvibex.android.core.common.BaseViewModel
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BaseJsonRpcResponse
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.GetCurrentLevelMissionsRpcRequest
import com.galvibex.android.feature.shop.ads.ShopVideoAdProvider
import com.galvibex.android.feature.shop.billing.ShopBillingCallback
import com.galvibex.android.feature.shop.billing.ShopBillingInterface
import com.galvibex.android.feature.shop.client.BuyInternalItemRpcRequest
import com.galvibex.android.feature.shop.client.BuyInternalItemRpcResponse
import com.galvibex.android.feature.shop.client.ClaimDailyFreebiesRpcRequest
import com.galvibex.android.feature.shop.client.ClaimDailyFreebiesRpcResponse
import com.galvibex.android.feature.shop.client.DailyFreebiesGetInfoResult
import com.galvibex.android.feature.shop.client.DailyFreebiesGetInfoRpcRequest
import com.galvibex.android.feature.shop.client.DailyFreebiesGetInfoRpcResponse
import com.galvibex.android.feature.shop.client.GetShopItemsRpcRequest
import com.galvibex.android.feature.shop.client.GetShopItemsRpcResponse
import com.galvibex.android.feature.shop.client.VerifyPurchaseRpcRequest
import com.galvibex.android.feature.shop.model.PurchaseStatus
import com.galvibex.android.feature.shop.model.ShopItem
import com.galvibex.android.feature.shop.model.ShopItem.Type
import com.galvibex.android.feature.shop.model.ShopSection
import com.galvibex.android.feature.shop.model.ShopSectionType
import com.galvibex.android.feature.shop.model.getShopSectionTypeTitle
import com.galvibex.android.feature.shop.state.ShopPreferences
import com.galvibex.android.feature.shop.state.ShopBalanceRepository
import com.galvibex.android.feature.shop.state.ShopUserState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.ConcurrentModificationException
import javax.inject.Inject
import com.galvibex.android.app.util.ErrorLogger
import timber.log.Timber

@HiltViewModel
class ShopViewModel @Inject constructor(
    private val batchApiService: BatchApiService,
    private val shopUserState: ShopUserState,
    private val shopPreferences: ShopPreferences,
    private val shopVideoAdProvider: ShopVideoAdProvider
) : BaseViewModel(),
    ShopBillingCallback {

    /**
     * Every subscription joins this container, and onCleared disposes it, so replies arriving
     * after the ViewModel is cleared are not handled.
     */
    private val disposables = CompositeDisposable()
    /**
     * Used both to convert untyped replies into response classes and to read their request ids,
     * each time by a round trip through JSON text.
     */
    private val gson = Gson()

    /**
     * Set from outside. Every use goes through a safe call, so those calls are skipped while these
     * are unset.
     */
    // The screen hosting the shop; held as a plain fragment, the feature does not reach into the
    // app's own shop screen.
    var shopFragment: Fragment? = null
    var billingInterface: ShopBillingInterface? = null
    var purchaseStatus: MutableState<PurchaseStatus>? = null

    /**
     * Replaced by each loadShopItems freebies reply; getShopSections adds the DailyFreebie section
     * only while it is non-null.
     */
    var dailyFreebies: DailyFreebiesGetInfoResult? = null
    /**
     * Filled by loadShopItems, given product details by productsDetail, and narrowed to priced
     * items by getShopSections, which reassigns it.
     */
    var shopItems: ArrayList<ShopItem> = ArrayList()
    /**
     * First purchase token of the last list handlePurchases accepted; a new list whose first token
     * matches is skipped.
     */
    var lastPurchaseToken = ""

    /**
     * Sent with GetShopItemsRpcRequest to choose which shop's items are returned.
     */
    var shopId = "shop"
    /**
     * Sent with every VerifyPurchaseRpcRequest; buyItem sets it to the promo-card or default place
     * before each billing purchase.
     */
    var place = VerifyPurchaseRpcRequest.PLACE_SHOP_DEFAULT
    /**
     * Receives the claim reply after a daily freebie claim, or the user object after a verified
     * purchase, so observers must check the value's type.
     */
    val pendingItems: MutableLiveData<Any> = MutableLiveData()

    fun loadShopItems(force: Boolean) {
        // The guard reads loading.value, which postValue updates only when the main thread runs
        // the posted task.
        if (loading.value == true || (!force && shopItems.isNotEmpty())) {
            // skip while a load is running, or when items exist and no refresh is forced
            return
        }
        // Loading is cleared on a failed batch, when billing has nothing to price, or later by
        // productsDetail once billing answers.
        loading.postValue(true)

        // Both requests go in one batch, so a single round trip returns the items and the freebie
        // info.
        val list = ArrayList<BaseJsonRpcRequest>()
        list.add(GetShopItemsRpcRequest(shopId))
        list.add(
            DailyFreebiesGetInfoRpcRequest(
                DailyFreebiesGetInfoRpcRequest.Params(),
                DailyFreebiesGetInfoRpcRequest.REQUEST_ID
            )
        )

        disposables.add(
            batchApiService.batchDifferentRequest(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Replies are matched to their requests by id.
                        it.forEach {
                            // A reply whose id cannot be read gives null and falls through to the
                            // warning branch.
                            when (extractId(it)) {
                                DailyFreebiesGetInfoRpcRequest.REQUEST_ID -> {
                                    dailyFreebies = convert(DailyFreebiesGetInfoRpcResponse::class.java, it).result
                                }

                                GetShopItemsRpcRequest.REQUEST_ID -> {
                                    val reply = convert(GetShopItemsRpcResponse::class.java, it)
                                    // This local shadows the field, which is why the field is
                                    // reached through this below.
                                    val shopItems = reply.result?.purchasePlans
                                    if (shopItems != null) {
                                        // A forced reload replaces the items rather than adding
                                        // them twice.
                                        this.shopItems.clear()
                                        this.shopItems.addAll(shopItems)
                                    } else {
                                        Timber.w("Unhandled reply = ${reply.error?.message}! - (expected shop items)")
                                    }
                                }

                                else -> {
                                    Timber.w("Unhandled type = ${it}!")
                                }
                            }
                        }
                        // Billing answers through productsDetail, which attaches ProductDetails to
                        // these items. Only external items are priced by billing, as one-time
                        // products; with none to price the load ends here.
                        val products = ArrayList<Any>()
                        // External items with an empty Google product id are never queried, so
                        // they never get product details and getShopSections later drops them.
                        shopItems.filter { it.isExternal() && it.productId.google.isNotEmpty() }.forEach {
                            products.add(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(it.productId.google)
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build()
                            )
                        }
                        // Copied to a local so the null check and the call use the same billing
                        // instance.
                        val billing = billingInterface
                        if (billing != null && products.isNotEmpty()) {
                            // This ViewModel is passed as the callback; its productsDetail
                            // override clears loading.
                            billing.getProductsInfo(products, this)
                        } else {
                            loading.postValue(false)
                        }
                    }, {
                        Timber.e(it)
                        // On a failed batch the previous shopItems and dailyFreebies stay as they
                        // were.
                        loading.postValue(false)
                    }
                )
        )
    }

    // Splits items into promo items and regular items.
    private fun partitionPromo(items: ArrayList<ShopItem>) =
        items.fold(ArrayList<ShopItem>() to ArrayList<ShopItem>()) { (promo, regular), item ->
            if (item.isPromo()) promo.add(item) else regular.add(item)
            promo to regular
        }

    /**
     * Returns an empty list when there are no items and null when any item has a type this method
     * does not handle; getSections turns null into an empty list.
     */
    fun getShopSections(context: Context): ArrayList<ShopSection>? {

        val list = arrayListOf<ShopSection>()

        if (shopItems.isEmpty()) {
            return list
        }

        // Store items that billing has not priced are removed from the field itself, so they stay
        // out until the next load replaces the list.
        shopItems = ArrayList(shopItems.filterNot { it.isExternal() && it.productDetails == null })

        val specialOffersList = ArrayList<ShopItem>()
        val adsList = ArrayList<ShopItem>()
        val gemsList = ArrayList<ShopItem>()
        val livesList = ArrayList<ShopItem>()
        val cardsList = ArrayList<ShopItem>()
        val premiumPassList = ArrayList<ShopItem>()
        val customCurrencyLists = mutableMapOf<String, ArrayList<ShopItem>>()

        shopItems.forEach {
            // Each item goes into exactly one list; infinite-lives items share the lives list with
            // counted lives.
            when (it.itemType) {
                Type.ADS -> adsList.add(it)
                Type.GEMS -> gemsList.add(it)
                Type.LIVES -> livesList.add(it)
                Type.INFINITE_LIVES -> livesList.add(it)
                Type.CARDS -> cardsList.add(it)
                Type.PREMIUM_PASS -> premiumPassList.add(it)
                Type.COMBINATION -> specialOffersList.add(it)
                Type.UNSUPPORTED -> {
                    // Unsupported items without a virtual token are dropped; those with one are
                    // grouped by their currency ticker.
                    it.content.virtualToken?.let { token ->
                        val ticker = token.currency.ticker
                        // mutableMapOf keeps insertion order, so custom currency sections later
                        // appear in the order their tickers were first seen.
                        if (!customCurrencyLists.containsKey(ticker)) {
                            customCurrencyLists[ticker] = arrayListOf()
                        }
                        customCurrencyLists[ticker]?.add(it)
                    }
                }

                else -> {
                    ErrorLogger.invalidShopItemType()
                    // One unknown type aborts the whole build and discards the sections gathered
                    // so far.
                    return null
                }
            }
        }

        if (specialOffersList.size > 1) {
            // gems weigh most, then the ads-free period in days
            specialOffersList.sortBy {
                val disabledAdsClosure = it.disabledAdsPeriod
                if (disabledAdsClosure == null) {
                    it.gemsAmount * 1_000_000
                } else {
                    // The key weighs gems by 1,000,000 and adds the ads-free period in approximate
                    // days (a year counts 365, a month 31). For example, 50 gems with 1 month 2
                    // days gives 50,000,033. An offer without an ads period keys on its weighted
                    // gems alone, so 50 gems alone keys as 50,000,000.
                    disabledAdsClosure.years * 365 + disabledAdsClosure.months * 31 + disabledAdsClosure.days + it.gemsAmount * 1_000_000
                }
            }
        }

        if (specialOffersList.size > 1) {
            // sortBy is stable, so promo offers move ahead while each group keeps its order from
            // the key sort above; keys 50,000,033 promo and 20,000,000 regular end as promo then
            // regular.
            specialOffersList.sortBy { if (it.isPromo()) -1 else 1 }
        }

        if (gemsList.size > 1) {
            // Ascending by gem amount, smallest pack first.
            gemsList.sortBy { it.gemsAmount }
        }

        if (livesList.size > 1) {
            // Ascending by lives amount; items of both lives types share this order.
            livesList.sortBy { it.livesAmount }
        }

        if (adsList.size > 1) {
            // Ads items without a period key as 0 and sort first; 1 year keys as 365 and follows 1
            // month at 31.
            adsList.sortBy {
                val disabledAdsClosure = it.disabledAdsPeriod
                if (disabledAdsClosure == null) {
                    0
                } else {
                    disabledAdsClosure.years * 365 + disabledAdsClosure.months * 31 + disabledAdsClosure.days
                }
            }
        }

        // An owned ads-free state removes ads offers from the lists, but the ADS section still
        // appears below through the ads triple.
        if (shopUserState.hasNoAds()) {
            specialOffersList.removeAll { item ->
                item.disabledAdsPeriod != null
            }
            adsList.clear()
        }
        // Same rule for the premium pass: the offers and list are emptied while the section itself
        // is kept below.
        if (shopUserState.hasPremiumPass()) {
            specialOffersList.removeAll { item ->
                item.premiumPeriod != null
            }
            premiumPassList.clear()
        }
        // Same rule for unlimited lives, checked through hasUnlimitedLives on each offer.
        if (shopUserState.hasInfiniteLives()) {
            specialOffersList.removeAll { item ->
                item.hasUnlimitedLives()
            }
            livesList.clear()
        }

        // Only a ConcurrentModificationException is caught; it returns the sections added before
        // it was thrown.
        return try {

            /*MAIN SECTIONS*/
            if (specialOffersList.isNotEmpty()) {
                // The offers go in as an immutable copy, with an empty second list.
                list.add(ShopSection.SpecialOffers(specialOffersList.toList(), emptyList()))
            }

            /*FREE STUFF*/
            dailyFreebies?.let {
                // The freebie section is added whenever info was loaded, whether or not it has
                // been claimed.
                list.add(ShopSection.DailyFreebie(it))
            }

            /*CARDS*/
            if (cardsList.isNotEmpty()) {
                // Cards are split into promo and regular items, each group keeping its sorted
                // order.
                val (promo, regular) = partitionPromo(cardsList)
                val key = ShopSectionType.CARDS
                list.add(
                    ShopSection.CategorySection(
                        key.getShopSectionTypeTitle(context),
                        key,
                        promo,
                        regular,
                        true
                    )
                )
            }

            /*EXTRA*/
            val premiumPass = if (shopUserState.hasPremiumPass()) {
                Triple(shopPreferences.getShopId(), Type.PREMIUM_PASS, shopUserState.isPremiumPassActive())
            } else {
                null
            }
            // The section is added when there are pass items or the user holds a pass; without a
            // pass the extra fields are null and the flag is false.
            if (premiumPassList.isNotEmpty() || premiumPass != null) {
                val (promo, regular) = partitionPromo(premiumPassList)
                val key = ShopSectionType.PREMIUM_PASS
                list.add(
                    ShopSection.CategorySection(
                        key.getShopSectionTypeTitle(context),
                        key,
                        promo,
                        regular,
                        true,
                        premiumPass?.first,
                        premiumPass?.second,
                        premiumPass?.third ?: false
                    )
                )
            }

            val ads = if (shopUserState.hasNoAds()) {
                Triple(shopPreferences.getCurrency(), Type.ADS, shopUserState.isNoAdsActive())
            } else {
                null
            }
            // As with the pass: shown for listed ads items or an owned ads-free state, with the
            // flag false when none is held.
            if (adsList.isNotEmpty() || ads != null) {
                val (promo, regular) = partitionPromo(adsList)
                val key = ShopSectionType.ADS
                list.add(
                    ShopSection.CategorySection(
                        key.getShopSectionTypeTitle(context),
                        key,
                        promo,
                        regular,
                        true,
                        ads?.first,
                        ads?.second,
                        ads?.third ?: false
                    )
                )
            }

            /*GEMS*/
            if (gemsList.isNotEmpty()) {
                val (promo, regular) = partitionPromo(gemsList)
                val key = ShopSectionType.GEMS
                list.add(
                    ShopSection.CategorySection(
                        key.getShopSectionTypeTitle(context),
                        key,
                        promo,
                        regular,
                        true
                    )
                )
            }

            /*CUSTOM CURRENCIES*/
            for ((ticker, items) in customCurrencyLists) {
                if (items.isNotEmpty()) {
                    // The section title is the currency name on the first item, falling back to
                    // the ticker when that item has no name.
                    val key = items[0].content.virtualToken?.currency?.name ?: ticker
                    val (promo, regular) = partitionPromo(items)
                    list.add(ShopSection.CustomCurrencySection(key, promo, regular))
                }
            }

            /*LIVES*/
            val infinityLives = if (shopUserState.hasInfiniteLives()) {
                Triple(shopPreferences.getLocale(), Type.INFINITE_LIVES, shopUserState.isInfiniteLivesActive())
            } else {
                null
            }
            // Shown for listed lives items or owned unlimited lives; the lives section always
            // comes last.
            if (livesList.isNotEmpty() || infinityLives != null) {
                val (promo, regular) = partitionPromo(livesList)
                val key = ShopSectionType.LIVES
                list.add(
                    ShopSection.CategorySection(
                        key.getShopSectionTypeTitle(context),
                        key,
                        promo,
                        regular,
                        true,
                        infinityLives?.first,
                        infinityLives?.second,
                        infinityLives?.third ?: false
                    )
                )
            }
            // Sections are returned in this order: offers, freebie, cards, pass, ads, gems, custom
            // currencies, lives.
            list
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
            list
        }
    }

    /**
     * Reports through purchaseStatus, which buyItem sets before calling; the backend deducts the
     * in-app balance.
     */
    fun buyInternalItem(item: ShopItem) {
        val list = ArrayList<BaseJsonRpcRequest>()
        list.add(BuyInternalItemRpcRequest(item.id))
        // Unlimited-lives purchases also fetch the current level missions in the same batch.
        if (item.hasUnlimitedLives()) {
            list.add(GetCurrentLevelMissionsRpcRequest())
        }

        disposables.add(
            batchApiService.batchDifferentRequest(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Timber.d("buyInternalItem - $it")
                        it.forEach { reply ->
                            when (extractId(reply)) {
                                BuyInternalItemRpcRequest.REQUEST_ID -> {
                                    // The bought item means success; the user block carries the
                                    // balance after paying, which the stored balances take.
                                    val response = convert(BuyInternalItemRpcResponse::class.java, reply)
                                    // If a reply has both a bought item and an error, FAILED is
                                    // set last and wins; with neither, the status stays as it was.
                                    if (response.result?.purchasedItem != null) {
                                        shopPreferences.onUserData(response.user)
                                        purchaseStatus?.value = PurchaseStatus.SUCCESS
                                    }
                                    if (response.hasError()) {
                                        purchaseStatus?.value = PurchaseStatus.FAILED
                                    }
                                }

                                // A fresh request is built only to read its id, which is expected
                                // to match the id of the request sent in the batch.
                                GetCurrentLevelMissionsRpcRequest().id -> applyLevelMissions(reply)
                            }
                        }
                    },
                    {
                        ErrorLogger.log(it)
                        // A failed batch marks the purchase failed even though the backend may not
                        // have been reached.
                        purchaseStatus?.value = PurchaseStatus.FAILED
                    }
                )
        )
    }

    /**
     * The level missions reply carries when unlimited lives end; that expiry is stored (null when
     * the reply has none).
     */
    private fun applyLevelMissions(reply: Any?) {
        // Walks result, then lives, then unlimitedLivesUntilTimestamp; a missing or JSON-null
        // value stores an empty string.
        val until = gson.toJsonTree(reply).asJsonObject
            .getAsJsonObject("result")?.getAsJsonObject("lives")
            ?.get("unlimitedLivesUntilTimestamp")?.takeIf { !it.isJsonNull }?.asString
        shopPreferences.setCurrency(until ?: "")
    }

    /**
     * Buys the item and reports through [status]: a store item through billing (it needs its
     * product details), anything else with the in-app balance through the backend.
     */
    fun buyItem(item: ShopItem, status: MutableState<PurchaseStatus>) {
        // Replaced on each call, so later billing callbacks report to the state of the latest
        // purchase.
        purchaseStatus = status
        val details = item.productDetails
        if (item.isExternal() && details != null) {
            // Set before buyProduct so the verify request built in handlePurchases carries the
            // place of this purchase.
            place = if (item.isPromo()) VerifyPurchaseRpcRequest.PLACE_SHOP_PROMO_CARD else VerifyPurchaseRpcRequest.PLACE_SHOP_DEFAULT
            val billing = billingInterface
            // Without billing the purchase fails at once, with no request sent.
            if (billing != null) billing.buyProduct(details, this) else status.value = PurchaseStatus.FAILED
        } else {
            // Store items without product details also take this backend path.
            status.value = PurchaseStatus.IN_PROGRESS
            buyInternalItem(item)
        }
    }

    /** The shop as the screen reads it: loading state, sections, reload and the gem balance. */
    val isLoading get() = loading

    /**
     * Null from an unknown item type becomes an empty list for the screen.
     */
    fun getSections(context: Context): List<ShopSection> = getShopSections(context) ?: emptyList()

    /**
     * Forces a reload even when items exist; the load is still skipped while one is running.
     */
    fun refresh() = loadShopItems(true)

    /**
     * The repository gets the gem count through this lambda, which reads shopUserState.
     */
    val balanceRepository = ShopBalanceRepository { shopUserState.getGems() }

    /**
     * CLAIM DAILY FREEBIES
     */
    fun claimDailyFreebies() {
        // Loading stays true until every reply in the batch has been handled or the batch fails.
        loading.postValue(true)
        val list = ArrayList<BaseJsonRpcRequest>()
        list.add(
            ClaimDailyFreebiesRpcRequest(
                ClaimDailyFreebiesRpcRequest.Params(),
                ClaimDailyFreebiesRpcRequest.REQUEST_ID
            )
        )
        disposables.add(
            batchApiService.batchDifferentRequest(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.forEach {
                        // The id is bound so the fallback branch can log it.
                        when (val requestId = extractId(it)) {
                            ClaimDailyFreebiesRpcRequest.REQUEST_ID -> {
                                val reply = convert(ClaimDailyFreebiesRpcResponse::class.java, it)
                                if (reply.result != null) {
                                    // The claim marks the freebie shown in the DailyFreebie
                                    // section as claimed, the user block updates the stored
                                    // balances, and the whole reply is posted to pendingItems.
                                    dailyFreebies?.markClaimed()
                                    shopPreferences.onUserData(reply.user)
                                    pendingItems.postValue(reply)
                                } else {
                                    Timber.w("Type of result is = ${reply.error?.message} - (expected a claim result)!")
                                }
                            }

                            GetCurrentLevelMissionsRpcRequest().id -> applyLevelMissions(it)

                            else -> ErrorLogger.log("Invalid request id: $requestId")
                        }
                    }
                    // Cleared after the loop, whichever replies arrived.
                    loading.postValue(false)
                }, {
                    Timber.e(it)
                    loading.postValue(false)
                })
        )
    }

    /**
     * Serializes the object to JSON and parses it into the class c, so untyped reply maps become
     * typed responses; JSON fields that c lacks are dropped.
     */
    fun <T> convert(c: Class<T>, o: Any?): T {
        return gson.fromJson(gson.toJson(o), c)
    }

    fun extractId(o: Any?): String? {
        return try {
            // Any failure, such as a reply that is not a JSON object or an id that is not a
            // primitive, is caught and gives null.
            val jTree = gson.fromJson(gson.toJson(o), JsonObject::class.java)
            jTree.get("id")?.asString
        } catch (e: Exception) {
            null
        }
    }

    fun handlePurchases(list: List<Purchase>) {
        // An empty list does nothing and leaves loading and the status as they are.
        if (list.isNotEmpty()) {
            loading.postValue(true)

            if (list.isNotEmpty()) {
                // Only the first token is compared, so a repeat delivery of a list that starts
                // with the same purchase is skipped.
                if (lastPurchaseToken != list[0].purchaseToken) {
                    lastPurchaseToken = list[0].purchaseToken
                } else {
                    return
                }
            }

            val requestList = arrayListOf<BaseJsonRpcRequest>()
            list.forEach {
                try {
                    // A purchase with no products throws on products[0]; it is caught and that
                    // purchase is left out of the batch.
                    val purchaseItem = VerifyPurchaseRpcRequest(it.purchaseToken, it.products[0], place)
                    requestList.add(purchaseItem)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Missions are reloaded in the same batch when the user state asks for it, so the
            // lives expiry stays current.
            if (shopUserState.shouldReloadLevelMissions()) {
                requestList.add(GetCurrentLevelMissionsRpcRequest())
            }

            disposables.add(
                batchApiService.batchDifferentRequest(requestList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        it.forEach {
                            when (val requestId = extractId(it)) {
                                // Each verify reply sets the status, so with several purchases in
                                // one batch the last reply decides it.
                                VerifyPurchaseRpcRequest.REQUEST_ID -> {
                                    val reply = convert(BaseJsonRpcResponse::class.java, it)
                                    if (!reply.hasError()) {
                                        purchaseStatus?.value = PurchaseStatus.SUCCESS
                                        reply.user?.let {
                                            // pendingItems receives the user object before
                                            // the stored balances take it.
                                            pendingItems.postValue(it)
                                            shopPreferences.onUserData(it)
                                        }
                                    } else {
                                        // 1071: the purchase is still pending.
                                        purchaseStatus?.value =
                                            if (reply.errorCode == 1071) PurchaseStatus.PENDING else PurchaseStatus.FAILED
                                        Timber.w("Verification failed = ${reply.error?.message}!")
                                    }
                                }

                                GetCurrentLevelMissionsRpcRequest().id -> applyLevelMissions(it)

                                else -> ErrorLogger.log("Invalid request id: $requestId")
                            }
                        }
                        loading.postValue(false)
                    }, {
                        Timber.e(it)
                        loading.postValue(false)
                        // A failed batch sets FAILED for the purchase and clears loading.
                        purchaseStatus?.value = PurchaseStatus.FAILED
                    })
            )
            return
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops every running batch, so no callback touches state after the ViewModel is
        // cleared.
        disposables.dispose()
    }

    // Attaches billing product details to the shop items with the matching Google product id.
    override fun productsDetail(products: List<Any>) {
        // Entries that are not ProductDetails are ignored; each one is attached to the first item
        // with an equal Google id, and later items sharing that id get none.
        for (product in products.filterIsInstance<ProductDetails>()) {
            for (item in shopItems) {
                if (item.productId.google == product.productId) {
                    item.productDetails = product
                    break
                }
            }
        }
        // Ends the load that loadShopItems started before asking billing for details.
        loading.postValue(false)
    }

    override fun purchased(billingResult: BillingResult, purchases: List<Any>?) {
        // A null purchase list leaves the status unchanged; billingResult is not read.
        if (purchases != null) {
            // IN_PROGRESS is set before verification; handlePurchases later sets SUCCESS, PENDING
            // or FAILED.
            purchaseStatus?.value = PurchaseStatus.IN_PROGRESS
            handlePurchases(purchases.filterIsInstance<Purchase>())
        }
    }

    override fun purchasedProducts(products: List<Any>) {
        val acknowledged = ArrayList<Purchase>()
        for (purchase in products.filterIsInstance<Purchase>()) {
            // Only acknowledged purchases are verified; if none are, handlePurchases receives an
            // empty list and does nothing.
            if (purchase.isAcknowledged) {
                acknowledged.add(purchase)
            }
        }
        handlePurchases(acknowledged)
    }

    companion object
}
