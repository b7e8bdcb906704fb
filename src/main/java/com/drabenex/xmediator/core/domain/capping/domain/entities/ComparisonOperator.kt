package com.drabenex.xmediator.core.domain.capping.domain.entities

/** Numeric comparison of a metric with a target; MetricValue.matches relies on this order. */
enum class ComparisonOperator { LT, LTE, GT, GTE, EQ, NEQ }
