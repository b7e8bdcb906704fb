/*
 * Does nothing with the rule set except log a debug message. Unlike DefaultCappingInitializer, it
 * stores no config, cleans no impressions and starts no snapshot updater.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure.initializer

import com.drabenex.xmediator.core.domain.capping.domain.entities.CappingRuleSet
import com.drabenex.xmediator.core.domain.capping.domain.initializer.CappingInitializer
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class DisabledCappingInitializer : CappingInitializer {

    override suspend fun initialize(ruleSet: CappingRuleSet) {
        XMediatorLogger.debug(Category.default) { disabledMessage() }
    }

    private companion object {
        private fun disabledMessage() = "Won't initialize capping service. Toggle is disabled."
    }

}
