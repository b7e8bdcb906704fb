package com.drabenex.xmediator.core.domain.waterfall.actions

/**
 * The instance a waterfall is loading now, and when its load started.
 */
internal data class CurrentInstance(val instance: WaterfallInstance, val startTime: Long)
