/*
 * Reacts to rewarded-video results for the currently selected task. When a reward arrives, the
 * observer detaches itself and asks the view model to check the selected task. The result goes to
 * onRewardedChanged, which shows any claimed rewards, hides the sheet, clears the selection after
 * hiding, and reloads tasks. When no reward arrives, it only detaches. The selectedTask holder is
 * the shared state: reading it picks the task to check, and nulling it closes the task sheet.
 */
package com.galvibex.android.app.compose.view.tasks

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.galvibex.android.app.AppController
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.model.ClaimedReward
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.viewModel.TasksViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TasksAdObserver(
    private val viewModel: TasksViewModel,
    private val selectedTask: MutableState<Task?>,
    private val activity: FragmentActivity,
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : Observer<RewardedVideoHelper.State> {
    
    override fun onChanged(it: RewardedVideoHelper.State) {
        when(it) {
            RewardedVideoHelper.State.REWARDED -> {
                // Detaching first means one reward triggers at most one check; the !! throws if
                // the helper has been cleared.
                AppController.rewardedVideoHelper!!.rewardedState.removeObserver(this)
                val task = selectedTask.value
                // With no selected task the observer is still removed but nothing is checked.
                if (task != null) {
                    viewModel.checkTask(
                        task = task,
                        targetWallet = null,
                        callback = { rewarded, claimed, url ->
                            onRewardedChanged(activity, scope, viewModel, sheetState, selectedTask, rewarded, claimed, url)
                        }
                    )
                }
            }
            // A skipped or failed ad only detaches, leaving the sheet and the selection as they
            // are.
            RewardedVideoHelper.State.NOT_REWARDED -> {
                AppController.rewardedVideoHelper!!.rewardedState.removeObserver(this)
            }
            else -> {}
        }
    }
    
    companion object {
        /**
         * Clears the selected task once hiding the sheet has finished
         */
        fun clearTaskOnError(
            selectedTask: MutableState<Task?>,
            throwable: Throwable?
        ) {
            // This runs on every completion of the hide job, cancelled or not, so the selection is
            // always cleared whatever the throwable holds.
            selectedTask.value = null
        }
        
        /**
         * Handle task completion callback for ad observer
         */
        fun onRewardedChanged(
            activity: FragmentActivity,
            scope: CoroutineScope,
            viewModel: TasksViewModel,
            sheetState: SheetState,
            selectedTask: MutableState<Task?>,
            rewarded: Boolean,
            claimed: ArrayList<ClaimedReward>?,
            url: String?
        ) {
            // A false result does nothing, so the sheet stays open and tasks are not reloaded.
            if (rewarded) {
                // The reward popup needs a non-empty claim list and a HomeActivity host; otherwise
                // the reward is applied silently.
                if (claimed != null && claimed.isNotEmpty() && activity is HomeActivity) {
                    activity.showClaimedReward(ClaimedReward(null, claimed))
                }
                // hide() suspends until the animation ends, so the selection is cleared only
                // afterwards and the sheet content does not vanish mid-animation.
                scope.launch {
                    sheetState.hide()
                }.invokeOnCompletion { throwable ->
                    clearTaskOnError(selectedTask, throwable)
                }
                // The reload starts at once, in parallel with hiding, without waiting for it.
                viewModel.loadTasks()
            }
        }
    }
}
