package com.drabenex.xmediator.core.domain.capping.domain.entities

/** Whether a capping rule applies to a request. */
enum class RuleResult { MATCH, NO_MATCH }
