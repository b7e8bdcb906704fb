/*
 * Holds optional cache information attached to a waterfall result.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

data class WaterfallInfo(val cacheInfo: String? = null)
