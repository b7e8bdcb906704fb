/*
 * Builds the shop screen's rows and drives both internal and store purchases. loadShopItems
 * fetches plans and the daily freebie in one batch, keeps the supported plans in shopItems and
 * asks the billing interface for Google Play product details, which come back through
 * productsDetail. buildList then drops store items without details, groups the rest by type, hides
 * offers for what the user already owns, and turns each group into rows through buildSection and
 * addBoughtItems, recording where some sections start. Store purchases arrive through purchased or
 * purchasedProducts and go to the server in verifyPurchases, with results and progress flowing
 * back through itemCallback and prgLvl.
 */
package com.galvibex.android.app.viewModel

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.galvibex.android.app.AppController
import com.galvibex.android.app.adapter.view_type.ViewType
import com.galvibex.android.app.adapter.view_type.common.SpaceViewType
import com.galvibex.android.app.adapter.view_type.shop.DailyFreebieViewType
import com.galvibex.android.app.adapter.view_type.shop.ItemInShopBigViewType
import com.galvibex.android.app.adapter.view_type.shop.ItemInShopBoughtViewType
import com.galvibex.android.app.adapter.view_type.shop.ItemInShopViewType
import com.galvibex.android.app.adapter.view_type.shop.ItemsInShopBigCarouselViewType
import com.galvibex.android.app.adapter.view_type.shop.ItemsInShopViewType
import com.galvibex.android.app.adapter.view_type.shop.RibbonsTitleViewType
import com.galvibex.android.app.adapter.view_type.shop.ShopTitleViewType
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.app.client.rpc.request.ClaimDailyFreebiesRpcRequest
import com.galvibex.android.app.client.rpc.request.DailyFreebiesGetInfoRpcRequest
import com.galvibex.android.core.network.rpc.request.GetCurrentLevelMissionsRpcRequest
import com.galvibex.android.app.client.rpc.request.GetShopItemsRpcRequest
import com.galvibex.android.app.client.rpc.request.VerifyPurchaseRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.ClaimDailyFreebiesRpcResponse
import com.galvibex.android.app.client.rpc.response.DailyFreebiesGetInfoRpcResponse
import com.galvibex.android.app.client.rpc.response.GetCurrentLevelMissionsRpcResponse
import com.galvibex.android.app.client.rpc.response.GetShopItemsRpcResponse
import com.galvibex.android.app.compose.view.shop.PurchaseStatus
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.model.AvatarPart
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.activity.base.BillingBaseActivity
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import java.util.ConcurrentModificationException
import java.util.Objects
import javax.inject.Inject

/**
 * Passed as the BillingCallback to getProductsInfo, so product details and purchase results from
 * the billing activity land on this instance.
 */
class ShopViewModel @Inject constructor() : BaseViewModel(), BillingBaseActivity.BillingCallback {
    /**
     * Told of success, pending or failure for both internal and store purchases, and also handed
     * to every item row.
     */
    var itemCallback: ItemInShopViewType.Callback? = null
    /**
     * Must be set before loadShopItems for store items to receive product details, since buildList
     * drops external items that lack them.
     */
    var billingInterface: BillingBaseActivity.BillingInterface? = null
    /**
     * Handed to every section title row, both in buildSection and in addBoughtItems.
     */
    var titleCallback: ShopTitleViewType.Callback? = null

    /**
     * Row indexes written by buildList; they only match the list it most recently returned.
     */
    var gemsStartIndex = 0
    var livesStartIndex = 0
    var premiumStartIndex = 0

    /**
     * Set to IN_PROGRESS when a store purchase result arrives; while null it is left untouched.
     */
    var purchaseStatus: MutableState<PurchaseStatus>? = null

    /**
     * Filled by loadShopItems; buildList shows the freebie row only when it is non-null, and
     * claimDailyFreebie marks it claimed.
     */
    var dailyFreebies: DailyFreebiesGetInfoRpcResponse.Result? = null

