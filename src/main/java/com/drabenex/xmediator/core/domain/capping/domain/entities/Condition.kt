package com.drabenex.xmediator.core.domain.capping.domain.entities

/**
 * Number is the only predicate kind, so every condition uses a numeric operator and a Double
 * target.
 */
data class Condition(val metric: Metric, val predicate: Predicate.NumberPredicate) {
    sealed class Predicate {
        data class NumberPredicate(val op: ComparisonOperator, val target: Double) : Predicate()
    }
}
