/*
 * Handles a tap on a task card. A premium task tapped by a non-premium user opens the premium pass
 * shop sheet, but only when the host is HomeActivity. A referral-locked task calls
 * onReferralLocked, and any other task becomes the selected task.
 */
package com.galvibex.android.app.compose.view.tasks

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.adapter.view_type.shop.ItemInShopViewType
import com.galvibex.android.app.model.telegram.Task
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.ShopBottomSheetFragment
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.viewModel.TasksViewModel

internal class TaskClickHandler(
    private val task: Task,
    private val activity: FragmentActivity,
    private val onReferralLocked: () -> Unit,
    private val viewModel: TasksViewModel,
    private val selectedTask: MutableState<Task?>,
    private val validationState: MutableState<CodeValidationState>
) : () -> Unit {
    override fun invoke() {
        // The premium check comes before the referral check, so a task that is both premium and
        // referral-locked opens the shop for non-premium users.
        if (task.isPremium && !Utility.isPremiumUser()) {
            if (activity is HomeActivity) {
                // The activity is cast to ItemInShopViewType.Callback, so HomeActivity must
                // implement that interface or this throws.
                ShopBottomSheetFragment.newInstance(
                    mutableListOf(),
                    activity as ItemInShopViewType.Callback,
                    ShopBottomSheetFragment.Companion.Type.PREMIUM_PASS
                ).apply {
                    TasksBottomSheetContentCallback(viewModel).also { callback = it }
                }.let {
                    it.show((activity as HomeActivity).supportFragmentManager, ShopBottomSheetFragment.TAG)
                }
            }
        } else if (task.isLockedByReferral) {
            onReferralLocked()
        } else {
            // Both values are Compose state, so writing them recomposes the readers; resetting to
            // IDLE clears any result left from an earlier task.
            selectedTask.value = task
            validationState.value = CodeValidationState.IDLE
        }
    }
}