    /**
     * Replaced in loadShopItems, given product details by productsDetail and pruned by buildList,
     * so buildList must run after details arrive for store items to appear.
     */
    var shopItems = ArrayList<ShopItem>()
    /**
     * Token of the first purchase in the batch being verified; a later batch with the same first
     * token is ignored until a verify reply clears it.
     */
    var lastPurchaseToken: String = ""
    /**
     * Sent as the place of every verify request built in verifyPurchases.
     */
    var purchasePlace: String = VerifyPurchaseRpcRequest.PLACE_SHOP_DEFAULT

    /**
     * Rewards of a claimed daily freebie; the posted value is null when the claim reply has no
     * result.
     */
    val virtualTokensLiveData = MutableLiveData<ArrayList<VirtualToken>>()
    /**
     * Parts from an opened card pack, posted by OpenCardPackCallback.
     */
    val avatarPartsLiveData = MutableLiveData<ArrayList<AvatarPart>>()

    fun loadShopItems() {
        // The progress flag is cleared on error, when no store product needs details, or later in
        // productsDetail.
        prgLvl.postValue(true)
        val data = ArrayList<Any>()
        // Both requests go in one batch and their replies are told apart by response id, so the
        // order of the replies does not matter.
        data.add(GetShopItemsRpcRequest("shop"))
        data.add(DailyFreebiesGetInfoRpcRequest())

        ApiManager.makeApiCall(
            apiService.batchDifferentRequest(data),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onError(e: Throwable) {
                    prgLvl.postValue(false)
                }

                override fun onNext(t: ArrayList<Any>) {
                    for (r in t) {
                        when (ApiHelper.getResponseId(r)) {
                            GetShopItemsRpcRequest.REQUEST_ID -> {
                                val response = ApiHelper.getResponse<GetShopItemsRpcResponse>(
                                    r,
                                    GetShopItemsRpcResponse::class.java
                                )

                                if (response.result?.purchasePlans != null) {
                                    val iapPlans = ArrayList<ShopItem>()
                                    for (plan in response.result?.purchasePlans!!) {
                                        // Only plans with supported content and price are kept;
                                        // internal plans also need an internal price, and external
                                        // plans a Google product id.
                                        if (plan.isSupportedContent() && plan.isSupportedPrice()) {
                                            if (plan.isInternal() && plan.hasInternalPrice())
                                                iapPlans.add(plan)
                                            if (plan.isExternal() && !TextUtils.isEmpty(plan.productId.google))
                                                iapPlans.add(plan)
                                        }
                                    }

                                    // Only external plans are queried for Play details; internal
                                    // plans are left out of the query.
                                    val list = ArrayList<QueryProductDetailsParams.Product>()

                                    for (plan in iapPlans) {
                                        if (plan.isExternal() && !TextUtils.isEmpty(plan.productId.google)) {
                                            list.add(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                    .setProductId(plan.productId.google)
                                                    .setProductType(BillingClient.ProductType.INAPP)
                                                    .build()
                                            )
                                        }
                                    }

                                    // Items are stored before details arrive, and productsDetail
                                    // later attaches the details to these same objects.
                                    shopItems = iapPlans

                                    if (list.isNotEmpty()) {
                                        // The progress flag stays on until productsDetail runs.
                                        billingInterface?.getProductsInfo(list, this@ShopViewModel)
                                    } else {
                                        prgLvl.postValue(false)
                                    }
                                }
                            }

                            DailyFreebiesGetInfoRpcRequest.REQUEST_ID -> {
                                val response = ApiHelper.getResponse<DailyFreebiesGetInfoRpcResponse>(
                                    r,
                                    DailyFreebiesGetInfoRpcResponse::class.java
                                )
                                // Stays null when the reply has no result, which hides the freebie
                                // row.
                                dailyFreebies = response.result
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Sends the batch that buys an item with the app's own currency (and, for infinite lives, the
     * level's missions along); the reply reaches the item callback.
     */
    fun buyInternalItem(batch: io.reactivex.Observable<ArrayList<Any>>) {
        ApiManager.makeApiCall(batch, BuyInternalItemCallback(this))
    }

    /**
     * Used both for a direct claim and after a rewarded ad. Errors are ignored, and the progress
     * flag is cleared only when a matching reply arrives.
     */
    fun claimDailyFreebie() {
        val data = ArrayList<Any>()
        data.add(ClaimDailyFreebiesRpcRequest())

        ApiManager.makeApiCall(
            apiService.batchDifferentRequest(data),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onError(e: Throwable) {
                }

                override fun onNext(t: ArrayList<Any>) {
                    for (r in t) {
                        when (ApiHelper.getResponseId(r)) {
                            ClaimDailyFreebiesRpcRequest.REQUEST_ID -> {
                                val response = ApiHelper.getResponse<ClaimDailyFreebiesRpcResponse>(
                                    r,
                                    ClaimDailyFreebiesRpcResponse::class.java
                                )
                                virtualTokensLiveData.postValue(response.result?.rewards)
                                // Only the local copy is changed; the next buildList passes the
                                // updated object to the freebie row without reloading.
                                dailyFreebies?.isClaimed = true
                                prgLvl.postValue(false)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns an empty list when nothing was loaded. Otherwise the rows come in this order:
     * special offers, daily freebie, cards, premium pass, ads, gems, lives. It returns a list on
     * both paths, never null.
     */
    fun buildList(context: Context): ArrayList<ViewType<*>>? {
        val list: ArrayList<ViewType<*>> = ArrayList<ViewType<*>>()

        if (shopItems.isEmpty()) return list

        val tempItems = ArrayList<ShopItem>()
        for (item in shopItems) {
            // Internal items are always kept; an external item stays only once productsDetail has
            // attached its productDetails.
            if (!item.isExternal() || item.productDetails != null) {
                tempItems.add(item)
            }
        }

        // This overwrites the field, so items dropped here stay dropped until the next
        // loadShopItems.
        shopItems = tempItems

        val specialOfferItems = ArrayList<ShopItem>()
        val adsItems = ArrayList<ShopItem>()
        val gemsItems = ArrayList<ShopItem>()
        val livesItems = ArrayList<ShopItem>()
        val cardsItems = ArrayList<ShopItem>()
        val passItems = ArrayList<ShopItem>()
        for (shopItem in shopItems) {
            when (shopItem.getType()) {
                ShopItem.Type.COMBINATION -> specialOfferItems.add(shopItem)
                ShopItem.Type.GEMS -> gemsItems.add(shopItem)
                ShopItem.Type.LIVES -> livesItems.add(shopItem)
                ShopItem.Type.ADS -> adsItems.add(shopItem)
                // Infinite lives share the lives list, and so the lives section, with ordinary
                // lives.
                ShopItem.Type.INFINITE_LIVES -> livesItems.add(shopItem)
                ShopItem.Type.CARDS -> cardsItems.add(shopItem)
                ShopItem.Type.PREMIUM_PASS -> passItems.add(shopItem)
                ShopItem.Type.UNSUPPORTED -> { }
            }
        }

        // The sort key combines gems with ad-free days, using 365 days per year and 31 per month.
        // For example, 50 gems with a 1-month ad-free period gives 50 * 1000000 + 31 = 50000031,
        // while 50 gems with no period gives 50000000.
        if (specialOfferItems.size > 1) {
            specialOfferItems.sortWith({ o1, o2 ->
                ((if (o1.disabledAdsPeriod == null) o1.gemsCount * 1000000
                else o1.gemsCount * 1000000 + o1.disabledAdsPeriod!!.years * 365 + o1.disabledAdsPeriod!!.months * 31 + o1.disabledAdsPeriod!!.days)
                        .compareTo(
                            if (o2.disabledAdsPeriod == null) o2.gemsCount * 1000000
                            else o2.gemsCount * 1000000 + o2.disabledAdsPeriod!!.years * 365 + o2.disabledAdsPeriod!!.months * 31 + o2.disabledAdsPeriod!!.days
                        ))
            })
        }

        // Promo maps to -1 and the rest to 1, so promo offers come first. The sorts are stable, so
        // the combined-key order from above is kept within each group.
        if (specialOfferItems.size > 1) {
            specialOfferItems.sortWith { o1, o2 ->
                (if (o1.promo) -1 else 1).compareTo(if (o2.promo) -1 else 1)
            }
        }

        if (gemsItems.size > 1) {
            gemsItems.sortWith { o1, o2 -> o1.gemsCount.compareTo(o2.gemsCount) }
        }

        if (livesItems.size > 1) {
            livesItems.sortWith { o1, o2 -> o1.livesCount.compareTo(o2.livesCount) }
        }

        if (adsItems.size > 1) {
            // Ad-free items are ordered by their length in days, with no period counting as 0. For
            // example, 6 months gives 186 and 1 year gives 365, so the 6-month item comes first.
            adsItems.sortWith { o1, o2 ->
                (if (o1.disabledAdsPeriod == null) 0
                else o1.disabledAdsPeriod!!.years * 365 + o1.disabledAdsPeriod!!.months * 31 + o1.disabledAdsPeriod!!.days)
                    .compareTo(
                        if (o2.disabledAdsPeriod == null) 0
                        else o2.disabledAdsPeriod!!.years * 365 + o2.disabledAdsPeriod!!.months * 31 + o2.disabledAdsPeriod!!.days
                    )
            }
        }

        // This last stable sort sets the final order: gems count ascending, with ties left in the
        // promo-first, combined-key order from the sorts above.
        if (specialOfferItems.size > 1) {
            specialOfferItems.sortWith { o1, o2 -> o1.gemsCount.compareTo(o2.gemsCount) }
        }

        // Offers covering something the user already owns are dropped
        if (Utility.isAdFree()) {
            specialOfferItems.removeAll { it.disabledAdsPeriod != null }
            adsItems.clear()
        }

        if (Utility.isPremiumPassActive()) {
            specialOfferItems.removeAll { it.premiumPeriod != null }
            passItems.clear()
        }

        // The timestamp is written by the level-missions replies in the purchase callbacks. It
        // counts as active only while millisUntil is positive, that is, while the time still lies
        // ahead.
        if (PrefsUtils.getString2("pref_user_unlimited_lives_timestamp", null) != null) {
            if (DateUtils.millisUntil(PrefsUtils.getString2("pref_user_unlimited_lives_timestamp", null)!!) > 0) {
                specialOfferItems.removeAll { it.unlimitedLivesPeriod != null }
                livesItems.clear()
            }
        }

        // A ConcurrentModificationException stops the building, and the rows added so far are
        // returned.
        try {
            list.addAll(buildSection(RibbonsTitleViewType.Type.SPECIAL_OFFERS, specialOfferItems))

            if (dailyFreebies != null) {
                list.add(SpaceViewType(24))

                // The freebie row lets the user claim at once or after watching a rewarded video.
                list.add(DailyFreebieViewType(dailyFreebies!!, object : DailyFreebieViewType.Callback {
                    override fun onFreebieClaimClick() {
                        claimDailyFreebie()
                    }

                    override fun onFreebieWatchAdClick() {
                        // The observer stays registered until the ad reports REWARDED or
                        // NOT_REWARDED; any other state leaves it waiting.
                        AppController.rewardedVideoHelper?.stateListener?.observeForever(object : Observer<RewardedVideoHelper.State> {
                            override fun onChanged(value: RewardedVideoHelper.State) {
                                when(value) {
                                    RewardedVideoHelper.State.REWARDED -> {
                                        AppController.rewardedVideoHelper?.stateListener?.removeObserver(this)
                                        // A reward triggers the same claim as the plain claim
                                        // button.
                                        claimDailyFreebie()
                                    }
                                    RewardedVideoHelper.State.NOT_REWARDED -> {
                                        AppController.rewardedVideoHelper?.stateListener?.removeObserver(this)
                                    }
                                    else -> {
                                    }
                                }
                            }

                        })
                        AppController.rewardedVideoHelper?.showAd(null)
                    }
                }))
            }

            if (!cardsItems.isEmpty()) {
                premiumStartIndex = list.size + 1
                list.addAll(buildSection(RibbonsTitleViewType.Type.CARDS, cardsItems))
            }

            // This points one past the section's first row, the spacer that buildSection or
            // addBoughtItems puts before the title, so it lands on the title whenever the section
            // adds anything.
            premiumStartIndex = list.size + 1
            list.addAll(buildSection(RibbonsTitleViewType.Type.PREMIUM_PASS, passItems))

            list.addAll(buildSection(RibbonsTitleViewType.Type.ADS, adsItems))
            // Both gemsStartIndex and livesStartIndex point at the first row of their section, the
            // leading spacer.
            gemsStartIndex = list.size
            list.addAll(buildSection(RibbonsTitleViewType.Type.GEMS, gemsItems))
            livesStartIndex = list.size
            list.addAll(buildSection(RibbonsTitleViewType.Type.LIVES, livesItems))
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }

        return list
    }

    /**
     * Adds a row for an entitlement the user already has: ad-free, unlimited lives or premium
     * pass, while the other types add nothing. With showTitle it also adds the spacer, title and
     * spacer header, which is needed when the section has nothing to sell and so got no header
     * from buildSection.
     */
    fun addBoughtItems(list: ArrayList<ViewType<*>>, type: RibbonsTitleViewType.Type, showTitle: Boolean) {
        when (type) {
            RibbonsTitleViewType.Type.SPECIAL_OFFERS -> {
            }

            RibbonsTitleViewType.Type.FREEBIES -> {
            }

            RibbonsTitleViewType.Type.ADS -> {
                if (Utility.isAdFree()) {
                    if (showTitle) {
                        list.add(SpaceViewType(16))
                        list.add(
                            ShopTitleViewType(
                                RibbonsTitleViewType.getTitle(type, AppController.getAppContext()),
                                type,
                                titleCallback
                            )
                        )
                        list.add(SpaceViewType(8))
                    }

                    // The stored ads preference text, or "" when it is absent, goes to the bought
                    // row, and Utility.hasAdsSubscription supplies its subscription flag.
                    list.add(
                        ItemInShopBoughtViewType(
                            requireNotNull(
                                PrefsUtils.getString2(
                                    "pref_user_disable_ads",
                                    ""
                                )
                            ), ShopItem.Type.ADS, Utility.hasAdsSubscription()
                        )
                    )
                }
            }

            RibbonsTitleViewType.Type.LIVES -> {
                if (PrefsUtils.getString2("pref_user_unlimited_lives_timestamp", null) != null &&
                    DateUtils.millisUntil(PrefsUtils.getString2("pref_user_unlimited_lives_timestamp", null)!!) > 0
                ) {
                    if (showTitle) {
                        list.add(SpaceViewType(16))
                        list.add(
                            ShopTitleViewType(
                                RibbonsTitleViewType.getTitle(type, AppController.getAppContext()),
                                type,
                                titleCallback
                            )
                        )
                        list.add(SpaceViewType(8))
                    }

                    val until = PrefsUtils.getString2("pref_user_unlimited_lives_timestamp", null)
                    // subscribed is true only when the stored timestamp text contains "2038".
                    val subscribed = until?.contains("2038") ?: false

                    list.add(
                        ItemInShopBoughtViewType(
                            requireNotNull(
                                PrefsUtils.getString2(
                                    "pref_user_unlimited_lives_timestamp",
                                    ""
                                )
                            ), ShopItem.Type.INFINITE_LIVES, subscribed
                        )
                    )
                }
            }

            RibbonsTitleViewType.Type.PREMIUM_PASS -> {
                if (Utility.isPremiumPassActive()) {
                    if (showTitle) {
                        list.add(SpaceViewType(16))
                        list.add(
                            ShopTitleViewType(
                                RibbonsTitleViewType.getTitle(type, AppController.getAppContext()),
                                type,
                                titleCallback
                            )
                        )
                        list.add(SpaceViewType(8))
                    }

                    // The stored premium timestamp text, or "" when it is absent, goes to the
                    // bought row, and Utility.hasPremiumSubscription supplies its subscription
                    // flag.
                    list.add(
                        ItemInShopBoughtViewType(
                            requireNotNull(
                                PrefsUtils.getString2(
                                    "pref_user_premium_timestamp",
                                    ""
                                )
                            ),
                            ShopItem.Type.PREMIUM_PASS,
                            Utility.hasPremiumSubscription()
                        )
                    )
                }
            }

            RibbonsTitleViewType.Type.GEMS -> {
            }

            RibbonsTitleViewType.Type.CARDS -> {
            }

            else -> {
            }
        }
    }

    /**
     * Turns one group into rows. Promo items, and every item in the special-offers group, get big
     * rows; the rest share one ItemsInShopViewType, which is added even when it is empty. An empty
     * group yields only the bought-entitlement row with its own header, or nothing at all.
     */
    fun buildSection(type: RibbonsTitleViewType.Type, items: ArrayList<ShopItem>): ArrayList<ViewType<*>> {
        val badgeItems = ArrayList<ShopItem>()
        val normalItems = ArrayList<ShopItem>()

        for (item in items) {
            try {
                // An item that throws a NullPointerException during this check goes into neither
                // list.
                if (item.promo || type == RibbonsTitleViewType.Type.SPECIAL_OFFERS) {
                    badgeItems.add(item)
                } else {
                    normalItems.add(item)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
        val viewTypes = ArrayList<ViewType<*>>()

        if (!items.isEmpty()) {
            // Special offers and freebies get only a spacer and no title.
            if (type == RibbonsTitleViewType.Type.SPECIAL_OFFERS || type == RibbonsTitleViewType.Type.FREEBIES) {
                viewTypes.add(SpaceViewType(16))
            } else {
                viewTypes.add(SpaceViewType(16))
                viewTypes.add(
                    ShopTitleViewType(
                        RibbonsTitleViewType.getTitle(type, AppController.getAppContext()),
                        type,
                        titleCallback
                    )
                )
                viewTypes.add(SpaceViewType(8))
            }

            // The header is already in place, so the bought row is added without a title of its
            // own.
            addBoughtItems(viewTypes, type, false)

            // More than one special offer becomes a carousel, while a single offer or the promo
            // items of other sections become one big row each; for example, 3 offers give 1
            // carousel and 2 promo gem packs give 2 big rows.
            if (type == RibbonsTitleViewType.Type.SPECIAL_OFFERS && !badgeItems.isEmpty() && badgeItems.size > 1) {
                viewTypes.add(
                    ItemsInShopBigCarouselViewType(
                        badgeItems,
                        itemCallback
                    )
                )
            } else {
                for (badgeItem in badgeItems) {
                    viewTypes.add(ItemInShopBigViewType(badgeItem, itemCallback, false))
                }
            }

            viewTypes.add(
                ItemsInShopViewType(
                    normalItems,
                    itemCallback
                )
            )
        } else {
            addBoughtItems(viewTypes, type, true)
        }

        return viewTypes
    }

    /**
     * Receives Play details for the queried products and attaches each one to the first shop item
     * with the same Google product id, so a second item sharing that id gets nothing. It ends the
     * loading that loadShopItems started.
     */
    override fun productsDetail(inAppProducts: List<ProductDetails>) {
        for (productDetail in inAppProducts) {
            for (shopItem in shopItems) {
                if (shopItem.productId.google == productDetail.productId) {
                    shopItem.productDetails = productDetail
                    break
                }
            }
        }
        prgLvl.postValue(false)
    }

    /**
     * A null purchase list changes nothing, not even purchaseStatus.
     */
    override fun purchased(result: BillingResult, t: List<Purchase>?) {
        t?.let {
            purchaseStatus?.value = PurchaseStatus.IN_PROGRESS
            verifyPurchases(t)
        }
    }

    /**
     * Only the acknowledged purchases among those passed in are sent for verification.
     */
    override fun purchasedProducts(t: List<Purchase>) {
        val tempList: MutableList<Purchase> = ArrayList()
        for (purchase in t) {
            if (purchase.isAcknowledged) {
                tempList.add(purchase)
            }
        }
        verifyPurchases(tempList)
    }

    /**
     * Sends one verify request per purchase in a single batch; an empty list does nothing.
     */
    fun verifyPurchases(t: List<Purchase>) {
        if (t.isEmpty()) {
            return
        }

        prgLvl.postValue(true)

        if (t.isNotEmpty()) {
            // Duplicates are detected by the first purchase's token alone, so a repeat that
            // arrives before the reply is dropped.
            if (lastPurchaseToken == t[0].purchaseToken) {
                return
            }
            lastPurchaseToken = t[0].purchaseToken
        }

        val requests = ArrayList<Any>()
        for (purchase in t) {
            try {
                // Get the library's token from the purchase.
                val token = purchase.purchaseToken
                // Only the first product of each purchase is verified, and a purchase whose
                // request throws while being built is left out of the batch.
                val productId = purchase.products[0]
                val place = purchasePlace

                val verifyPurchaseRpcRequest = VerifyPurchaseRpcRequest(token, productId, place)
                requests.add(verifyPurchaseRpcRequest)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        ApiManager.makeApiCall(
            apiService.batchDifferentRequest(requests),
            object : ApiManager.SimpleCallback<ArrayList<Any>>() {
                override fun onError(e: Throwable) {
                    itemCallback?.boughtItemError()
                    prgLvl.postValue(false)
                }

                override fun onNext(t: ArrayList<Any>) {
                    for (r in t) {
                        when (ApiHelper.getResponseId(r)) {
                            VerifyPurchaseRpcRequest.REQUEST_ID -> {
                                val jsonResponse =
                                    ApiHelper.getResponse<BaseJsonRpcResponse>(
                                        r,
                                        BaseJsonRpcResponse::class.java
                                    )

                                // Cleared on any verify reply so that the same token can be
                                // verified again.
                                lastPurchaseToken = ""
                                if (jsonResponse.hasError()) {
                                    // 1071: the purchase is still pending
                                    if (jsonResponse.errorCode == 1071) {
                                        itemCallback?.boughtItemPending()
                                    } else {
                                        itemCallback?.boughtItemError()
                                    }
                                } else {
                                    itemCallback?.boughtItem()
                                }
                            }

                            GetCurrentLevelMissionsRpcRequest.REQUEST_ID -> {
                                val jsonResponse =
                                    ApiHelper.getResponse<GetCurrentLevelMissionsRpcResponse>(
                                        r,
                                        GetCurrentLevelMissionsRpcResponse::class.java
                                    )
                                var until: String? = null
                                if (jsonResponse.result != null && jsonResponse.result!!
                                        .lives != null
                                ) {
                                    until = jsonResponse
                                        .result
                                        ?.lives
                                        ?.unlimitedLivesUntilTimestamp
                                }
                                PrefsUtils.setString("pref_user_unlimited_lives_timestamp", until)
                            }
                        }
                    }
                    // The progress flag is cleared once, after every reply in the batch has been
                    // handled.
                    prgLvl.postValue(false)
                }
            }
        )
    }
}
