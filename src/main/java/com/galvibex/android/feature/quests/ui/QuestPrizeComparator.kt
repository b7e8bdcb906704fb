/*
 * Sorts quests by a computed tier, from lowest to highest. Quests in the same tier compare as
 * equal.
 */
package com.galvibex.android.feature.quests.ui

import com.galvibex.android.core.model.quests.QuestItem

private class QuestPrizeComparator(
  private val extraQuestsUnlocked: Boolean,
) : Comparator<QuestItem> {
  override fun compare(a: QuestItem, b: QuestItem): Int {
    // Order: in progress, available, locked extra, completed.
    fun QuestItem.tier(): Int {
      val isLockedExtra = isExtra && !extraQuestsUnlocked
      return when {
        // This check comes first, so a locked extra quest that has attempts and is not completed
        // still gets tier 0.
        attempts > 0 && !isCompleted -> 0
        !isCompleted && !isLockedExtra -> 1
        isLockedExtra -> 2
        else -> 3
      }
    }
    return a.tier().compareTo(b.tier())
  }
}
