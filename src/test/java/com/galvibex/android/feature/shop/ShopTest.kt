package com.galvibex.android.feature.shop

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import backend.stub.BackendStandIn
import backend.stub.UserAssets
import com.galvibex.android.app.AppController
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.app.shop.ShopPreferencesImpl
import com.galvibex.android.app.shop.ShopUserStateImpl
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.core.network.rpc.request.RegisterAnonymousUserRpcRequest
import com.galvibex.android.feature.shop.ads.ShopVideoAdProvider
import com.galvibex.android.feature.shop.model.PurchaseStatus
import com.galvibex.android.feature.shop.ui.ShopViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopTest {

    private lateinit var backend: BackendStandIn
    private lateinit var app: AppController
    private lateinit var service: BatchApiService
    private var userId = 0

    @Before
    fun signIn() {
        backend = BackendStandIn(0).start()
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
        app = RuntimeEnvironment.getApplication() as AppController
        val open = app.appComponent.retrofit.create(BatchApiService::class.java)
        val reply = open.batchDifferentRequest(arrayListOf(RegisterAnonymousUserRpcRequest(null))).blockingFirst()[0] as Map<*, *>
        val result = reply["result"] as Map<*, *>
        userId = ((result["user"] as Map<*, *>)["id"] as Number).toInt()
        val token = (result["tokens"] as Map<*, *>)["authenticate"] as String
        // The session's token on each call, as the app's auth interceptor sends it once it is wired.
        val client = app.appComponent.okHttpClient.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
        service = app.appComponent.retrofit.newBuilder().client(client).build().create(BatchApiService::class.java)
    }

    @After
    fun stop() {
        System.clearProperty(Endpoints.BACKEND_PROPERTY)
        backend.stop()
    }

    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun shop(): ShopViewModel {
        val ads = object : ShopVideoAdProvider {
            override fun showVideoAd(ad: (Boolean) -> Unit, progressBarButton: com.galvibex.android.app.view.button.AdButton) = ad(false)
        }
        val vm = ShopViewModel(service, ShopUserStateImpl(), ShopPreferencesImpl(app.appComponent.sharedPrefsHelper), ads)
        vm.loadShopItems(true)
        until { vm.loading.value == false && vm.shopItems.isNotEmpty() }
        return vm
    }

    @Test
    fun buyingLivesWithGemsTakesThePriceFromTheBalance() {
        UserAssets.add(backend.user(userId), UserAssets.GEM, 120_000_000L)
        val vm = shop()
        val lives = vm.shopItems.first { it.isInternal() && it.livesAmount > 0 }
        val status = mutableStateOf(PurchaseStatus.NOT_PURCHASE)

        vm.buyItem(lives, status)
        until { status.value == PurchaseStatus.SUCCESS }

        assertEquals(PurchaseStatus.SUCCESS, status.value)
        assertEquals(70, vm.balanceRepository.getGemBalance())
        assertEquals(70_000_000L, UserAssets.balance(backend.user(userId), UserAssets.GEM))
        assertEquals(5_000_000L, UserAssets.balance(backend.user(userId), UserAssets.LIFE))
    }

    @Test
    fun aPurchaseTheBalanceDoesNotCoverFailsAndCostsNothing() {
        UserAssets.add(backend.user(userId), UserAssets.GEM, 30_000_000L)
        val vm = shop()
        val status = mutableStateOf(PurchaseStatus.NOT_PURCHASE)

        vm.buyItem(vm.shopItems.first { it.isInternal() && it.livesAmount > 0 }, status)
        until { status.value == PurchaseStatus.FAILED }

        assertEquals(PurchaseStatus.FAILED, status.value)
        assertEquals(30_000_000L, UserAssets.balance(backend.user(userId), UserAssets.GEM))
    }

    @Test
    fun storeItemsWithoutStoreDetailsAreLeftOutOfTheShop() {
        val vm = shop()
        val offered = vm.getSections(app).flatMap {
            when (it) {
                is com.galvibex.android.feature.shop.model.ShopSection.CategorySection -> it.bigItems + it.smallItems
                is com.galvibex.android.feature.shop.model.ShopSection.SpecialOffers -> it.bigItems + it.smallItems
                else -> emptyList()
            }
        }
        assertEquals(listOf(true), offered.map { it.isInternal() }.distinct())
    }
}
