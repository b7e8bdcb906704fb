/*
 * Base for game view models that links billing-client callbacks to server-side purchase checks.
 * Shop items are stored in shopItems, and productsDetail attaches the matching billing
 * ProductDetails to each item by its Google product id. New or restored purchases go to
 * verifyPurchases, which sends one verify request per purchase plus a refresh of the current level
 * missions in a single batch. The outcome is reported to gameFragment, and the returned lives go
 * into gameLiveData. purchaseToken keeps the first token of the batch in flight so a repeated
 * delivery of the same purchases is skipped.
 */
package com.galvibex.android.app.viewModel

import androidx.compose.runtime.MutableState
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galvibex.android.app.client.ApiManager
import com.galvibex.android.core.network.rpc.request.GetCurrentLevelMissionsRpcRequest
import com.galvibex.android.app.client.rpc.request.VerifyPurchaseRpcRequest
import com.galvibex.android.app.client.rpc.response.BaseJsonRpcResponse
import com.galvibex.android.app.client.rpc.response.GetCurrentLevelMissionsRpcResponse
import com.galvibex.android.app.compose.view.shop.PurchaseStatus
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.ui.activity.base.BillingBaseActivity
import com.galvibex.android.app.ui.fragment.NewGameFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.game.GameApiInterface
import com.galvibex.android.app.utility.game.GameController
import com.galvibex.android.app.utility.game.GameLiveData

abstract class BaseGameViewModel : BaseViewModel(), BillingBaseActivity.BillingCallback, GameApiInterface {

    /**
     * Must be assigned before BaseGameViewModelBuyExtraLifeCallback receives a reply, since it
     * calls this without a check.
     */
    lateinit var gameController: GameController
    val gameLiveData = GameLiveData()

    var billingInterface: BillingBaseActivity.BillingInterface? = null
    var gameFragment: NewGameFragment? = null
    var newGameFragment: NewGameFragment? = null

    var shopItems = ArrayList<ShopItem>()
    var purchaseToken: String = ""
    /**
     * Sent with every VerifyPurchaseRpcRequest built in verifyPurchases.
     */
    var placeInGame = VerifyPurchaseRpcRequest.PLACE_IN_GAME_DEFAULT
    /**
     * Optional Compose state; set to IN_PROGRESS as soon as the billing client returns purchases.
     */
    var purchaseStatus: MutableState<PurchaseStatus>? = null

    /**
     * For each product, only the first shop item with the same Google product id receives its
     * details; products with no matching item are ignored.
     */
    override fun productsDetail(products: List<ProductDetails>){
        for (d in products) {
            for (shopItem in shopItems) {
                if (shopItem.productId.google == d?.productId) {
                    shopItem.productDetails = d
                    break
                }
            }
        }
    }

    /**
     * billingResult is not inspected; any non-null list goes straight to verification.
     */
    override fun purchased(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (purchases != null) {
            purchaseStatus?.value = PurchaseStatus.IN_PROGRESS
            verifyPurchases(purchases)
        }
    }

    /**
     * Only acknowledged purchases are re-verified; if there are none, verifyPurchases returns at
     * once.
     */
    override fun purchasedProducts(purchases: List<Purchase>) {
        val validPurchases = ArrayList<Purchase>()
        for (purchase in purchases) {
            if (purchase.isAcknowledged) {
                validPurchases.add(purchase)
            }
        }
        verifyPurchases(validPurchases)
    }

    fun verifyPurchases(purchases: List<Purchase>) {
        if (purchases.isEmpty()) {
            return
        }

        loading.postValue(true)

        if (purchases.isNotEmpty()) {
            // Only the first purchase's token is compared, so the same list delivered twice in a
            // row stops here the second time.
            if (purchaseToken == purchases[0].purchaseToken) {
                return
            }
            purchaseToken = purchases[0].purchaseToken
        }

        val apiCalls: ArrayList<Any> = ArrayList()
        for (purchase in purchases) {
            try {
                val token = purchase.purchaseToken
                // The first product id stands for the purchase; a purchase whose token or product
                // read throws is logged and skipped, and the rest are still sent.
                val productId = purchase.products[0] as String
                apiCalls.add(VerifyPurchaseRpcRequest(token, productId, placeInGame))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // needs to refresh level missions
        apiCalls.add(GetCurrentLevelMissionsRpcRequest())

        val apiCall = apiService.batchDifferentRequest(apiCalls)
        ApiManager.makeApiCall(apiCall, object: ApiManager.SimpleCallback<ArrayList<Any>>() {
            override fun onError(error: Throwable) {
                gameFragment?.boughtItemError()
                loading.postValue(false)
            }

            override fun onNext(result: ArrayList<Any>) {
                result.forEach {
                    val id = ApiHelper.getResponseId(it)
                    if (id == VerifyPurchaseRpcRequest.REQUEST_ID) {
                        val response = ApiHelper.getResponse(it, BaseJsonRpcResponse::class.java)

                        // Cleared on each verify response, so the same purchase can be verified
                        // again later.
                        purchaseToken = ""

                        // No error leads to boughtItem, error code 1071 alone leads to
                        // boughtItemPending, and any other error leads to boughtItemError; with
                        // several purchases the fragment is told once per response.
                        when {
                            !response.hasError() -> gameFragment?.boughtItem()
                            response.hasError() && response.errorCode == 1071 -> gameFragment?.boughtItemPending()
                            else -> gameFragment?.boughtItemError()
                        }
                    } else if (id == GetCurrentLevelMissionsRpcRequest.REQUEST_ID) {
                        val response = ApiHelper.getResponse(it, GetCurrentLevelMissionsRpcResponse::class.java)

                        if (response.result != null) {
                            gameLiveData.setLives(response.result!!.lives)
                            // Stores the unlimited-lives timestamp from the same result whose
                            // lives were just set.
                            PrefsUtils.setString("pref_user_unlimited_lives_timestamp", response.result!!.lives?.unlimitedLivesUntilTimestamp)
                        }
                    }
                }
                loading.postValue(false)
            }
        })
    }

    /**
     * Returns a new list of the shop items that give gems (gemsCount above zero), in shopItems
     * order.
     */
    fun getGemItems(): ArrayList<ShopItem> {
        val items: ArrayList<ShopItem> = ArrayList()
        for (item in shopItems) {
            if (item.gemsCount > 0) {
                items.add(item)
            }
        }
        return items
    }
}
