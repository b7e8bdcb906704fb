/*
 * Runs GetBidsDefault for placement-1 against partners placed on the shared
 * SessionParamsRepositoryDefault. It checks which partner bid, the bid slot and ecpm that came
 * back, and how a failing bidder is reported. bids() wires the same caching network provider used
 * by the waterfall tests, so StartedNetworks records each network started before it bids. The bid
 * call runs off the test thread while the main looper is pumped. The failure case repeats the call
 * under AdapterEvents.failing, and the finally block clears the partners because the repository is
 * a shared object.
 */
package com.drabenex.xmediator.core.domain.waterfall

import com.drabenex.xmediator.core.api.entities.InstanceResult
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsent
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.UptimeClockTimeProvider
import com.drabenex.xmediator.core.domain.initialization.entities.AdapterMode
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.MediationNetworkWrapperFactory
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.GetBidsDefault
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.infrastructure.prebid.InterstitialPrebidAdapterProvider
import com.drabenex.xmediator.core.infrastructure.prebid.InterstitialServerBidderAdapterFactory
import com.drabenex.xmediator.core.infrastructure.providers.AdapterLoader as AdapterClassLoader
import com.drabenex.xmediator.core.infrastructure.repositories.ObjectCache
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.mediation.AdapterEvents
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.failing
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * Before a waterfall request the session's client bidders (the partners of the init answer) bid for
 * the placement's slot through their networks; the bids the request carries are theirs.
 */
@RunWith(RobolectricTestRunner::class)
class PrebidBidsTest {
    /**
     * Shared by both bids() calls in the test; the start-order check runs before the second call
     * adds to it.
     */
    private val stats = StartedNetworks()

    /**
     * Each partner gets one bid slot keyed by placementId, with bid_id "fairbid-" + placementId,
     * and runs in CLIENT_BIDDING mode.
     */
    private fun fairBid(id: String, placementId: String) = Partner(
        id, "FairBid", "com.drabenex.xmediator.mediation.fairbid.XMediatorFairBidMediationNetwork",
        mapOf("app_id" to "fairbid-app"),
        linkedMapOf(placementId to mapOf("bid_id" to "fairbid-$placementId", "ad_type" to "interstitial")),
        5_000, false, AdapterMode.CLIENT_BIDDING,
    )

    /**
     * Builds a new provider and a new GetBidsDefault on every call, so the failing run does not
     * reuse network wrappers cached by the first run.
     */
    private fun bids(): BidResult {
        val consent = object : CMPEnrichedConsentRepository { override suspend fun get() = CMPEnrichedConsent() }
        val networks = CachingMediationNetworkWrapperProvider(
            AdapterClassLoader(), MediationNetworkWrapperFactory(CoroutineDispatchers(), stats, consent, UptimeClockTimeProvider()),
        )
        val getBids = GetBidsDefault.create(
            "placement-1", SessionParamsRepositoryDefault, InterstitialPrebidAdapterProvider(), InterstitialServerBidderAdapterFactory(),
            networks, consent, UptimeClockTimeProvider(), RuntimeEnvironment.getApplication(), WeakReference(AdapterEvents.activity()), "req-1",
        )
        // Same pattern as the waterfall test: run off the test thread, pump the main looper every
        // 5 ms until done, then await the finished result.
        val run = GlobalScope.async(Dispatchers.Default) { getBids() }
        while (!run.isCompleted) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        return runBlocking { run.await() }
    }

    @Test
    fun theClientBidderOfThePlacementBidsAndAFailingOneComesBackAsAFailedBid() {
        // fb-1 holds a slot for placement-1 and fb-2 only for other-placement, so only fb-1 is
        // expected to be asked.
        SessionParamsRepositoryDefault.setPartners(listOf(fairBid("fb-1", "placement-1"), fairBid("fb-2", "other-placement")))
        try {
            val result = bids()

            // Only the partner with a slot for this placement was asked, after its network started.
            assertEquals(listOf("FairBid"), stats.started)
            val bid = result.prebidBids.slots.single()
            // Traced from fairBid("fb-1", "placement-1"): "fairbid-" + "placement-1".
            assertEquals("fairbid-placement-1", bid.configuration.bidSlot.bidID)
            val won = (bid.value as Either.Success).value
            assertEquals(1.0f, won.ecpm)
            // What the bidder keeps for its ad stays on the device under the id the request sends.
            assertTrue(ObjectCache.cache.containsKey(won.params["local_params_id"]))
            // The instance results carry one entry per partner asked, identified by partner id.
            assertEquals(listOf("fb-1"), result.instanceResults.map { it.instance.id })
            assertTrue(result.instanceResults.single() is InstanceResult.Success)

            // The failed bidder is still reported: as an Either.Error slot and an
            // InstanceResult.Failure, rather than being dropped.
            val failed = failing("fairbid") { bids() }
            assertTrue(failed.prebidBids.slots.single().value is Either.Error)
            assertTrue(failed.instanceResults.single() is InstanceResult.Failure)
        } finally {
            // Runs even if an assertion throws, so later tests start with no partners.
            SessionParamsRepositoryDefault.setPartners(emptyList())
        }
    }
}
