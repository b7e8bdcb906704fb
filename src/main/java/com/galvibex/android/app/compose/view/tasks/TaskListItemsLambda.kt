/*
 * Adds one lazy list item that draws TaskItemContent for a task, forwarding every constructor
 * value unchanged and in order. Its invoke is called with the LazyListScope of the column that
 * holds it.
 */
package com.galvibex.android.app.compose.view.tasks

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.galvibex.android.app.model.telegram.Task

internal class TaskListItemsLambda(
    private val task: Task,
    private val enabled: Boolean,
    private val itemIndex: Int,
    private val count: Int,
    private val progress: Float,
    private val validationState: CodeValidationState,
    private val context: Context,
    private val stateHolder: MutableState<String>,
    private val onClick: () -> Unit,
    private val onAction: (String?) -> Unit,
    private val onDismiss: () -> Unit,
    private val actions: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            TaskItemContent(
                task, enabled, itemIndex, count, progress, validationState,
                context, stateHolder, onClick, onAction, onDismiss, actions
            )
        }
    }
}
