package com.drabenex.xmediator.mediation.levelplay

import com.drabenex.xmediator.core.utils.logging.Category

private val LEVELPLAY_CATEGORY = Category("NW-LEVELPLAY")
private val LEVELPLAY_DEBUG_CATEGORY = Category("NW-LEVELPLAY-DEBUG")

internal val Category.Companion.levelPlay: Category get() = LEVELPLAY_CATEGORY

/** The adapters' own log lines. */
internal val loggerCategory: Category get() = LEVELPLAY_CATEGORY

/** The class loading and adapter switching behind the LevelPlay SDK. */
internal val debugCategory: Category get() = LEVELPLAY_DEBUG_CATEGORY
