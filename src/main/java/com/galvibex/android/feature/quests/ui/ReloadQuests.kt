package com.galvibex.android.feature.quests.ui

private fun reloadQuests(viewModel: QuestsViewModel) {
  viewModel.loadQuests()
}
