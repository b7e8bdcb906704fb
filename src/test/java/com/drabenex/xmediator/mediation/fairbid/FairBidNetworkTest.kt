/*
 * Starts XMediatorFairBidMediationNetwork with an app_id before each test, then runs it through
 * StandInWaterfall three ways. A banner is won through a bid, a rewarded placement with no fill
 * gives way to Yandex, and an interstitial placement loads on its own. Suspending network calls
 * run on an unconfined coroutine followed by idle(), with results read from variables the
 * coroutine sets.
 */
package com.drabenex.xmediator.mediation.fairbid

import android.view.ViewGroup
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.mediation.AdapterEvents
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.activity
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.failing
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import com.drabenex.xmediator.mediation.StandInWaterfall
import com.drabenex.xmediator.mediation.yandex.XMediatorYandexMediationNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** The FairBid network class through the SDK's waterfall over the stand-in FairBid SDK. */
@RunWith(RobolectricTestRunner::class)
class FairBidNetworkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val fairBid = XMediatorFairBidMediationNetwork()
    /**
     * activity() is called once per test instance, and this same activity is handed to initialize.
     */
    private val activity = activity()

    @Before
    fun startFairBid() {
        var started: Either<AdapterLoadError, Unit>? = null
        // started stays null if initialize is unfinished when idle() returns, which fails the
        // assertion just as an Error would.
        CoroutineScope(Dispatchers.Unconfined).launch { started = fairBid.initialize(mapOf("app_id" to "fairbid-app"), app, WeakReference(activity)) }
        idle()
        assertEquals(Either.Success(Unit), started)
    }

    @Test
    fun theBannerThatWonItsBidIsTheOneTheWaterfallShows() {
        var bid: Either<AdapterLoadError, BidderAdapterResponse>? = null
        val slot = BannerBidderConfiguration(BidSlot("banner-1", AdType.BANNER), ConsentConfiguration(true, false, null, null, null), BannerSize.Phone)
        CoroutineScope(Dispatchers.Unconfined).launch { bid = (fairBid.createBannerBidderAdapter(slot) as Either.Success).value.getBids() }
        idle()
        // The cast throws if the bid came back as an Error, or as null because getBids had not
        // finished.
        val won = (bid as Either.Success).value
        assertEquals(1.0f, won.ecpm)

        // The bid's localParams become the FairBid instance's params, so the banner the waterfall
        // loads is built from the bid result.
        val banner = StandInWaterfall(AdType.BANNER, mapOf("FairBid" to fairBid)).run("FairBid" to won.localParams)
            .successAdapterResult!!.adapter as BannerAdapter
        val events = AdapterEvents()
        banner.showListener = events
        (banner.view as ViewGroup).getChildAt(0).performClick()
        assertEquals(listOf("clicked"), events.events)
    }

    @Test
    fun aFairBidPlacementWithoutFillMakesTheWaterfallGoOn() {
        val networks = mapOf("FairBid" to fairBid, "Yandex" to XMediatorYandexMediationNetwork())
        // Inside failing("fairbid"), the rewarded FairBid instance has no fill, so Yandex, listed
        // second, wins.
        val run = failing("fairbid") {
            StandInWaterfall(AdType.REWARDED, networks).run("FairBid" to mapOf("placement_id" to "rewarded-1"), "Yandex" to mapOf("ad_unit_id" to "y-r"))
        }
        assertEquals("Yandex", run.instanceSuccess?.information?.name)
    }

    @Test
    fun aFairBidPlacementOfTheWaterfallRequestsItsAdAndLoads() {
        // A single instance given only a placement_id and no bid params loads and is reported as
        // the winner.
        val run = StandInWaterfall(AdType.INTERSTITIAL, mapOf("FairBid" to fairBid)).run("FairBid" to mapOf("placement_id" to "interstitial-1"))
        assertEquals("FairBid", run.instanceSuccess?.information?.name)
    }
}
