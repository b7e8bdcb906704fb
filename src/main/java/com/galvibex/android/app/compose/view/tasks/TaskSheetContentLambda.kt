package com.galvibex.android.app.compose.view.tasks

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.viewModel.TasksViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Bottom-sheet body for the selected task. It wires code validation, player selection, the action
 * button and dismissal.
 */
internal class TaskSheetContentLambda(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val viewModel: TasksViewModel,
    private val activity: FragmentActivity,
    private val selectedTask: MutableState<Task?>,
    private val validationState: MutableState<CodeValidationState>,
    private val context: Context,
    private val onDismiss: () -> Unit,
    private val observer: Ref.ObjectRef<Observer<Pair<String, String>>?>,
    private val onClose: () -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // this.scope is the coroutine scope, while the bare scope parameter is the ColumnScope
        // given to TaskActionHandler.
        TaskDetailBottomSheet(
            task = selectedTask.value!!,
            onValidate = CodeValidationAction(
                this.scope, sheetState, selectedTask, validationState
            ),
            onSelectPlayer = androidx.compose.foundation.lazy.j_2(viewModel, 12, selectedTask, activity),
            onActionClick = TaskActionHandler(
                context, this.scope, scope, activity, onDismiss, observer,
                onClose, viewModel, selectedTask, sheetState, validationState
            ),
            onDismiss = CodeValidationHandler(
                this.scope, viewModel, validationState, sheetState, selectedTask, activity
            ),
            validationState = validationState.value
        )
    }
}
