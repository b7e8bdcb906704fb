package com.drabenex.xmediator.core.domain.banner

/**
 * How often a banner loads a new ad by itself. The container builds its banners with Never, so a
 * banner refreshes only as the waterfall answer's auto-refresh setting says.
 */
sealed class AutorefreshTime {
    object Never : AutorefreshTime()
}
