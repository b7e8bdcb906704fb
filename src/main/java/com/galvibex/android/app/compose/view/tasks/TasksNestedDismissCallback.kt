/*
 * Reloads tasks through the view model on every dismissal reported by the dialog, refreshing task
 * states after a nested sheet closes.
 */
package com.galvibex.android.app.compose.view.tasks

import com.galvibex.android.app.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.galvibex.android.app.viewModel.TasksViewModel

class TasksNestedDismissCallback(private val viewModel: TasksViewModel) : BaseBottomSheetDialogFragment.DismissCallback {
    override fun dismissed() {
        viewModel.loadTasks()
    }
}
