/*
 * Carries the current time, the session id and the rolling window limit used when capping rules
 * are evaluated.
 */
package com.drabenex.xmediator.core.domain.capping.domain.entities

import java.util.Date
import kotlin.time.Duration

data class EvaluationContext(
    @JvmField val now: Date,
    @JvmField val sessionId: String,
    val rollingWindowLimit: Duration,
)
