/*
 * Initializes one waterfall adapter by turning its request configuration into
 * InitializationSettings and passing those, together with the step's application and activity
 * reference, to Mediation.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.domain.initialization.entities.InitializationSettings
import com.drabenex.xmediator.core.domain.mediation.Mediation
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration

internal class AdapterInitializer constructor(
    private val mediation: Mediation,
    private val request: WaterfallAdapterConfiguration,
    private val context: AdapterLoadingWaterfallStep,
) {

    /**
     * Returns whatever Mediation.initializeAdapter returns, and suspends until that call finishes.
     */
    suspend fun initialize() = mediation.initializeAdapter(
        InitializationSettings(
            classname = request.classname,
            name = request.name,
            params = request.params
        ),
        application = context.application,
        activityRef = context.activityRef
    )
}
