/*
 * Runs ShopViewModel against a GuestSession backend and PlayBillingStandIn, reading outcomes
 * through itemCallback, which appends "bought", "pending" or "error" to results. openShop builds
 * the billing host activity and wires its billingInterface and the callback into a new view model.
 * It then loads items and waits until loading is done and store product details have arrived. Gem
 * balances are read from backend user 1 in micro-units and divided down to whole gems. After each
 * test the session is closed and the billing class reset.
 */
package com.galvibex.android.app.ui.shop

import backend.stub.ProgressWallet
import backend.stub.UserAssets
import com.android.billingclient.api.PlayBillingStandIn
import com.android.billingclient.api.Purchase
import com.galvibex.android.app.adapter.view_type.shop.ItemInShopViewType
import com.galvibex.android.app.client.rpc.request.BuyInternalItemRpcRequest
import com.galvibex.android.app.model.ShopItem
import com.galvibex.android.app.ui.activity.base.BillingBaseActivity
import com.galvibex.android.app.viewModel.ShopViewModel
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The activity the shop runs in: a billing activity (the store is the billing stand-in here). */
class ShopHostActivity : BillingBaseActivity()

@RunWith(RobolectricTestRunner::class)
class ShopTest {

    private val session = GuestSession()
    private val results = ArrayList<String>()

    private val itemCallback = object : ItemInShopViewType.Callback {
        // Left empty because the tests start purchases on the view model directly.
        override fun buyItem(item: ShopItem) {}
        override fun boughtItem() { results.add("bought") }
        override fun boughtItemPending() { results.add("pending") }
        override fun boughtItemError() { results.add("error") }
    }

    @After
    fun close() {
        session.close()
        PlayBillingStandIn.reset()
    }

    /** The shop as its screen opens it: items and the freebie, store prices from billing. */
    private fun openShop(): Pair<ShopViewModel, BillingBaseActivity> {
        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        val shop = ShopViewModel().apply {
            billingInterface = activity.billingInterface
            itemCallback = this@ShopTest.itemCallback
            loadShopItems()
        }
        // Waiting for productDetails matters, because buyProduct later dereferences them with !!.
        GuestSession.await { shop.prgLvl.value == false && shop.shopItems.any { it.productDetails != null } }
        return shop to activity
    }

    /**
     * Integer division drops any part below one gem.
     */
    private fun gems() = UserAssets.balance(session.backend.user(1), UserAssets.GEM) / ProgressWallet.MICRO

    @Test
    fun buyingAnItemWithGemsTakesThePriceFromTheBalance() {
        // The credit is in micro-units, so the 30 asserted at the end is what remains after the
        // lives price.
        UserAssets.add(session.backend.user(1), UserAssets.GEM, 80_000_000)
        val (shop, _) = openShop()
        assertTrue(shop.buildList(session.app)!!.isNotEmpty())

        val lives = shop.shopItems.first { it.isInternal() && it.livesCount == 5 }
        shop.buyInternalItem(shop.apiService().batchDifferentRequest(arrayListOf(BuyInternalItemRpcRequest(lives.id))))
        // Outcomes arrive asynchronously through the callback.
        GuestSession.await { results.isNotEmpty() }

        // A single entry also rules out a duplicate callback.
        assertEquals(listOf("bought"), results)
        assertEquals(30, gems())
    }

    @Test
    fun aStoreItemStaysUnpaidUnlessTheStoreLetsThePurchaseThrough() {
        val (shop, activity) = openShop()
        val gemsBag = shop.shopItems.first { it.productId.google == "gems_500" }

        activity.billingInterface.buyProduct(gemsBag.productDetails!!, shop)
        // No callback comes when the store holds the purchase back, so this waits a fixed 300 ms
        // of wall-clock time instead of a condition.
        val settled = System.currentTimeMillis() + 300
        GuestSession.await { System.currentTimeMillis() > settled }
        // Without a completed purchase, nothing is sent for verification.
        assertFalse(session.backend.receivedMethods().contains("shop.verifyPurchase"))
        assertEquals(0, gems())

        // Lets the next purchase of gems_500 go through.
        PlayBillingStandIn.purchaseNext("gems_500")
        activity.billingInterface.buyProduct(gemsBag.productDetails!!, shop)
        GuestSession.await { results.isNotEmpty() }
        assertEquals(listOf("bought"), results)
        assertEquals(500, gems())
    }

    @Test
    fun aTokenNoCompletedPurchaseIssuedIsRefused() {
        val (shop, _) = openShop()

        // Builds a purchase from raw JSON with an empty signature and a token the store never
        // issued; verification refuses it and no gems are credited.
        shop.verifyPurchases(listOf(Purchase("{\"productId\":\"gems_500\",\"purchaseToken\":\"made-up\"}", "")))
        GuestSession.await { results.isNotEmpty() }
        assertEquals(listOf("error"), results)
        assertEquals(0, gems())
    }
}
