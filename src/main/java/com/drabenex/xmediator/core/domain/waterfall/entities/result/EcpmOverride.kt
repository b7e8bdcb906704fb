/*
 * Picks the ecpm to report for a loaded instance. When the override toggle allows it, a numeric
 * reported_ecpm from the adapter extras replaces the given value, and each replacement is logged.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterLoadInfo
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallLogTags
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlin.text.toFloatOrNull

/**
 * Overrides the `ecpm` with the `reported_ecpm` found in the adapter load info extras.
 */
internal fun resolveEcpm(adapterLoadInfo: AdapterLoadInfo?, ecpm: Float, name: String): Float {
    return if (XMediatorToggles.reportedEcpmOverride) {
        // Extras values are read through toString, so 2.5 and "2.5" both give 2.5; a missing or
        // non-numeric value gives null and the given ecpm is kept.
        val reportedEcpm = adapterLoadInfo
            ?.extras?.get("reported_ecpm")?.toString()?.toFloatOrNull()
            ?.let { reportedEcpm ->
                if (!XMediatorToggles.isIgnoreReportedEcpmZeroEnabled || reportedEcpm != 0F) {
                    reportedEcpm
                } else {
                    // With the zero-ignore toggle on, a reported 0 counts as absent and the passed
                    // ecpm wins.
                    null
                }
            }
        reportedEcpm?.also {
            XMediatorLogger.info(
                WaterfallLogTags.CATEGORY,
                message = {
                    buildReplacementMessage(name, ecpm, reportedEcpm)
                }
            )
        } ?: ecpm
    } else {
        ecpm
    }
}

private fun buildReplacementMessage(name: String, ecpm: Float, reportedEcpm: Float?) =
    "$name ecpm=$ecpm was replaced by the reported_ecpm=$reportedEcpm"
