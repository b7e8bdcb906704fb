/*
 * Pairs a capping metric with a predicate that compares it, through an operator, to a Double
 * target.
 */
package com.drabenex.xmediator.core.domain.capping.domain.entities

data class Condition(@JvmField val metric: Metric, @JvmField val predicate: Predicate.NumberPredicate) {
    sealed class Predicate {
        data class NumberPredicate(@JvmField val op: ComparisonOperator, @JvmField val target: Double) : Predicate()
    }
}
