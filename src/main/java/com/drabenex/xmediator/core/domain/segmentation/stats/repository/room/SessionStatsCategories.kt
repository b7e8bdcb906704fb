/*
 * Defines two module-internal logging categories, one for session stats and one for their
 * database, each created once and returned through Category companion extensions.
 */
package com.drabenex.xmediator.core.domain.segmentation.stats.repository.room

import com.drabenex.xmediator.core.utils.logging.Category

private val sessionStatsCategory = Category("SESSION-STATS")
private val sessionStatsDatabaseCategory = Category("SESSION-STATS-DB")

internal val Category.Companion.sessionStats: Category
    get() = sessionStatsCategory

internal val Category.Companion.sessionStatsDatabase: Category
    get() = sessionStatsDatabaseCategory
