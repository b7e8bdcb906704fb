package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.utils.logging.Category

/** Category of the waterfall circuit breaker. */
val Category.Companion.circuitBreaker: Category
    get() = circuitBreakerCategory

private val circuitBreakerCategory = Category("CIRCUIT-BREAKER")
