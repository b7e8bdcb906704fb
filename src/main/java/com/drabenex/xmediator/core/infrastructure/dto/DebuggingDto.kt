package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

/** The debugging suite's choices sent with the init request: A/B groups forced on this device. */
internal data class DebuggingDto(
    @SerializedName("targeted_abs") val targetedABs: List<TargetABDto>,
    @SerializedName("exclude_eps") val excludeEps: Boolean,
)

internal data class TargetABDto(
    @SerializedName("id") val id: Int,
    @SerializedName("group") val group: String,
)
