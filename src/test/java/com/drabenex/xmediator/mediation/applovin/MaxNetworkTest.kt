/*
 * Runs XMediatorMaxMediationNetwork through StandInWaterfall for each ad type and through its
 * interstitial bidder. Before each test, the AppLovin SDK instance is fetched and the network's
 * isInitialized is called with an sdk_key. Waterfall tests cast the winning adapter from
 * successAdapterResult to its ad type's interface, wire an AdapterEvents recorder and check the
 * events after show or a click. The bid test feeds the bidder's localParams back into the
 * waterfall as the instance's params.
 */
package com.drabenex.xmediator.mediation.applovin

import android.view.View
import com.applovin.sdk.AppLovinSdk
import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.domain.appopen.AppOpenAdapter
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.drabenex.xmediator.mediation.AdapterEvents
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.activity
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.failing
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.watchStandInAd
import com.drabenex.xmediator.mediation.StandInWaterfall
import com.drabenex.xmediator.mediation.yandex.XMediatorYandexMediationNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** The MAX network's adapters through the SDK's waterfall over the stand-in MAX SDK. */
@RunWith(RobolectricTestRunner::class)
class MaxNetworkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val max = XMediatorMaxMediationNetwork()

    @Before
    fun appStartedAppLovin() {
        AppLovinSdk.getInstance(app)
        runBlocking { max.isInitialized(mapOf("sdk_key" to "key"), app) }
    }

    /**
     * The map always includes Yandex, so a Max instance has somewhere to fall through to; only
     * these two names can appear in a run.
     */
    private fun waterfall(type: AdType) = StandInWaterfall(type, mapOf("Max" to max, "Yandex" to XMediatorYandexMediationNetwork()))

    @Test
    fun aMaxAdWithoutFillGivesWayAndAWonRewardedAdShowsWithItsReward() {
        // failing("max") wraps the whole run, so the Max instance fails and Yandex wins. Max is
        // listed first, so the first internal result is Max's, with adapter code 204.
        val fellThrough = failing("max") {
            waterfall(AdType.INTERSTITIAL).run("Max" to mapOf("adunit_id" to "max-i"), "Yandex" to mapOf("ad_unit_id" to "y-i"))
        }
        assertEquals("Yandex", fellThrough.instanceSuccess?.information?.name)
        val maxError = (fellThrough.internalInstancesResult.first() as Instance.InstanceResultLoaded).error as InstanceError.LoadFailed
        assertEquals(204, maxError.adapterCode)

        // Outside failing, the single rewarded Max instance wins and has already been loaded by
        // the waterfall, so only show and reward listeners are set before show.
        val won = waterfall(AdType.REWARDED).run("Max" to mapOf("adunit_id" to "max-r"))
        val ad = won.successAdapterResult!!.adapter as RewardedAdapter
        val events = AdapterEvents()
        ad.showListener = events; ad.rewardListener = events
        ad.show(activity()); watchStandInAd()
        assertEquals(listOf("showed", "impression", "clicked", "reward", "dismissed"), events.events)
        ad.destroy()
    }

    @Test
    fun maxBannerAndAppOpenReportTheirAds() {
        // The banner is never shown: performClick on its view alone must record clicked and
        // nothing else.
        val banner = waterfall(AdType.BANNER).run("Max" to mapOf("adunit_id" to "max-b")).successAdapterResult!!.adapter as BannerAdapter
        val bannerEvents = AdapterEvents()
        banner.showListener = bannerEvents
        banner.view!!.performClick()
        assertEquals(listOf("clicked"), bannerEvents.events)

        // The app-open adapter's expected list has the same four events as Ogury's interstitial in
        // order: showed, impression, clicked, dismissed.
        val appOpen = waterfall(AdType.APP_OPEN).run("Max" to mapOf("adunit_id" to "max-o")).successAdapterResult!!.adapter as AppOpenAdapter
        val events = AdapterEvents()
        appOpen.showListener = events
        appOpen.show(activity()); watchStandInAd()
        assertEquals(listOf("showed", "impression", "clicked", "dismissed"), events.events)
    }

    @Test
    fun aLoadedMaxBannerHasItsViewWhenItReportsTheLoad() {
        // Made straight from createBannerAdapter with an empty activity reference and no
        // waterfall, so the listener set below is the only load listener.
        val banner = (runBlocking { max.createBannerAdapter(BannerSize.Phone, mapOf("adunit_id" to "max-b"), app, WeakReference(null)) } as Either.Success).value
        var viewAtLoad: View? = null
        banner.loadListener = object : LoadableListener {
            // Both overloads read banner.view at the moment the load is reported, so the test
            // checks the view exists then, not only once idle() returns.
            override fun onLoaded(info: AdapterLoadInfo) { viewAtLoad = banner.view }
            @Deprecated("") override fun onLoaded(creativeId: String?) { viewAtLoad = banner.view }
            override fun onFailedToLoad(adapterLoadError: AdapterLoadError) = Unit
        }
        banner.load(); idle()
        assertNotNull(viewAtLoad)
        banner.destroy()
    }

    /**
     * Builds an interstitial bidder for the slot with a ConsentConfiguration whose fields are all
     * null, and collects getBids() on an unconfined coroutine. It returns null if the coroutine is
     * unfinished when idle() returns, and the cast throws if the bidder cannot be made.
     */
    private fun bid(slot: String): Either<AdapterLoadError, BidderAdapterResponse>? {
        val consent = ConsentConfiguration(null, null, null, null, null)
        var result: Either<AdapterLoadError, BidderAdapterResponse>? = null
        CoroutineScope(Dispatchers.Unconfined).launch {
            val bidder = (max.createInterstitialBidderAdapter(BidderConfiguration(BidSlot(slot, AdType.INTERSTITIAL), consent)) as Either.Success).value
            result = bidder.getBids()
        }
        idle()
        return result
    }

    @Test
    fun aMaxBidNeedsAPriceAndTheWinningInstanceShowsTheAdTheBidLoaded() {
        // Before the fallback setting is added, the bid fails with code 100002 for having no
        // price.
        assertEquals(Either.Error(AdapterLoadError.RequestFailed(100002, null, "No price in bid info")), bid("slot-1"))

        // This second isInitialized call adds adapter_max_fallback_price to the same network, and
        // the successful bid below depends on it coming first.
        runBlocking { max.isInitialized(mapOf("sdk_key" to "key", "adapter_max_fallback_price" to "true"), app) }
        val response = (bid("slot-2") as Either.Success).value
        assertEquals(0.0139f, response.ecpm)
        assertEquals("StandIn", response.trackName)

        // The instance's params are the bid's localParams rather than an adunit_id map, so the
        // waterfall loads from what the bid returned.
        val won = waterfall(AdType.INTERSTITIAL).run("Max" to response.localParams)
        assertNotNull(won.instanceSuccess)
        val events = AdapterEvents()
        won.successAdapterResult!!.adapter.let { it as com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter }.apply {
            showListener = events
            show(activity())
        }
        // watchStandInAd() runs after the apply block; containsAll leaves the order and any other
        // events unchecked.
        watchStandInAd()
        assertTrue(events.events.containsAll(listOf("showed", "clicked", "dismissed")))
    }
}
