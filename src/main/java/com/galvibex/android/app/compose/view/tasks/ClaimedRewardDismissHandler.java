/*
 * Handles a reward claim result inside the tasks sheet. On success it shows any non-empty reward
 * list through a HomeActivity host. It then passes a block built from the sheet state to
 * BuildersKt.c in the captured scope and registers a completion handler, holding dismissState, on
 * the returned Job. A failed claim does neither. Unlike ClaimRewardHandler, no task reload is
 * requested here.
 */
package com.galvibex.android.app.compose.view.tasks;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.model.ClaimedReward;
import com.galvibex.android.app.ui.activity.HomeActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class ClaimedRewardDismissHandler implements Function3 {
    public final FragmentActivity activity;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final MutableState dismissState;

    public ClaimedRewardDismissHandler(FragmentActivity fragmentActivity, CoroutineScope coroutineScope, SheetState sheetState, MutableState mutableState) {
        this.activity = fragmentActivity;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.dismissState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object successObj, Object rewardsObj, Object messageObj) {
        boolean success = ((Boolean) successObj).booleanValue();
        ArrayList arrayList = (ArrayList) rewardsObj;
        String message = (String) messageObj;
        // Failure skips both the reward display and the job, so no completion handler is
        // registered.
        if (success) {
            if (arrayList != null && !arrayList.isEmpty()) {
                FragmentActivity fragmentActivity = this.activity;
                // Only a HomeActivity host shows the reward; the job below is started either way.
                if (fragmentActivity instanceof HomeActivity) {
                    ((HomeActivity) fragmentActivity).showClaimedReward(new ClaimedReward(null, arrayList));
                }
            }
            // The completion handler runs only once this job finishes, whether it completes
            // normally or is cancelled.
            Job job = BuildersKt.c(this.scope, null, null, new TasksBottomSheetContentKt$TasksBottomSheetContent$4$3$5$1(this.sheetState, null), 3);
            ((JobSupport) job).invokeOnCompletion(new androidx.compose.foundation.text.contextmenu.provider.b(this.dismissState, 8));
        }
        return Unit.INSTANCE;
    }
}
