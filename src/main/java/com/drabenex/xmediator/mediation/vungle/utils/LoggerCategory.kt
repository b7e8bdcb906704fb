/*
 * Gives the Vungle adapter's log lines their own category through Category.vungle.
 */
package com.drabenex.xmediator.mediation.vungle.utils

import com.drabenex.xmediator.core.utils.logging.Category

private val VUNGLE_CATEGORY = Category("NW-VUNGLE")

internal val Category.Companion.vungle: Category get() = VUNGLE_CATEGORY
