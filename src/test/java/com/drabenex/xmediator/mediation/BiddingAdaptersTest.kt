package com.drabenex.xmediator.mediation

import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.activity
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.failing
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.watchStandInAd
import com.drabenex.xmediator.mediation.fairbid.adapter.bidder.FairBidBannerBidderAdapterV2
import com.drabenex.xmediator.mediation.fairbid.adapter.bidder.FairBidInterstitialBidderAdapter
import com.drabenex.xmediator.mediation.fairbid.adapter.mediation.FairBidInterstitialAdapter
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidInitParams
import com.drabenex.xmediator.mediation.fairbid.domain.entities.FairBidLoadParams
import com.drabenex.xmediator.mediation.fairbid.utils.InitUtils
import com.drabenex.xmediator.mediation.google_ads.AdRequestResolver
import com.drabenex.xmediator.mediation.google_ads.clientbidding.EcpmCalculator
import com.drabenex.xmediator.mediation.google_ads.clientbidding.GoogleAdsInterstitialBiddableAd
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.stack.adapter.bidder.StackVideoBidderAdapter
import com.drabenex.xmediator.core.domain.core.success
import com.fyber.fairbid.ads.FairBid
import com.google.android.gms.ads.AdRequest
import com.drabenex.xmediator.mediation.stack.adapter.mediation.StackRewardedAdapter
import io.bidmachine.rewarded.RewardedRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A network's bidder wins (or loses) the auction through its stand-in, and the won ad is the one its adapter shows. */
@RunWith(RobolectricTestRunner::class)
class BiddingAdaptersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val consent = ConsentConfiguration(true, false, null, false, null)

    private fun bid(bidder: BidderAdapter): Either<AdapterLoadError, BidderAdapterResponse>? {
        var result: Either<AdapterLoadError, BidderAdapterResponse>? = null
        CoroutineScope(Dispatchers.Unconfined).launch { result = bidder.getBids() }
        idle()
        return result
    }

    @Test
    fun fairBidStartsThenItsInterstitialWinsTheAuctionAndItsAdapterShowsTheAd() {
        // The cast works as an assertion that the params parsed; a parse error fails the test with
        // a ClassCastException.
        val initParams = (FairBidInitParams.createFrom(mapOf("app_id" to "fairbid-app")) as Either.Success).value
        var started: Either<AdapterLoadError, Unit>? = null
        // Mediation start needs an activity and is run in the same way as bid().
        CoroutineScope(Dispatchers.Unconfined).launch { started = InitUtils.startMediation(initParams, initParams.consent, activity()) }
        idle()
        assertEquals(Either.Success(Unit), started)
        val bidder = FairBidInterstitialBidderAdapter(BidderConfiguration(BidSlot("placement-1", AdType.INTERSTITIAL), consent))
        // A failing FairBid request is mapped to RequestFailed with errorName "other".
        failing("fairbid") { assertEquals(Either.Error(AdapterLoadError.RequestFailed(errorName = "other")), bid(bidder)) }

        // Once the network is no longer failing, the same bidder wins with an eCPM of 1.0.
        val won = bid(bidder) as Either.Success
        assertEquals(1.0f, won.value.ecpm)
        val params = (FairBidLoadParams.createFrom(mapOf("placement_id" to "placement-1")) as Either.Success).value
        // The load params name the same placement the bid was made for, placement-1.
        val adapter = FairBidInterstitialAdapter(params, "xifa")
        val events = AdapterEvents()
        adapter.loadListener = events; adapter.showListener = events
        adapter.load()
        adapter.show(activity()); watchStandInAd()
        // For FairBid the expected sequence has no "impression", unlike Stack and Google.
        assertEquals(listOf("loaded", "showed", "clicked", "dismissed"), events.events)
    }

    /** FairBid has no banner of the slot to give (it hasn't started, or its activity is gone): the bid fails. */
    @Test
    fun aFairBidBannerBidWithNoBannerAvailableFails() {
        // Clears FairBid's static startedActivity through reflection, so the banner bidder finds
        // no started activity.
        FairBid::class.java.getDeclaredField("startedActivity").apply { isAccessible = true }.set(null, null)
        val bidder = FairBidBannerBidderAdapterV2(BannerBidderConfiguration(BidSlot("banner-1", AdType.BANNER), consent, BannerSize.Phone), activity())
        assertEquals(Either.Error(AdapterLoadError.RequestFailed(reason = "No banner available")), bid(bidder))
    }

    @Test
    fun stackRewardedShowsTheRequestThatWonTheAuction() {
        val bidder = StackVideoBidderAdapter(BidSlot("stack-slot", AdType.REWARDED), app, consent)
        val won = bid(bidder) as Either.Success
        // The winning bid's local params carry the RewardedRequest under REW_REQUEST_KEY, and the
        // adapter is built from that exact request; the cast fails if the key is missing.
        val adapter = StackRewardedAdapter(won.value.localParams[StackVideoBidderAdapter.REW_REQUEST_KEY] as RewardedRequest, app)
        val events = AdapterEvents()
        adapter.loadListener = events; adapter.showListener = events; adapter.rewardListener = events
        adapter.load(); idle()
        adapter.show(activity()); watchStandInAd()
        // For Stack the reward arrives after the click and before the dismiss.
        assertEquals(listOf("loaded", "showed", "impression", "clicked", "reward", "dismissed"), events.events)
    }

    /** The eCPM of a Google ad is read from the real SDK's internals, which the stand-in doesn't have: its bids fail. */
    @Test
    fun aGoogleBidKeepsGooglesNoFillCodeAndFailsWithoutAPriceWhileItsAdStillShows() {
        val logger = GoogleLogger()
        // The resolver hands its callback a successful AdRequest as soon as it is asked.
        val request = AdRequestResolver { it(success(AdRequest.Builder().build())) }
        // Built with no cache; the same object is both the bidder and the adapter shown below.
        val ad = GoogleAdsInterstitialBiddableAd(app, BidSlot("google-i", AdType.INTERSTITIAL), request, logger, EcpmCalculator(logger), cache = null)
        // While "google" is failing, the bid keeps Google's no-fill code 3 and its "No fill."
        // message.
        assertEquals(Either.Error(AdapterLoadError.RequestFailed(3, reason = "No fill.")), failing("google") { bid(ad) })
        // With the network working the ad loads, so the bid fails on the missing price instead,
        // with code 100002.
        assertEquals(Either.Error(AdapterLoadError.RequestFailed(100002, reason = "Could not estimate ecpm for ad.")), bid(ad))

        val events = AdapterEvents()
        ad.loadListener = events; ad.showListener = events
        // The ad is loaded and shown even though both bids failed, and it reports the full
        // sequence through to the dismiss.
        ad.load()
        ad.show(activity()); watchStandInAd()
        assertEquals(listOf("loaded", "showed", "impression", "clicked", "dismissed"), events.events)
    }
}
