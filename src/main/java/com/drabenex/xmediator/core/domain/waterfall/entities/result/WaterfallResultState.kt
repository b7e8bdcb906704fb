package com.drabenex.xmediator.core.domain.waterfall.entities.result

/**
 * The next phase a waterfall response names (a postbid request), with the params the server wants
 * back in that request.
 */
data class WaterfallResultState(val phase: Map<String, Any>)
