package com.drabenex.xmediator.mediation.prebid_mobile.utils

import com.drabenex.xmediator.core.utils.logging.Category

private val PREBID_MOBILE_CATEGORY = Category("NW-PREBID-MOBILE")

/** Category of the Prebid Mobile adapter's log lines. */
internal val Category.Companion.prebidMobile: Category get() = PREBID_MOBILE_CATEGORY
