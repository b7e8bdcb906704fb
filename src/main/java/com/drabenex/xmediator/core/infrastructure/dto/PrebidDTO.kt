/*
 * Flattens one prebid outcome, either a server bid or a client bid, into a single Gson record for
 * reporting. Each factory checks the result's Either. A success supplies params, plus ecpm for
 * client bids. An error leaves params empty and puts the error's toString into error.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.prebid.entities.ClientBidResult
import com.drabenex.xmediator.core.domain.prebid.entities.ServerBidResult
import com.google.gson.annotations.SerializedName

import java.util.Locale

internal data class PrebidDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("ecpm")
    val ecpm: Float?,
    @SerializedName("params")
    val params: Map<String, Any?>,
    @SerializedName("latency")
    val latency: Long?,
    @SerializedName("error")
    val error: String?,
) {

    companion object {
        /**
         * Server results carry no type, ecpm or latency, so those three keys are always null here.
         * The id is the bidder id.
         */
        fun from(serverResult: ServerBidResult): PrebidDTO =
            PrebidDTO(
                id = serverResult.configuration.bidderId,
                type = null,
                ecpm = null,
                latency = null,

                params = when (val value = serverResult.value) {
                    is Either.Success -> value.value.params
                    is Either.Error -> mapOf()
                },
                error = when (val value = serverResult.value) {
                    is Either.Success -> null
                    is Either.Error -> value.error.toString()
                },
            )

        /**
         * Client results use the ad unit id as id and report latency in milliseconds whether the
         * bid succeeded or failed. The bid type name is lowercased with Locale.US so the text does
         * not change with the device locale. A null bid type gives a null type.
         */
        fun from(clientResult: ClientBidResult): PrebidDTO =
            PrebidDTO(
                id = clientResult.configuration.adUnitId,
                type = clientResult.configuration.bidSlot.bidType?.name?.lowercase(Locale.US),
                latency = clientResult.latency.inMilliseconds(),

                ecpm = when (val value = clientResult.value) {
                    is Either.Success -> value.value.ecpm
                    is Either.Error -> null
                },
                params = when (val value = clientResult.value) {
                    is Either.Success -> value.value.params
                    is Either.Error -> mapOf()
                },
                error = when (val value = clientResult.value) {
                    is Either.Success -> null
                    is Either.Error -> value.error.toString()
                },
            )
    }
}
