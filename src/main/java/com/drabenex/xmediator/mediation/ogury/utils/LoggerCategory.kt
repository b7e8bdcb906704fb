/*
 * Gives the Ogury adapter's log lines their own category through Category.ogury.
 */
package com.drabenex.xmediator.mediation.ogury.utils

import com.drabenex.xmediator.core.utils.logging.Category

private val OGURY_CATEGORY = Category("NW-OGURY")

internal val Category.Companion.ogury: Category get() = OGURY_CATEGORY
