/*
 * Builds a sheet action around the captured SheetState and passes it with the scope to
 * BuildersKt.c. It then attaches a SheetHiddenCallback to the Job that call returns, so the
 * visibility flag is cleared after that job completes if the sheet is no longer visible. Variant 0
 * uses the $6$1$1$1 action with callback variant 2, and any other variant uses the $8$1$1$1 action
 * with callback variant 0.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class ExpandSheetLambda implements Function0 {
    public final int $$default$0;
    public final CoroutineScope $scope;
    public final SheetState $sheetState;
    public final MutableState<Boolean> $sheetVisible$delegate;

    public ExpandSheetLambda(CoroutineScope coroutineScope, SheetState sheetState, MutableState mutableState, int variant) {
        this.$$default$0 = variant;
        this.$scope = coroutineScope;
        this.$sheetState = sheetState;
        this.$sheetVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch ($$default$0) {
            case 0: {
                // The same SheetState goes to both the action and the completion callback.
                SheetState sheetState = this.$sheetState;
                DrawBottomSheetContentKt$DrawBottomSheetContent$6$1$1$1 sheetAction = new DrawBottomSheetContentKt$DrawBottomSheetContent$6$1$1$1(sheetState, null);
                Job job = BuildersKt.c(this.$scope, null, null, sheetAction, 3);
                ((JobSupport) job).invokeOnCompletion(new SheetHiddenCallback(sheetState, this.$sheetVisible$delegate, 2));
                return Unit.INSTANCE;
            }
            default: {
                // The callback's variant number does not change its behavior, since every
                // SheetHiddenCallback branch does the same visibility check.
                SheetState sheetState = this.$sheetState;
                DrawBottomSheetContentKt$DrawBottomSheetContent$8$1$1$1 sheetAction = new DrawBottomSheetContentKt$DrawBottomSheetContent$8$1$1$1(sheetState, null);
                Job job = BuildersKt.c(this.$scope, null, null, sheetAction, 3);
                ((JobSupport) job).invokeOnCompletion(new SheetHiddenCallback(sheetState, this.$sheetVisible$delegate, 0));
                return Unit.INSTANCE;
            }
        }
    }
}
