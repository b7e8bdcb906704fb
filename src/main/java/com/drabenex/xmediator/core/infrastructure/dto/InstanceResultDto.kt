package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.waterfall.entities.result.Instance
import com.google.gson.annotations.SerializedName

/**
 * One waterfall instance as an event reports it: which it was, whether it filled ("loaded"),
 * failed ("failed", with the error) or was not tried ("unused"), how long it took and its eCPM.
 */
internal class InstanceResultDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("result") val result: String,
    @SerializedName("latency") val latency: Long?,
    @SerializedName("ecpm") val ecpm: Float,
    @SerializedName("sub_network") val subNetwork: String?,
    @SerializedName("creative_id") val creativeId: String?,
    @SerializedName("error") val error: String?,
    @SerializedName("notify_params") val notifyParams: Map<String, Any>?,
)

internal fun List<Instance>.toDto(): List<InstanceResultDto> = map { instance ->
    val info = instance.information
    when (instance) {
        is Instance.InstanceInfo -> InstanceResultDto(
            info.id, info.name, "loaded", instance.latency, instance.ecpm,
            instance.subNetwork, instance.creativeId, null, info.notifyParams
        )
        is Instance.InstanceResultLoaded -> InstanceResultDto(
            info.id, info.name, "failed", instance.latency, info.ecpm,
            null, null, instance.error.toString(), info.notifyParams
        )
        is Instance.Unused -> InstanceResultDto(
            info.id, info.name, "unused", null, info.ecpm, null, null, null, info.notifyParams
        )
    }
}
