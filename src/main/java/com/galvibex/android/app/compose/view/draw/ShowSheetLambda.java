/*
 * Accepts a String only to check that it is not null. It then builds the $8$2$1$1 sheet action
 * around the captured SheetState, passes it with the scope to BuildersKt.c, and attaches a
 * SheetHiddenCallback with variant 1 to the returned Job.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class ShowSheetLambda implements Function1 {
    public final CoroutineScope $scope;
    public final SheetState $sheetState;
    public final MutableState<Boolean> $sheetVisible$delegate;

    public ShowSheetLambda(CoroutineScope coroutineScope, SheetState sheetState, MutableState<Boolean> mutableState) {
        this.$scope = coroutineScope;
        this.$sheetState = sheetState;
        this.$sheetVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object arg) {
        String it = (String) arg;
        // A null String throws here, so no sheet action is built; the String's content is never
        // used.
        Intrinsics.checkNotNullParameter(it, "it");
        SheetState sheetState = this.$sheetState;
        DrawBottomSheetContentKt$DrawBottomSheetContent$8$2$1$1 sheetAction = new DrawBottomSheetContentKt$DrawBottomSheetContent$8$2$1$1(sheetState, null);
        Job job = BuildersKt.c(this.$scope, null, null, sheetAction, 3);
        // Once the sheet animation ends, mark the sheet as gone if it is no longer visible
        ((JobSupport) job).invokeOnCompletion(new SheetHiddenCallback(sheetState, this.$sheetVisible$delegate, 1));
        return Unit.INSTANCE;
    }
}
