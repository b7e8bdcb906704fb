/*
 * Asks the view model to load quests again.
 */
package com.galvibex.android.feature.quests.ui

internal fun reloadQuests(viewModel: QuestsViewModel) {
  viewModel.loadQuests()
}
