package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * The ad opportunities of a placement, as an impression event reports them: how many times the ad
 * was ready, capped or asked for in all, and for how long it was ready or capped (milliseconds).
 */
class OpportunityDTO(
    @SerializedName("ready") val ready: Int,
    @SerializedName("capped") val capped: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("time_ready") val timeReady: Long?,
    @SerializedName("time_capped") val timeCapped: Long?,
)
