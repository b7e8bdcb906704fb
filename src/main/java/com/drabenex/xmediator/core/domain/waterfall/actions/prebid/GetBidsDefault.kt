/*
 * Runs the bid auction that comes before a waterfall request. invoke reads the partners, splits
 * them into client and server bidders, and starts one async per bidder inside a coroutineScope, so
 * it returns only after every bid ends. Each bid starts the partner's network, builds its adapter
 * and asks for a bid under withTimeoutOrNull. The resulting Either is logged, mapped to an
 * InstanceError on failure and paired as an InstanceResult with a client or server bid result.
 * Client bids also leave their local params in the shared ObjectCache under a fresh id.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions.prebid

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.api.entities.InstanceInformation
import com.drabenex.xmediator.core.api.entities.InstanceResult
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.AdapterMode
import com.drabenex.xmediator.core.domain.initialization.entities.BidPartner
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.initialization.entities.BidType
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.mediation.CachingMediationNetworkWrapperProvider
import com.drabenex.xmediator.core.domain.mediation.MediationNetworkWrapper
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.toInstanceError
import com.drabenex.xmediator.core.domain.prebid.BidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.ServerBidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.prebid.entities.ClientBid
import com.drabenex.xmediator.core.domain.prebid.entities.ClientBidResult
import com.drabenex.xmediator.core.domain.prebid.entities.PrebidBids
import com.drabenex.xmediator.core.domain.prebid.entities.PrebidSlot
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBid
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidResult
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.infrastructure.repositories.ObjectCache
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The bids taken before one waterfall request of an ad object.
 */
internal fun interface GetBids {
    /**
     * Each call runs a new auction; GetBidsDefault keeps no results between calls.
     */
    suspend operator fun invoke(): BidResult
}

/**
 * Asks the session's bidding partners for their bids, all at once: the client bidders (client
 * bidding and aggregator partners with a bid slot for the placement in their bidConfig) bid on the
 * device, the server bidders give the params the waterfall request carries to the server's auction.
 * Each bidder is started first, like a waterfall network; a bidder that can't be started, built or
 * doesn't answer within the auction timeout comes back as a failed bid, never as an exception.
 */
