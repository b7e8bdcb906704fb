/*
 * Replays a sheet content call with a given Composer, passing the same activity, dismiss callback
 * and flag to one of two composables chosen by the variant. Both targets share that signature, so
 * one class serves the tasks sheet and the referral sheet.
 */
package com.galvibex.android.app.compose.view.tasks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.FragmentActivity;

import com.galvibex.android.app.compose.view.referral.ReferralBottomSheetContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TasksSheetContentLambda implements Function2 {
    // 0: tasks sheet content, otherwise the referral sheet content.
    public final int variant;
    public final FragmentActivity activity;
    public final Function0 onDismiss;
    public final boolean flag;
    public final int changed;

    /**
     * variant is the last parameter. The boolean is forwarded unchanged to whichever composable is
     * chosen, and that composable gives it its meaning.
     */
    public TasksSheetContentLambda(FragmentActivity fragmentActivity, Function0 function0, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.activity = fragmentActivity;
        this.onDismiss = function0;
        this.flag = flag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // In both branches the changed mask is ORed with 1 before updateChangedFlags, for example
        // 2 becomes 3.
        switch (variant) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TasksBottomSheetContentKt.TasksBottomSheetContent(this.activity, this.onDismiss, this.flag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReferralBottomSheetContentKt.ReferralBottomSheetContent(this.activity, this.onDismiss, this.flag, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
