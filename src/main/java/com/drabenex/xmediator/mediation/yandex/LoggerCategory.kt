/*
 * Exposes a Yandex logging category, built from a fixed tag on each access.
 */
package com.drabenex.xmediator.mediation.yandex

import com.drabenex.xmediator.core.utils.logging.Category

private const val logCategory = "NW-YANDEX"
public val Category.Companion.Yandex: Category
    get() = Category(logCategory)
