package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.domain.banner.AutoRefreshSetting

/**
 * Holds the banner auto-refresh setting and an optional impression timeout.
 */
data class AdConfiguration(
    val autoRefresh: AutoRefreshSetting,
    /**
     * The time to wait for one ad to be displayed.
     */
    val impressionTimeout: Long?,
)
