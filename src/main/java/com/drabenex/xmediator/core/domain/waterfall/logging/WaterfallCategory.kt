/*
 * Creates the WATERFALL log category once and exposes it as an extension property on Category's
 * companion.
 */
package com.drabenex.xmediator.core.domain.waterfall.logging

import com.drabenex.xmediator.core.utils.logging.Category

private val waterfallCategory = Category("WATERFALL")

/** Category of the waterfall's logs. */
val Category.Companion.waterfall: Category
    get() = waterfallCategory
