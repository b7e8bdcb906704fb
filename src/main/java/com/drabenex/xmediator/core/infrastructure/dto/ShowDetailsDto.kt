package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * How a shown ad went, as an event reports it: milliseconds to show and to close, and the show
 * error's wire name when it failed.
 */
internal class ShowDetailsDto(
    @SerializedName("time_to_show") val timeToShow: Long,
    @SerializedName("time_to_close") val timeToClose: Long?,
    @SerializedName("show_error") val showError: String?,
)
