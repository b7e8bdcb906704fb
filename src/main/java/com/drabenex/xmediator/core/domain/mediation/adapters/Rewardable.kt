package com.drabenex.xmediator.core.domain.mediation.adapters

import com.drabenex.xmediator.core.domain.rewarded.RewardListener

/**
 * An ad that grants a reward; the grant reaches rewardListener.
 */
interface Rewardable {
    var rewardListener: RewardListener?
}
