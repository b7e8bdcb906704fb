package com.galvibex.android.app.ui.bottom_sheet

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.compose.view.tasks.TasksBottomSheetContent
import com.galvibex.android.app.viewModel.TasksViewModel

/**
 * The tasks sheet's screen (TasksBottomSheetFragment): the task list with its header below the
 * sheet's top inset; the back action closes the sheet.
 */
@Composable
fun TasksScreen(viewModel: TasksViewModel, onDismiss: () -> Unit) {
    TasksBottomSheetContent(viewModel, LocalContext.current.fragmentActivity(), onDismiss, {}, false)
}

/** The activity a composition's context belongs to. */
internal fun Context.fragmentActivity(): FragmentActivity = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.fragmentActivity()
    else -> throw IllegalStateException("Not in an activity: $this")
}
