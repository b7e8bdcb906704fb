/*
 * Auto-selects a quest when the set has no selection or the selected quest is completed, and
 * clears the join error either way.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.runtime.State

internal suspend fun selectQuestForSet(visibleQuests: List<com.galvibex.android.core.model.quests.QuestItem>, viewModel: QuestsViewModel, selectedQuestId: State<Int?>, questSet: com.galvibex.android.core.model.quests.QuestSet) {
    // A selected id missing from the visible list leaves this null, so the current selection is
    // kept.
    val selectedVisibleQuest = visibleQuests.firstOrNull { quest ->
        selectedQuestId.value?.let { quest.id == it } == true
    }

    val hasNoSelectedQuest = selectedQuestId.value == null
    val selectedQuestCompleted = selectedVisibleQuest?.isCompleted == true

    if (hasNoSelectedQuest || selectedQuestCompleted) {
        // Example: with extras locked, [completed, extra, open] picks the third.
        val firstAvailable = visibleQuests.firstOrNull { quest ->
            !quest.isCompleted && (!quest.isExtra || questSet.extraQuestsUnlocked)
        }

        if (firstAvailable != null) {
            viewModel.selectedQuestIndex.value = firstAvailable.id
            viewModel.joinError.value = null
        } else {
            viewModel.selectedQuestIndex.value = null
            viewModel.joinError.value = null
        }
    }
}
