/*
 * Captures one TaskDetailBottomSheet call: the task, a selection flag, a position, a total and a
 * progress value. invoke repeats it with the supplied Composer and a recomputed changed mask.
 */
package com.galvibex.android.app.compose.view.tasks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.model.telegram.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskDetailBottomSheetLambda implements Function2 {
    public final Task task;
    public final boolean selected;
    public final int position;
    public final int total;
    public final float progress;
    public final int changed;

    public TaskDetailBottomSheetLambda(Task task, boolean selected, int position, int total, float progress, int changed) {
        this.task = task;
        this.selected = selected;
        this.position = position;
        this.total = total;
        this.progress = progress;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The lowest bit is forced on before normalising, so a captured 16 is forwarded as the
        // normalised 17. The Integer argument of invoke does not affect the result.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TaskDetailBottomSheetKt.TaskDetailBottomSheet(this.task, this.selected, this.position, this.total, this.progress, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
