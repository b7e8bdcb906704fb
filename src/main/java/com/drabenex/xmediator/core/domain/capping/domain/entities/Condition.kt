package com.drabenex.xmediator.core.domain.capping.domain.entities

/**
 * Number is the only predicate kind, so every condition uses a numeric operator and a Double
 * target.
 */
data class Condition(val metric: Metric, val predicate: Predicate.Number) {
    sealed class Predicate {
        data class Number(val op: ComparisonOperator, val target: Double) : Predicate()
    }
}
