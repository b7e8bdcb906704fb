/*
 * Gathers client-side and server-side prebid bids for one placement at the same time and combines
 * them into a PrebidBids. run logs a summary of the bidding adapters and then starts both
 * launchers as async children of one coroutineScope, so a failure in either one cancels the other
 * and is rethrown from run. Each launcher filters SdkConfigurationRepository.adapterConfigs by
 * AdapterMode and hands the result to the matching PrebidActions request method.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions.prebid

import com.drabenex.xmediator.core.domain.initialization.entities.AdapterMode
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.prebid.entities.PrebidBids
import com.drabenex.xmediator.core.infrastructure.repositories.SdkConfigurationRepository
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class BiddingCoordinator(
    private val bidder: PrebidActions
) {

    suspend fun run(): PrebidBids = coroutineScope {
        XMediatorLogger.info(Category.prebid) { bidder.instancesSummary() }
        val client = async { ClientBidLauncher(bidder).load() }
        val server = async { ServerBidLauncher(bidder).load() }
        // Both requests are already running, so await order does not change timing; note that
        // PrebidBids takes the server list first and the client list second.
        PrebidBids(server.await(), client.await())
    }

    class ClientBidLauncher(private val actions: PrebidActions) {
        suspend fun load(): List<Partner> {
            // Keeps CLIENT_BIDDING and CLIENT_AGGREGATOR adapters, drops those without a bidConfig
            // and logs a warning for each, then keeps only those whose bidConfig has a key for
            // this placementId.
            val instances = SdkConfigurationRepository.adapterConfigs
                .filter { it.mode == AdapterMode.CLIENT_BIDDING || it.mode == AdapterMode.CLIENT_AGGREGATOR }
                .filter {
                    (it.bidConfig != null).also { isCorrectConfig ->
                        if (!isCorrectConfig) {
                            XMediatorLogger.warning(Category.prebid) { "No bidConfig found for client bidder: ${it.name}" }
                        }
                    }
                }
                .filter { it.bidConfig?.containsKey(actions.placementId) == true }
            return coroutineScope { actions.requestClientBids(instances) }
        }
    }

    class ServerBidLauncher(private val actions: PrebidActions) {
        suspend fun load(): List<Partner> {
            // Server bidders need no bidConfig check; every SERVER_BIDDING adapter is sent.
            val instances = SdkConfigurationRepository.adapterConfigs
                .filter { it.mode == AdapterMode.SERVER_BIDDING }
            return coroutineScope { actions.requestServerBids(instances) }
        }
    }

    companion object {
        /**
         * Reads configuredAdapters and lists only CLIENT_BIDDING and SERVER_BIDDING modes, so
         * aggregator adapters do not appear; adapters A and B give "(unit) Bidding instances
         * [A,B]".
         */
        fun PrebidActions.instancesSummary(): String {
            val configs = SdkConfigurationRepository.configuredAdapters()
                .filter { it.mode == AdapterMode.CLIENT_BIDDING || it.mode == AdapterMode.SERVER_BIDDING }
            val names = configs.joinToString(separator = ",", prefix = "[", postfix = "]") { it.name }
            return "($adUnitId) Bidding instances $names"
        }
    }

}
