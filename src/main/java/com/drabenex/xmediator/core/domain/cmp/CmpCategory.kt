/*
 * Holds the CMP log category, built once and shared as Category.cmp.
 */
package com.drabenex.xmediator.core.domain.cmp

import com.drabenex.xmediator.core.utils.logging.Category

private val cmpCategory = Category("CMP")

internal val Category.Companion.cmp: Category
    get() = cmpCategory
