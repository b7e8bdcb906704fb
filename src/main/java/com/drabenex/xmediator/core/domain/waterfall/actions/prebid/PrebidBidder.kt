/*
 * Runs a single client-side bid for one partner and returns it as a ClientBidResult holding the
 * slot, the bid or error, and a latency. requestBid reads a fresh consent snapshot, asks
 * BidderAdapterFactory for an adapter, times its getBids call with the injected Clock, and
 * converts the response through toBidResult. On success the adapter's local params are put in
 * ObjectCache under a random UUID, and only that id is sent along with the server params. If the
 * factory fails, no bid is attempted and the full loadTimeout is reported as latency. The message
 * helpers prefix every log line with instanceName and the partner id.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions.prebid

import android.app.Application
import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.consent.ConsentSnapshotProvider
import com.drabenex.xmediator.core.domain.core.Clock
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.getValue
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterLoader
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.toInstanceError
import com.drabenex.xmediator.core.domain.prebid.BidderAdapterFactory
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.domain.prebid.entities.ClientBid
import com.drabenex.xmediator.core.domain.prebid.entities.ClientBidResult
import com.drabenex.xmediator.core.domain.prebid.entities.PrebidSlot
import com.drabenex.xmediator.core.infrastructure.repositories.ObjectCache
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.domain.context.ActivityProvider
import java.util.UUID

internal class PrebidBidder(
    private val placementId: String,
    private val mediation: MediationAdapterLoader,
    private val bidderFactory: BidderAdapterFactory,
    private val consentRepository: ConsentSnapshotProvider,
    private val clock: Clock,
    private val application: Application,
    private val instanceName: String,
    private val activityProvider: ActivityProvider,
) {

    suspend fun requestBid(instance: ClientBidderNetwork, bidSlot: BidSlot, bidConfig: Partner, loadTimeout: Long): ClientBidResult {
        // The snapshot is loaded on every call, so each bid uses the consent state at request
        // time.
        val snapshot = consentRepository.loadSnapshot()

        val consent = ConsentConfiguration(
            snapshot.settings.hasUserConsent,
            snapshot.settings.doNotSell,
            snapshot.data,
            snapshot.settings.isChildDirected,
            null
        )

        // Adapter creation can fail on its own; only the Success branch ever calls getBids.
        return when (val loader = bidderFactory.create(instance, bidSlot, consent)) {
            is Either.Success -> {
                XMediatorLogger.info(Category.prebid) { instanceMessage(bidConfig) }
                XMediatorLogger.debug(Category.prebid) { startMessage(bidConfig) }
                // The timer covers only getBids, not consent loading, adapter creation or logging.
                val bidStartTime = clock.now()
                val result = loader.value.getBids()
                val duration = clock.now() - bidStartTime

                val bidResult = result.toBidResult(bidConfig)
                // The reported latency is the measured getBids duration. For example, a 300 ms bid
                // reports 300.
                val myTotalLatency = Latency(duration)
                // Falls back to the partner name when getValue yields null, so PrebidSlot always
                // gets a tracking name.
                val trackName = result.getValue()?.trackName ?: bidConfig.name
                XMediatorLogger.info(Category.prebid) { successMessage(bidConfig, myTotalLatency, trackName) }
                ClientBidResult(PrebidSlot(bidConfig.id, trackName, bidSlot), bidResult, myTotalLatency)
            }
            is Either.Error -> {
                // No time is measured here; with loadTimeout 5000 the result reports 5000 even if
                // creation failed at once.
                XMediatorLogger.warning(Category.prebid) { errorMessage(bidConfig, loader) }
                ClientBidResult(
                    PrebidSlot(bidConfig.id, bidConfig.name, bidSlot),
                    error(loader.error.toInstanceError()),
                    Latency(loadTimeout)
                )
            }
        }
    }

    /**
     * Maps a getBids outcome to the bid form used by the waterfall, converting adapter errors to
     * InstanceError.
     */
    private fun Either<AdapterLoadError, BidderAdapterResponse>.toBidResult(instance: Partner): Either<InstanceError, ClientBid> {
        return when (this) {
            is Either.Success -> {
                XMediatorLogger.info(Category.prebid) { cpmSuccessMessage(instance, this) }
                val localParams = value.localParams
                // Local params stay in memory; only their generated id travels with the server params
                val id = UUID.randomUUID().toString().also {
                    ObjectCache.localParamsById.put(it, localParams)
                }
                // The generated id comes first in the map, so a "local_params_id" key inside
                // serverParams would override it, because with Map plus the right-hand entries
                // win.
                success(ClientBid(value.ecpm, mapOf("local_params_id" to id) + value.serverParams))
            }
            is Either.Error -> {
                // The converted error is logged and returned as the failed bid.
                val instanceError = error.toInstanceError()
                XMediatorLogger.info(Category.prebid) { failureMessage(instance, instanceError) }
                error(instanceError)
            }
        }
    }

    private fun instanceMessage(instance: Partner) =
        "($instanceName) (pid:${instance.id}) $instance"

    /**
     * Called only from the Success branch of toBidResult, and the cast depends on that.
     */
    private fun cpmSuccessMessage(instance: Partner, bidResult: Either<AdapterLoadError, BidderAdapterResponse>) =
        "($instanceName) (pid:${instance.id}) Success with CPM ${(bidResult as Either.Success).value.ecpm}"

    private fun startMessage(instance: Partner) =
        "($instanceName) (pid:${instance.id}) Starting bidding with partner ${instance.name}"

    /**
     * The Latency value is printed through its own string form, followed by "ms".
     */
    private fun successMessage(instance: Partner, duration: Latency, trackName: String?) =
        "($instanceName) (pid:${instance.id}) Bidding success in $duration ms with tracking name $trackName"

    /**
     * Called only from the Error branch of requestBid, and the cast depends on that.
     */
    private fun errorMessage(instance: Partner, adLoadError: Either<AdapterLoadError, BidderAdapter>) =
        "($instanceName) (pid:${instance.id}) $instance failed with error ${(adLoadError as Either.Error).error}"

    private fun failureMessage(instance: Partner, instanceError: InstanceError) =
        "($instanceName) (pid:${instance.id}) Failure with error $instanceError"
}
