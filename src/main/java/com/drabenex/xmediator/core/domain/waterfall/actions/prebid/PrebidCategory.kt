package com.drabenex.xmediator.core.domain.waterfall.actions.prebid

import com.drabenex.xmediator.core.utils.logging.Category

private val prebidCategory = Category("PREBID")

/** Category of the client and server bidding logs. */
internal val Category.Companion.prebid: Category
    get() = prebidCategory
