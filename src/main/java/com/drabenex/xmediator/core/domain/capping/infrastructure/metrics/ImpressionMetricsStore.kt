/*
 * Reads metric values through a MetricRouter and caches them in a concurrent map keyed by Metric.
 * preloadAll walks every condition of every rule in the capping config and reads each condition's
 * metric through fetchAndStore. After it runs, values holds an entry for each distinct metric the
 * rules use.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.metrics

import com.drabenex.xmediator.core.domain.capping.domain.entities.EvaluationContext
import com.drabenex.xmediator.core.domain.capping.domain.entities.Metric
import com.drabenex.xmediator.core.domain.capping.domain.entities.MetricValue
import com.drabenex.xmediator.core.domain.capping.infrastructure.CappingContext
import com.drabenex.xmediator.core.domain.capping.infrastructure.repository.DefaultCappingConfig
import java.util.Date
import kotlin.time.Duration.Companion.milliseconds
import java.util.concurrent.ConcurrentHashMap

internal class ImpressionMetricsStore(
    private val source: MetricRouter,
    @Suppress("UnusedPrivateProperty") private val repository: DefaultCappingConfig,
    private val settings: CappingContext
) {
    @JvmField
    val values = ConcurrentHashMap<Metric, MetricValue>()

    suspend fun preloadAll() {
        val config = DefaultCappingConfig.config
        val rules = config.rules
        // One context serves the whole preload, so every metric is read against the same timestamp
        // and session. The config duration, taken as milliseconds, sets the rolling window limit.
        val context = EvaluationContext(
            now = Date(),
            sessionId = settings.initialization.currentSession.sessionId,
            rollingWindowLimit = config.settings.duration.milliseconds
        )

        rules.forEach { rule ->
            rule.conditions.forEach { condition ->
                fetchAndStore(condition.metric, context).matches(condition.predicate)
            }
        }
    }

    suspend fun fetchAndStore(metric: Metric, context: EvaluationContext): MetricValue {
        // A null result from the router is stored as Missing, so the map never holds null. Reading
        // the same metric again overwrites its earlier entry.
        val value = source.read(metric, context) ?: MetricValue.Missing.INSTANCE
        values[metric] = value
        return value
    }
}
