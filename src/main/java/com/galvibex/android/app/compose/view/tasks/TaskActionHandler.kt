/*
 * Runs the main action for the task selected in the sheet, choosing a branch by the position of
 * the task's type in its enum. Depending on that position it opens a URL or a game, shows a
 * rewarded video, opens mining screens or the play tab, calls the caller's navigate or cancel
 * lambdas, or asks the view model to check the task. Two branches launch a sheet hide in scope and
 * give its completion to ValidationStateUpdater, so the shared selectedTask and validationState
 * change only after the hide coroutine ends.
 */
package com.galvibex.android.app.compose.view.tasks

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.compose.lambda.ValidationStateUpdater
import com.galvibex.android.app.AppController
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.model.ScreenName
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.activity.NewGameActivity
import com.galvibex.android.app.ui.fragment.PlayFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.TabBar
import com.galvibex.android.app.viewModel.TasksViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TaskActionHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val columnScope: ColumnScope,
    private val activity: FragmentActivity,
    private val onNavigate: (() -> Unit)?,
    private val observerRef: Ref.ObjectRef<Observer<Pair<String, String>>?>,
    private val onCancel: () -> Unit,
    private val viewModel: TasksViewModel,
    private val selectedTask: MutableState<Task?>,
    private val sheetState: SheetState,
    private val validationState: MutableState<CodeValidationState>
) : () -> Unit {
    override fun invoke() {
        // The key is the ordinal of the task's type. With no selected task or no type it is -1 and
        // the else branch runs, which needs selectedTask to hold a task because it reads it with
        // !!.
        when (selectedTask.value?.type?.ordinal ?: -1) {
            1 -> {
                Utility.openUrl(context, selectedTask.value?.typeParameters?.url)
                // The URL opens first, then the sheet hide runs as a coroutine. The updater is
                // attached as a completion handler, so it runs after the hide finishes or is
                // cancelled and receives that cause.
                scope.launch { sheetState.hide() }.invokeOnCompletion(
                    ValidationStateUpdater(selectedTask, validationState, 2)
                )
            }
            2 -> {
                // With a game id, the game opens in NewGameActivity, and the navigation origin is
                // passed only when the host is HomeActivity. Without a game id, the caller's
                // onNavigate runs instead, and in both cases the sheet is then hidden.
                if (selectedTask.value?.typeParameters?.gameId != null) {
                    val newGame = NewGame().apply { id = selectedTask.value?.typeParameters?.gameId!! }
                    NewGameActivity.navigateTo(
                        context, newGame, null,
                        ScreenName("tasks", "tasks", null),
                        null,
                        if (activity is HomeActivity) activity.getNavigationOrigin() else null
                    )
                } else {
                    onNavigate?.invoke()
                }
                scope.launch { sheetState.hide() }.invokeOnCompletion(
                    ValidationStateUpdater(selectedTask, validationState, 3)
                )
            }
            3 -> {
                onNavigate?.invoke()
            }
            4 -> {
                // The observer is registered with observeForever before the ad is shown, so reward
                // events from the video reach it whatever the lifecycle state. rewardedVideoHelper
                // and observerRef.element must both be non-null here or the !! throws.
                AppController.rewardedVideoHelper!!.rewardEvents.observeForever(observerRef.element!!)
                AppController.rewardedVideoHelper?.showRewardedVideo(
                    AdSaveActionRpcRequest.Companion.DataModel(
                        null,
                        AdSaveActionRpcRequest.AD_VIEW_TO_GET_TASK_REWARD,
                        AdSaveActionRpcRequest.AD_TYPE_REWARDED,
                        AdSaveActionRpcRequest.AD_PLACE_TASK,
                        AdSaveActionRpcRequest.AD_NETWORK_IRON_SOURCE,
                        0,
                        1.0f,
                        false
                    )
                )
            }
            5 -> {
                onCancel()
            }
            6 -> {
                // The stored id is looked up per upgrade id, and a null upgrade id puts the text
                // null into the key. A missing entry yields -1, so only a positive stored id opens
                // the upgrades screen for that mining; anything else opens the mining screen.
                val miningId = PrefsUtils.getIntWithDefault(
                    "pref_mining_upgrade_mining_id_${selectedTask.value?.typeParameters?.miningEventUpgradeId}", -1
                )
                if (activity is HomeActivity) {
                    if (miningId > 0) {
                        activity.openMiningUpgrades(miningId)
                    } else {
                        activity.openMining()
                    }
                }
                // Runs after either mining screen opens, and is the only effect when the host is
                // not HomeActivity.
                onNavigate?.invoke()
            }
            7 -> {
                try {
                    if (activity is HomeActivity) {
                        val f: Fragment? = activity.pagerAdapter?.getItem(TabBar.PLAY)
                        // The PLAY tab's fragment is cast to PlayFragment. If the lookup gives
                        // null or another fragment, the cast throws, and the catch below falls
                        // back to onNavigate as in the non-Home case.
                        if ((f as PlayFragment).viewModel().hasContent) {
                            onNavigate?.invoke()
                        } else {
                            NewGameActivity.navigateTo(activity, null)
                        }
                    } else {
                        onNavigate?.invoke()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onNavigate?.invoke()
                }
            }
            else -> {
                // Any other key, including -1, is checked on the server without a code, and the
                // result goes to UniqueCardsBoxUpdater along with the activity, scope, sheet and
                // selection.
                viewModel.checkTask(
                    selectedTask.value!!, null,
                    UniqueCardsBoxUpdater(activity, scope, sheetState, selectedTask)
                )
            }
        }
    }
}
