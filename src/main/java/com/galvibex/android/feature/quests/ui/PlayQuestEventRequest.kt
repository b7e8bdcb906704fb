/*
 * Takes the pending play-quest event, if any, and passes its fields in order to the onPlayQuest
 * callback. When no event is pending, it returns without touching the view model.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.runtime.State

import com.galvibex.android.core.model.AssetPack
import com.galvibex.android.core.model.NewGame
import com.galvibex.android.core.model.Price
import com.galvibex.android.core.model.quests.QuestMetadata

internal fun handlePlayQuestEvent(
  viewModel: QuestsViewModel,
  onPlayQuest: (Int, NewGame?, Boolean, Price?, String?, QuestMetadata?, List<AssetPack>, List<AssetPack>) -> Unit,
  playQuestEvent: State<QuestsViewModel.PlayQuestEvent?>,
) {
  val event = playQuestEvent.value ?: return
  // Clearing comes before the callback, so the event counts as consumed even if onPlayQuest
  // throws.
  viewModel.playQuestEvent.value = null
  onPlayQuest(
    event.questId,
    event.game,
    event.isRetry,
    event.retryFee,
    event.questType,
    event.questMetadata,
    event.questRewardAssetPacks,
    event.setCompletionRewardAssetPacks,
  )
}
