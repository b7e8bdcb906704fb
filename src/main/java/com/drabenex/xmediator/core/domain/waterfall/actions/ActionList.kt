package com.drabenex.xmediator.core.domain.waterfall.actions

/**
 * Creates the step that loads one instance; adapterName names the load in the logs.
 */
fun interface ActionList {
    fun create(adapterName: String): WaterfallStep
}
