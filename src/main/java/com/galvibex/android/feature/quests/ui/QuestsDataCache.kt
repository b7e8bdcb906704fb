package com.galvibex.android.feature.quests.ui

/** Cache for quests data. */
internal object QuestsDataCache {
    /**
     * Volatile makes a newly assigned list visible to other threads.
     */
    @Volatile
    var cachedQuests: List<Any> = emptyList()

}
