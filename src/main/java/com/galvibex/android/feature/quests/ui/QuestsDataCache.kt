/*
 * Holds one process-wide quest set list, starting empty; volatile makes each reassignment visible
 * across threads.
 */
package com.galvibex.android.feature.quests.ui

import com.galvibex.android.core.model.quests.QuestSet

/** Cache for quests data. */
internal object QuestsDataCache {
    @Volatile
    var cachedQuests: List<QuestSet> = emptyList()

}
