/*
 * Provides the tracking-batch logging category, created once and shared through a Category
 * companion extension.
 */
package com.drabenex.xmediator.core.domain.tracking.batch

import com.drabenex.xmediator.core.utils.logging.Category

private val trackingBatchCategory = Category("TRACKING-BATCH")

internal val Category.Companion.trackingBatch: Category
    get() = trackingBatchCategory
