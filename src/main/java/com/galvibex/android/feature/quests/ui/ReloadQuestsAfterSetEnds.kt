/*
 * Waits until the soonest future end among the quest sets, then reloads quests once.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.runtime.State

import com.galvibex.android.core.model.quests.QuestSet
import com.galvibex.android.core.utils.DateUtils

import kotlinx.coroutines.delay

internal suspend fun reloadQuestsAfterSetEnds(
  viewModel: QuestsViewModel,
  questSets: State<List<QuestSet>>,
) {
  // Ends already passed are ignored. For example, remaining times of -10, 5000 and 2000 ms give a
  // 2000 ms wait, and if none remain it returns at once.
  val delayMs =
    questSets.value
      .map { DateUtils.millisUntil(it.endTimestamp) }
      .filter { it > 0 }
      .minOrNull()
      ?: return
  delay(delayMs)
  viewModel.loadQuests()
}
