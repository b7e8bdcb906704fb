package com.galvibex.android.feature.quests.ui

import com.galvibex.android.core.model.quests.QuestSet

/**
 * Holds a pending quest set to open in the quests sheet once the sets are loaded.
 */
internal object QuestPostClaimingHolder {

    data class PendingPlay(val setId: Int)

    var pendingPlay: PendingPlay? = null

    /**
     * Clears the pending set and returns the sheet mode for it, or the list mode
     * if the set is not among [sets]. Returns null when nothing is pending.
     */
    fun consumePendingPlay(sets: List<QuestSet>): QuestSheetMode? {
        val pending = pendingPlay ?: return null
        // Cleared before the lookup, so a pending set is used only once, even when it is missing
        // from sets and the list mode is returned.
        pendingPlay = null
        sets.find { it.id == pending.setId } ?: return QuestSheetMode.List
        return QuestSheetMode.Set(pending.setId)
    }
}
