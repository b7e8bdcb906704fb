package com.drabenex.xmediator.core.domain.capping.domain.entities

data class Rule(val id: String, val target: RuleTarget, val conditions: ArrayList<Condition>)
