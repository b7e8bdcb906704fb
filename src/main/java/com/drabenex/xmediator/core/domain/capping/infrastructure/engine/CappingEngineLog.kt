package com.drabenex.xmediator.core.domain.capping.infrastructure.engine

import com.drabenex.xmediator.core.utils.logging.Category

/** Log categories of the capping engine; the Java files pass the names, Kotlin the [tag]. */
object CappingEngineLog {
    const val CAPPING_ENGINE = "CappingEngine"
    const val CAPPING_METRICS = "CappingMetrics"

    val tag: Category get() = Category(CAPPING_ENGINE)
}

val Category.Companion.cappingEngine: Category
    get() = CappingEngineLog.tag
