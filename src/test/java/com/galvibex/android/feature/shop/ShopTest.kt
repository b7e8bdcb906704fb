/*
 * Tests ShopViewModel against a GuestSession, with gem balances set directly on the backend's user
 * 1 through UserAssets. load() fetches the items and waits until loading is done and the list is
 * filled; the tests then buy through the Compose ShopScreen or call buyItem directly, and read the
 * sections getSections builds. Video ads are replaced by a provider that reports at once that no
 * ad was watched. Amounts on the backend are in micro units, so 120_000_000 is 120 gems.
 */
package com.galvibex.android.feature.shop

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import backend.stub.ShopMethods
import backend.stub.UserAssets
import com.galvibex.android.app.shop.ShopPreferencesImpl
import com.galvibex.android.app.shop.ShopUserStateImpl
import com.galvibex.android.app.view.button.AdButton
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.shop.ads.ShopVideoAdProvider
import com.galvibex.android.feature.shop.model.PurchaseStatus
import com.galvibex.android.feature.shop.model.ShopSection
import com.galvibex.android.feature.shop.ui.ShopFilterType
import com.galvibex.android.feature.shop.ui.ShopScreen
import com.galvibex.android.feature.shop.ui.ShopViewModel
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var session: GuestSession
    private lateinit var shop: ShopViewModel

    /**
     * A getter, so each use reads the backend's current user JSON.
     */
    private val user get() = session.backend.user(1)

    @Before
    fun signIn() {
        session = GuestSession()
        val ads = object : ShopVideoAdProvider {
            // Reports at once that no ad was shown.
            override fun showVideoAd(ad: (Boolean) -> Unit, progressBarButton: AdButton) = ad(false)
        }
        shop = ShopViewModel(
            session.retrofit.create(BatchApiService::class.java), ShopUserStateImpl(),
            ShopPreferencesImpl(session.app.appComponent.sharedPrefsHelper), ads,
        )
    }

    @After
    fun close() = session.close()

    private fun load() {
        shop.loadShopItems(true)
        // Both conditions are needed: loading ends false and the item list is filled.
        GuestSession.await { shop.loading.value == false && shop.shopItems.isNotEmpty() }
    }

    @Test
    fun buyingLivesFromTheShopSheetTakesTheGemPriceFromTheBalance() {
        // 120_000_000 micro-gems is 120 gems on the backend.
        UserAssets.add(user, UserAssets.GEM, 120_000_000L)
        // The balance the app holds from the user's last reply.
        session.app.appComponent.sharedPrefsHelper.saveInt(120, "pref_user_gems")
        load()
        shadowOf(session.app.packageManager).addActivityIfNotPresent(ComponentName(session.app, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                ShopScreen(shop, onBuy = {}, onOpenPremium = {}, onClose = {}, header = null,
                    showFilter = true, filterType = ShopFilterType.LIVES)
            }
        }
        waitFor { shows("Lives") }
        // Taps the item priced 50 gems.
        compose.onNodeWithText("50").performClick()
        waitFor { shows("Purchase successful") }

        // 120 − 50 leaves 70 gems; 5_000_000 micro-lives is 5 lives.
        assertEquals(70_000_000L, UserAssets.balance(user, UserAssets.GEM))
        assertEquals(5_000_000L, UserAssets.balance(user, UserAssets.LIFE))
        // The app-side balance also moves from the stored 120 to 70.
        assertEquals(70, shop.balanceRepository.getGemBalance())
    }

    @Test
    fun aPurchaseTheBalanceDoesNotCoverFailsAndCostsNothing() {
        // Only 30 gems.
        UserAssets.add(user, UserAssets.GEM, 30_000_000L)
        load()
        // buyItem reports its progress through this state.
        val status = mutableStateOf(PurchaseStatus.NOT_PURCHASE)

        // The first internal item that grants lives.
        shop.buyItem(shop.shopItems.first { it.isInternal() && it.livesAmount > 0 }, status)
        GuestSession.await { status.value != PurchaseStatus.IN_PROGRESS }

        assertEquals(PurchaseStatus.FAILED, status.value)
        // The failed purchase leaves all 30 gems.
        assertEquals(30_000_000L, UserAssets.balance(user, UserAssets.GEM))
    }

    @Test
    fun storeItemsWithoutStoreDetailsAreLeftOutOfTheShop() {
        load()
        // Gathers the items of category and special-offer sections; other kinds add none.
        val offered = shop.getSections(session.app).flatMap {
            when (it) {
                is ShopSection.CategorySection -> it.bigItems + it.smallItems
                is ShopSection.SpecialOffers -> it.bigItems + it.smallItems
                else -> emptyList()
            }
        }
        // distinct() gives [true] only if every offered item is internal and at least one is
        // offered.
        assertEquals(listOf(true), offered.map { it.isInternal() }.distinct())
    }

    @Test
    fun specialOffersAreOrderedByGemsWhetherOrNotTheyTakeAwayAds() {
        // A period of one month, used by both items below.
        val month = JsonObject().apply { addProperty("days", 0); addProperty("months", 1); addProperty("years", 0) }
        val items = session.backend.feature(ShopMethods::class.java)
        items.addInternalItem("Gems and premium", UserAssets.GEM, 100, UserAssets.token(UserAssets.GEM, 500_000_000L),
            JsonObject().apply { add("premiumPeriod", month) })
        // The two items grant 500 and 50 gems, one with premium and one without ads.
        items.addInternalItem("Gems and no ads", UserAssets.GEM, 100, UserAssets.token(UserAssets.GEM, 50_000_000L),
            JsonObject().apply { add("disabledAdsPeriod", month) })
        load()
        val offers = shop.getSections(session.app).filterIsInstance<ShopSection.SpecialOffers>().single()
        // Ordered by gems granted, 50 before 500, whatever each item adds.
        assertEquals(listOf("Gems and no ads", "Gems and premium"), offers.bigItems.map { it.name })
    }

    /**
     * Idles compose on each poll so the UI catches up with network replies.
     */
    private fun waitFor(condition: () -> Boolean) = GuestSession.await {
        compose.waitForIdle()
        condition()
    }

    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
}
