package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.utils.logging.Category

/**
 * Categories of the waterfall steps' logs. TAG_FOR_PUBLIC_LOGS is the one the publisher sees.
 */
object WaterfallLogTags {
    @get:JvmStatic
    @get:JvmName("getCATEGORY")
    val CATEGORY: Category = Category("WATERFALL")

    @get:JvmStatic
    @get:JvmName("getTAG_FOR_PUBLIC_LOGS")
    val TAG_FOR_PUBLIC_LOGS: Category = Category("XMEDIATOR")
}

private val waterfallActionsCategory = Category("WATERFALL-ACTIONS")

/** Category of the waterfall events. */
val Category.Companion.waterfallActions: Category
    get() = waterfallActionsCategory
