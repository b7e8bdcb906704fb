package com.drabenex.xmediator.core.domain.waterfall.entities.request

/**
 * The app's state as requests send it: whether it is in front, the networks' stat keys (null when
 * none) and its memory use, free share and limit where known.
 */
data class AppStatus(
    val visibility: String,
    val readyPartners: List<String>?,
    val memoryAppUsage: Int?,
    val memoryAppFree: Int?,
    val memoryAppThreshold: Int?,
)
