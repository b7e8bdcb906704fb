/*
 * Handles the result of a reward claim, given as a success flag, a reward list and a message. On
 * success with a non-empty list, a HomeActivity host is asked to show a ClaimedReward built from
 * that list. On any success the view model then reloads the tasks. A failed claim leaves both the
 * screen and the task list untouched.
 */
package com.galvibex.android.app.compose.view.tasks;

import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.model.ClaimedReward;
import com.galvibex.android.app.ui.activity.HomeActivity;
import com.galvibex.android.app.viewModel.TasksViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ClaimRewardHandler implements Function3 {
    /**
     * Both switch branches run identical code, so this value does not change what invoke does.
     */
    public final int variant;
    public final FragmentActivity activity;
    public final TasksViewModel viewModel;

    public ClaimRewardHandler(FragmentActivity activity, TasksViewModel viewModel, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object successObj, Object rewardsObj, Object messageObj) {
        boolean success = ((Boolean) successObj).booleanValue();
        ArrayList arrayList = (ArrayList) rewardsObj;
        String message = (String) messageObj;
        switch (this.variant) {
            case 0:
                if (success) {
                    // A null or empty list skips the reward display but not the reload below.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        FragmentActivity fragmentActivity = this.activity;
                        // Other activity types get no reward display, and the instanceof check
                        // keeps the cast from throwing.
                        if (fragmentActivity instanceof HomeActivity) {
                            ((HomeActivity) fragmentActivity).showClaimedReward(new ClaimedReward(null, arrayList));
                        }
                    }
                    // Reloading happens after the reward is shown, whether or not there was
                    // anything to show.
                    this.viewModel.loadTasks();
                }
                return Unit.INSTANCE;
            default:
                if (success) {
                    if (arrayList != null && !arrayList.isEmpty()) {
                        FragmentActivity fragmentActivity2 = this.activity;
                        if (fragmentActivity2 instanceof HomeActivity) {
                            ((HomeActivity) fragmentActivity2).showClaimedReward(new ClaimedReward(null, arrayList));
                        }
                    }
                    this.viewModel.loadTasks();
                }
                return Unit.INSTANCE;
        }
    }
}
