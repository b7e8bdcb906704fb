/*
 * Reads the shared selectedTask, derives its progress and target, and passes them with the
 * validation state to TaskListItemsLambda, which places the detail item in a LazyColumn. The
 * item's callbacks either hide the sheet or check the task through the view model, and the check
 * writes its state into validationState. Hiding clears state only through ValidationStateUpdater
 * after the hide coroutine completes. selectedTask and validationState are the same MutableState
 * objects used by the click and action handlers.
 */
package com.galvibex.android.app.compose.view.tasks

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.compose.lambda.ValidationStateUpdater
import com.galvibex.android.app.model.ClaimedReward
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.viewModel.TasksViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bottom-sheet body for the selected task: the task's detail item (TaskItemContent), whose code
 * field and check button send the check, and whose continue button hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
    override fun invoke(columnScope: ColumnScope) {
        // Nothing is drawn while no task is selected.
        val task = selectedTask.value ?: return
        // Keyed by task id, so the typed code survives recomposition but starts empty again when
        // another task is selected.
        val code = remember(task.id) { mutableStateOf("") }
        val (count, total) = progressOf(task)
        // Example: 3 of 5 gives 0.6, 7 of 5 is clamped to 1, and a target of 0 gives 0 and passes
        // enabled as false below.
        val progress = if (total > 0) (count.toFloat() / total).coerceIn(0f, 1f) else 0f
        LazyColumn(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // The count fills the itemIndex slot and the target fills the count slot. Only
            // onAction passes the typed code; dismiss and actions check without one.
            TaskListItemsLambda(
                task, total > 0, count, total, progress, validationState.value, context, code,
                onClick = { hide() },
                onAction = { typed -> check(task, typed) },
                onDismiss = { check(task, null) },
                actions = { check(task, null) }
            ).invoke(this)
        }
    }

    /** Hides the sheet; once hidden, the selection and the validation state are cleared. */
    private fun hide() {
        val clear = ValidationStateUpdater(selectedTask, validationState, 1)
        // The completion cause, null after a normal hide, is forwarded to the updater.
        scope.launch { sheetState.hide() }.invokeOnCompletion { clear.invoke(it) }
    }

    /**
     * Checks the task on the server: CHECKING while the check runs, then SUCCESS or ERROR. Rewards
     * of a successful check show on Home, and the tasks reload.
     */
    private fun check(task: Task, code: String?) {
        // CHECKING is set before the request so the item shows it at once; the callback then
        // replaces it with the outcome.
        validationState.value = CodeValidationState.CHECKING
        viewModel.checkTask(task, code) { success, rewards, _ ->
            validationState.value = if (success) CodeValidationState.SUCCESS else CodeValidationState.ERROR
            // Rewards show only when the check succeeded, the list is non-empty, and the host is
            // HomeActivity.
            if (success && rewards.isNotEmpty() && activity is HomeActivity) {
                activity.showClaimedReward(ClaimedReward(null, rewards))
            }
        }
    }

    /** The task's progress and target, as its card counts them. */
    private fun progressOf(task: Task): Pair<Int, Int> {
        val progress = task.progress
        val params = task.typeParameters
        return when (task.type) {
            // For these two types the progress comes from local preferences rather than from the
            // task's progress object.
            Task.TYPE_GAMEE_STANDALONE_LEVEL -> PrefsUtils.getInt2("finished_mission_order") to (params?.level ?: 0)
            Task.TYPE_INVITED_FRIENDS -> (progress?.invitedFriends ?: 0) to (params?.invitedFriends ?: 0)
            // Micro-token amounts are divided by a million with integer division, so 2,500,000
            // counts as 2.
            Task.TYPE_GAMEE_COLLECT_CURRENCY ->
                ((progress?.amountMicroToken ?: 0L) / 1_000_000L).toInt() to ((params?.amountMicroToken ?: 0L) / 1_000_000L).toInt()
            Task.TYPE_GAMEE_GAMEPLAYS -> (progress?.playedNumberOfGameplays ?: 0) to (params?.numberOfGameplays ?: 0)
            // A null upgrade id puts the text null into the preference key.
            Task.TYPE_GAMEE_MINING_UPGRADE_LEVEL ->
                PrefsUtils.getInt2("pref_mining_upgrade_${params?.miningEventUpgradeId}") to (params?.level ?: 0)
            else -> 0 to 0
        }
    }
}
