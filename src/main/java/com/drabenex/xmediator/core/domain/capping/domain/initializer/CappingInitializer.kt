package com.drabenex.xmediator.core.domain.capping.domain.initializer

import com.drabenex.xmediator.core.domain.capping.domain.entities.CappingRuleSet

/**
 * Takes the capping rules of the init response into use.
 */
interface CappingInitializer {
    suspend fun initialize(ruleSet: CappingRuleSet)
}
