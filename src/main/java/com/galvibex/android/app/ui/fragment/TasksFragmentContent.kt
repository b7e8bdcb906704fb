package com.galvibex.android.app.ui.fragment

import androidx.compose.runtime.Composable
import com.galvibex.android.app.compose.view.tasks.TasksBottomSheetContent
import com.galvibex.android.core.ui.theme.AppTheme

/** The tasks tab's page: the task list full screen, with no back action (it is a tab of Home). */
@Composable
fun TasksFragmentContent(fragment: TasksFragment) {
    AppTheme {
        TasksBottomSheetContent(fragment.viewModel, fragment.requireActivity(), null, {}, true)
    }
}
