package com.drabenex.xmediator.core.domain.fullscreen

import com.drabenex.xmediator.core.api.entities.ShowError

/**
 * What an ad event reports about the show: the time from load to show, the time the ad stayed
 * open (closed events) and the show's error (impression errors), in milliseconds.
 */
data class ShowDetails(
    val timeToShow: Long,
    val timeToClose: Long? = null,
    val showError: ShowError? = null,
)
