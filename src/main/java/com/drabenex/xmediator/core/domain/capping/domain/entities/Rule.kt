/*
 * Defines a capping rule as an id, the target it applies to, and its list of conditions.
 */
package com.drabenex.xmediator.core.domain.capping.domain.entities

data class Rule(@JvmField val id: String, @JvmField val target: RuleTarget, @JvmField val conditions: ArrayList<Condition>)
