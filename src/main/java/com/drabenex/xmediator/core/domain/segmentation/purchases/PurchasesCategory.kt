package com.drabenex.xmediator.core.domain.segmentation.purchases

import com.drabenex.xmediator.core.utils.logging.Category

private val purchasesCategory = Category("PURCHASES")

/** Category of the purchase tracking logs. */
val Category.Companion.purchases: Category
    get() = purchasesCategory
