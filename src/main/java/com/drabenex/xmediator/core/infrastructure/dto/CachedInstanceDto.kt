package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * A cached instance the waterfall discarded: its id, the eCPM it lost to and the server's notify
 * params for it.
 */
data class CachedInstanceDto(
    @SerializedName("id") val instanceId: String,
    @SerializedName("loss_ecpm") val lossEcpm: Float,
    @SerializedName("notify_params") val notifyParams: Map<String, @JvmSuppressWildcards Any>?,
)