internal class GetBidsDefault(
    private val placementId: String,
    private val partners: () -> List<Partner>,
    private val auctionTimeout: () -> Long,
    private val bidderAdapterFactory: BidderAdapterFactory,
    private val serverBidderAdapterFactory: ServerBidderAdapterFactory,
    private val cachingMediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider,
    private val localCMPEnrichedConsentRepository: CMPEnrichedConsentRepository,
    private val timeProvider: TimeProvider,
    private val application: Application,
    private val activity: WeakReference<Activity>,
    private val requestId: String,
) : GetBids {

    override suspend fun invoke(): BidResult = coroutineScope {
        val all = partners()
        // Partners are read at each call, so an ad created before the init answer bids with the
        // partners the answer named.
        val clientPartners = all.filter { it.mode == AdapterMode.CLIENT_BIDDING || it.mode == AdapterMode.CLIENT_AGGREGATOR }
            .mapNotNull { partner -> partner.bidSlotFor(placementId)?.let { partner to it } }
        // Server bidders need no bid slot: every SERVER_BIDDING partner is asked, whatever the
        // placement.
        val serverPartners = all.filter { it.mode == AdapterMode.SERVER_BIDDING }
        // With no bidder at all, no auction runs and nothing is logged; for example,
        // CLIENT_BIDDING partners whose bidConfig lacks this placement, with no server partner,
        // give BidResult.NONE.
        if (clientPartners.isEmpty() && serverPartners.isEmpty()) return@coroutineScope BidResult.NONE
        // The log lists the client bidders first, then the server bidders, by name.
        XMediatorLogger.info(Category.prebid) {
            "($requestId) Bidding instances ${(clientPartners.map { it.first } + serverPartners).map { it.name }}"
        }
        // Every client and server bid is started before any is awaited, so all run at once and the
        // auction lasts about as long as its slowest bid, each one capped by the timeout.
        val client = clientPartners.map { (partner, slot) -> async { clientBid(partner, slot) } }
        val server = serverPartners.map { partner -> async { serverBid(partner) } }
        // Awaiting the client list first does not delay the server bids, which are already
        // running.
        val clientResults = client.awaitAll()
        val serverResults = server.awaitAll()
        // PrebidBids takes the server bids first, while the instance results list the client
        // bidders first; each list keeps partner order.
        BidResult(
            PrebidBids(serverResults.map { it.second }, clientResults.map { it.second }),
            clientResults.map { it.first } + serverResults.map { it.first },
        )
    }

    private suspend fun clientBid(partner: Partner, slot: BidSlot): Pair<InstanceResult, ClientBidResult> {
        // Latency starts before the consent read, so it counts that read as well as the timed
        // part.
        val start = timeProvider.nowInMilliseconds()
        // Consent is read outside the timeout, so a slow read lengthens the bid without turning it
        // into a Timeout.
        val consent = consent()
        // The timeout spans starting the network, building the adapter and bidding; with a 2000 ms
        // auction timeout, a network whose start takes 2500 ms gives Timeout, whatever the start
        // would have answered.
        val result: Either<AdapterLoadError, ClientBid> = withTimeoutOrNull(auctionTimeout()) {
            when (val network = startNetwork(partner)) {
                is Either.Error -> network
                is Either.Success -> {
                    // A started network that can't bid on the device gives UnsupportedType rather
                    // than failing the auction.
                    val bidder = network.value.network as? ClientBidderNetwork
                    if (bidder == null) {
                        AdapterLoadError.UnsupportedType.error()
                    } else when (val adapter = bidderAdapterFactory.createBidderAdapter(bidder, slot, consent)) {
                        is Either.Error -> adapter
                        is Either.Success -> when (val bid = adapter.value.getBids()) {
                            is Either.Error -> bid
                            is Either.Success -> {
                                // What the bidder keeps for its ad (e.g. the loaded ad) stays on the
                                // device under a fresh id; the waterfall's load of the won instance
                                // finds it by the id the server sends back in its params.
                                val id = UUID.randomUUID().toString()
                                ObjectCache.cache[id] = bid.value.localParams
                                // serverParams are added after local_params_id, so a server param
                                // with that same key would replace the cache id.
                                ClientBid(bid.value.ecpm, mapOf("local_params_id" to id) + bid.value.serverParams).success()
                            }
                        }
                    }
                }
            }
        } ?: AdapterLoadError.Timeout.error()
        // Latency is taken once the timeout has settled the result, so a timed-out bid shows about
        // the auction timeout plus the consent read.
        val latency = Latency(timeProvider.nowInMilliseconds() - start)
        // The bid result keeps the instance-level error type; the AdapterLoadError form is used
        // only for the log.
        val value: Either<InstanceError, ClientBid> = when (result) {
            is Either.Error -> result.error.toInstanceError().error()
            is Either.Success -> result.value.success()
        }
        logResult(partner, latency, result)
        // The client result keeps the slot, so the bid stays tied to the placement's bid_id.
        val bidResult = ClientBidResult(PrebidSlot(partner.id, partner.name, slot), value, latency)
        // ecpm is passed only for a successful bid; a failed one shows 0 in its
        // InstanceInformation.
        return instanceResult(partner, latency, value, (result as? Either.Success)?.value?.ecpm) to bidResult
    }

    /**
     * Built like clientBid, but without the consent read and the ObjectCache step; a server bid
     * carries no price here, so its instance result shows ecpm 0.
     */
    private suspend fun serverBid(partner: Partner): Pair<InstanceResult, ServerBidResult> {
        val start = timeProvider.nowInMilliseconds()
        val result: Either<AdapterLoadError, ServerBid> = withTimeoutOrNull(auctionTimeout()) {
            when (val network = startNetwork(partner)) {
                is Either.Error -> network
                is Either.Success -> {
                    // Here the started network must be a ServerBidderNetwork; otherwise the bid
                    // fails with UnsupportedType.
                    val bidder = network.value.network as? ServerBidderNetwork
                    if (bidder == null) {
                        AdapterLoadError.UnsupportedType.error()
                    } else when (val adapter = serverBidderAdapterFactory.createServerBidderAdapter(bidder)) {
                        is Either.Error -> adapter
                        is Either.Success -> when (val params = adapter.value.getServerParams()) {
                            is Either.Error -> params
                            is Either.Success -> ServerBid(params.value.serverParams).success()
                        }
                    }
                }
            }
        } ?: AdapterLoadError.Timeout.error()
        // As with client bids, latency covers the network start, the adapter and the params, and
        // ends at the timeout at most.
        val latency = Latency(timeProvider.nowInMilliseconds() - start)
        val value: Either<InstanceError, ServerBid> = when (result) {
            is Either.Error -> result.error.toInstanceError().error()
            is Either.Success -> result.value.success()
        }
        logResult(partner, latency, result)
        // The server result names only the partner; no slot is involved.
        val bidResult = ServerBidResult(ServerBidConfiguration(partner.id, partner.name), value, latency)
        return instanceResult(partner, latency, value, null) to bidResult
    }

    /** The partner's network, started once with the partner's params (as a waterfall network is). */
    private suspend fun startNetwork(partner: Partner): Either<AdapterLoadError, MediationNetworkWrapper> =
        when (val wrapper = cachingMediationNetworkWrapperProvider.get(partner.classname)) {
            is Either.Error -> wrapper
            is Either.Success -> when (val started = wrapper.value.initialize(partner.name, partner.params, application, activity)) {
                is Either.Error -> started
                is Either.Success -> wrapper
            }
        }

    /**
     * Builds the consent the client bidder adapter gets: each CMP string goes under its IAB key
     * only when present, so with neither string the map is empty.
     */
    private suspend fun consent(): ConsentConfiguration {
        val consent = localCMPEnrichedConsentRepository.get()
        val cmpData = HashMap<String, Any>()
        consent.consentString?.let { cmpData["IABTCF_TCString"] = it }
        consent.usPrivacyString?.let { cmpData["IABUSPrivacy_String"] = it }
        return ConsentConfiguration(
            consent.consentInformation.hasUserConsent,
            consent.consentInformation.doNotSell,
            cmpData,
            consent.consentInformation.isChildDirected,
            consent.economicArea,
        )
    }

    /**
     * A null ecpm becomes 0f, both in the InstanceInformation and in the Success; Failure carries
     * the InstanceError.
     */
    private fun instanceResult(partner: Partner, latency: Latency, value: Either<InstanceError, *>, ecpm: Float?): InstanceResult {
        val information = InstanceInformation(partner.id, partner.name, partner.classname, ecpm ?: 0f)
        return when (value) {
            is Either.Error -> InstanceResult.Failure(information, latency.millis, value.error, null)
            is Either.Success -> InstanceResult.Success(information, latency.millis, null, null, ecpm ?: 0f, null, null, null)
        }
    }

    /**
     * Logs the AdapterLoadError as it was raised, together with the bid's latency.
     */
    private fun logResult(partner: Partner, latency: Latency, result: Either<AdapterLoadError, *>) {
        XMediatorLogger.info(Category.prebid) {
            when (result) {
                is Either.Success -> "($requestId) (pid:${partner.id}) ${partner.name}: bid in $latency ms"
                is Either.Error -> "($requestId) (pid:${partner.id}) ${partner.name}: failed in $latency ms with error ${result.error}"
            }
        }
    }

    companion object {
        /**
         * Gives GetBidsDefault lambdas, so the partners and the auction timeout are read from
         * SdkConfigurationRepository at each auction rather than fixed at creation.
         */
        fun create(
            placementId: String,
            sessionParamsRepository: SessionParamsRepositoryDefault,
            bidderAdapterFactory: BidderAdapterFactory,
            serverBidderAdapterFactory: ServerBidderAdapterFactory,
            cachingMediationNetworkWrapperProvider: CachingMediationNetworkWrapperProvider,
            localCMPEnrichedConsentRepository: CMPEnrichedConsentRepository,
            timeProvider: TimeProvider,
            application: Application,
            activity: WeakReference<Activity>,
            requestId: String,
        ) = GetBidsDefault(
            placementId = placementId,
            partners = { sessionParamsRepository.partners },
            auctionTimeout = { SdkConfigurationRepository.timeouts.auctionTimeout },
            bidderAdapterFactory = bidderAdapterFactory,
            serverBidderAdapterFactory = serverBidderAdapterFactory,
            cachingMediationNetworkWrapperProvider = cachingMediationNetworkWrapperProvider,
            localCMPEnrichedConsentRepository = localCMPEnrichedConsentRepository,
            timeProvider = timeProvider,
            application = application,
            activity = activity,
            requestId = requestId,
        )

        /** The partners the init answer named (SessionParamsRepositoryDefault.setPartners). */
        private val SessionParamsRepositoryDefault.partners: List<Partner>
            get() = SdkConfigurationRepository.adapterConfigs

        /**
         * A partner's bid slot for a placement: its bidConfig maps placement ids to slots as the init
         * answer sends them (bid_id, ad_type, optional bid_type and partners); none for a placement it
         * doesn't bid on.
         */
        internal fun Partner.bidSlotFor(placementId: String): BidSlot? {
            // A slot that is missing or not a map, a bid_id that is not a string, or an ad_type
            // that fromName doesn't know makes the partner skip this placement; for example,
            // ad_type "Banner" still matches BANNER because case is ignored.
            val slot = bidConfig?.get(placementId) as? Map<*, *> ?: return null
            val bidId = slot["bid_id"] as? String ?: return null
            val adType = (slot["ad_type"] as? String)?.let { AdType.fromName(it) } ?: return null
            // bid_type and partners stay optional; partner entries that are not maps are dropped,
            // and a missing id or name becomes the text "null" through toString.
            return BidSlot(
                bidID = bidId,
                adType = adType,
                bidType = (slot["bid_type"] as? String)?.let { BidType.parse(it) },
                bidPartners = (slot["partners"] as? List<*>)?.mapNotNull { partner ->
                    (partner as? Map<*, *>)?.let { BidPartner(it["id"].toString(), it["name"].toString()) }
                },
            )
        }
    }
}
