/*
 * Turns a mediation partner into a server-bidding candidate and then asks that candidate's prebid
 * adapter for server bid parameters. Callers first use loadServerBidWrapper, which loads and
 * initializes the partner's mediation adapter and records how long initialization took. Callers
 * then pass the resulting ServerBidWrapper to requestServerBid. That step times the params
 * request, converts the adapter result into a ServerBid or an InstanceError, and reports a latency
 * that includes the stored init time. Every log line is prefixed with mediatorId and the partner
 * id.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions.prebid

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.domain.core.Clock2
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.Latency
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationSettings
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.mediation.MediationAdapterLoader
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.toInstanceError
import com.drabenex.xmediator.core.domain.prebid.PrebidConfig
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBid
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidResult
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidderAdapterResponse
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidderConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.bid.ServerBidWrapper
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.domain.context.ActivityProvider
import java.lang.ref.WeakReference

internal class ServerBidParamsLoader(
    private val mediationRepository: MediationAdapterLoader,
    private val clock: Clock2,
    private val application: Application,
    private val mediatorId: String,
    private val serverBidderProvider: PrebidConfig,
    private val activityProvider: ActivityProvider
) {
    //region Public

    suspend fun loadServerBidWrapper(partner: Partner): ServerBidWrapper? {
        val adapter = mediationRepository.loadAdapter(partner.classname)
        // A failed adapter load yields null, and its AdapterLoadError is dropped here.
        if (adapter !is Either.Success) return null
        val mediation = adapter.value
        // The initialization result is not inspected; only the time it took and the network type are used.
        val (initTime, _) = clock.measureElapsedTime {
            mediation.initialize(
                InitializationSettings(partner.classname, partner.name, partner.params),
                application,
                weakActivityProvider
            )
        }
        val network = mediation.network
        // Initialization has already run even when this returns null because the network is not a
        // ServerBidderNetwork.
        return if (network is ServerBidderNetwork) ServerBidWrapper(partner, network, initTime.millis) else null
    }

    suspend fun requestServerBid(bidWrapper: ServerBidWrapper): ServerBidResult? {
        // The prebid adapter is looked up again on every request, using the network captured in
        // the wrapper.
        val adapter = serverBidderProvider.getAdapter(bidWrapper.serverBidderNetwork)
        return when (adapter) {
            is Either.Success -> {
                val partner = bidWrapper.partner
                XMediatorLogger.info(Category.prebid) { startMessage(partner) }
                XMediatorLogger.debug(Category.prebid) { instanceMessage(partner) }
                // Only getServerParams is timed here; init time from the wrapper is added later.
                val (latency, result) = clock.measureElapsedTime { adapter.value.getServerParams() }
                XMediatorLogger.info(Category.prebid) { paramsResolvedMessage(partner, latency) }

                // toServerParamsResult logs success or failure at info level, and a failure is
                // logged again below as a warning.
                val serverParams = toServerParamsResult(partner, result)
                val serverBidder = ServerBidderConfiguration(name = bidWrapper.partner.name, id = bidWrapper.partner.id)
                val serverBidResult = when (serverParams) {
                    is Either.Error -> {
                        XMediatorLogger.warning(Category.prebid) { bidFailureMessage(bidWrapper, serverParams.error) }
                        // The error is rewrapped so the Success type changes from ServerBid to the
                        // shape ServerBidResult expects.
                        Either.Error(serverParams.error)
                    }
                    is Either.Success -> serverParams.value.success()
                }
                ServerBidResult(
                    serverBidder,
                    serverBidResult,
                    Latency(latency.millis + bidWrapper.initTime)
                )
            }
            is Either.Error -> ServerBidResult(
                serverBidderConfiguration = ServerBidderConfiguration(name = bidWrapper.partner.name, id = bidWrapper.partner.id),
                serverBidResult = AdapterLoadError.InvalidConfiguration.toInstanceError().error(),
                latency = Latency(bidWrapper.initTime)
            )
        }
    }

    //endregion

    //region Private

    private val weakActivityProvider: WeakReference<Activity?>
        get() {
            // Builds a new WeakReference from the provider on each read, and it may hold null if
            // no Activity is available.
            return WeakReference<Activity?>(activityProvider.provide())
        }

    private inline fun <T> Clock2.measureElapsedTime(block: () -> T): Pair<Latency, T> {
        val start = now()
        val result = block()
        // Elapsed time is the difference of two now() readings taken around block.
        return Pair(Latency(now() - start), result)
    }

    /**
     * Maps the adapter's result to the prebid domain: success becomes a ServerBid built from
     * serverParams, and an AdapterLoadError becomes an InstanceError.
     */
    private fun toServerParamsResult(
        partner: Partner,
        result: Either<AdapterLoadError, ServerBidderAdapterResponse>
    ): Either<InstanceError, ServerBid> =
        when (result) {
            is Either.Success -> {
                XMediatorLogger.info(Category.prebid) { successMessage(partner) }
                XMediatorLogger.debug(Category.prebid) { successWithParamsMessage(partner, result) }
                ServerBid(result.value.serverParams).success()
            }
            is Either.Error -> {
                val instanceError = result.error.toInstanceError()
                XMediatorLogger.info(Category.prebid) { failureWithErrorMessage(partner, instanceError) }
                instanceError.error()
            }
        }

    private fun paramsResolvedMessage(partner: Partner, latency: Latency) =
        "(${mediatorId}) (pid:${partner.id}) took $latency ms to resolve params"

    private fun failureWithErrorMessage(partner: Partner, instanceError: InstanceError) =
        "(${mediatorId}) (pid:${partner.id}) ${partner.name}: Failure with error $instanceError"

    /**
     * Writes the raw server params into the debug log.
     */
    private fun successWithParamsMessage(
        partner: Partner,
        result: Either.Success<ServerBidderAdapterResponse>
    ) =
        "(${mediatorId}) (pid:${partner.id}) ${partner.name}: Success with params: ${result.value.serverParams}"

    private fun bidFailureMessage(
        bidWrapper: ServerBidWrapper,
        error: InstanceError
    ) =
        "(${mediatorId}) (pid:${bidWrapper.partner.id}) Failed to get server bid params. Error: ${error.message}"

    private fun successMessage(
        partner: Partner
    ) = "(${mediatorId}) (pid:${partner.id}) ${partner.name}: Success getting bid params"

    private fun startMessage(
        partner: Partner
    ) = "(${mediatorId}) (pid:${partner.id}) Starting retrieving server bidding params with partner ${partner.name}"

    /**
     * Relies on Partner's toString to show the whole partner in debug output.
     */
    private fun instanceMessage(partner: Partner) = "(${mediatorId}) (pid:${partner.id}) $partner"

    //endregion
}
