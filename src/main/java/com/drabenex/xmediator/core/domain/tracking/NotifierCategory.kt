/*
 * Provides the notifier logging category, created once and returned through a Category companion
 * extension.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.utils.logging.Category

private val notifierCategory = Category("NOTIFIER")

internal val Category.Companion.notifierCategory: Category
    get() = com.drabenex.xmediator.core.domain.tracking.notifierCategory
