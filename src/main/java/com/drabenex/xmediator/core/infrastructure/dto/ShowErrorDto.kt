package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * A show of a fullscreen ad as the events report it: when it was asked for and first displayed,
 * how many shows the app made, and the show error's wire name (null when it showed).
 */
internal data class ShowErrorDto(
    @SerializedName("requested") val requested: Long?,
    @SerializedName("first_displayed") val firstDisplayed: Long?,
    @SerializedName("time_since_first_display") val timeSinceFirstDisplay: Long?,
    @SerializedName("app_show_count") val appShowCount: Int?,
    @SerializedName("error") val error: String?,
    @SerializedName("time_since_ad_ready") val timeSinceAdReady: Long?,
)
