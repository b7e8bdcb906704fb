/*
 * Selects what a rule covers through optional sets of ad types and ad space names.
 */
package com.drabenex.xmediator.core.domain.capping.domain.entities

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

data class RuleTarget(@JvmField val adTypes: Set<AdType>?, @JvmField val adSpaces: Set<String>?)
