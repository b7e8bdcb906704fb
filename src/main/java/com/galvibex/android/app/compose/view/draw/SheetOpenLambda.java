/*
 * Takes an Int, builds the $6$2$1$1 sheet action around the captured SheetState, passes it with
 * the scope to BuildersKt.c, and registers a ComposeSwitchLambda1 on the returned Job. That
 * handler receives the Int, the variant 1, the SheetState, $callback and the visibility state, so
 * the chosen number and callback travel with the job rather than being used here.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import app.compose.lambda.ComposeSwitchLambda1;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class SheetOpenLambda implements Function1 {
    public final CoroutineScope $scope;
    public final SheetState $sheetState;
    public final Function1 $callback;
    public final MutableState<Boolean> $sheetVisible$delegate;

    public SheetOpenLambda(CoroutineScope coroutineScope, SheetState sheetState, Function1 callback, MutableState mutableState) {
        this.$scope = coroutineScope;
        this.$sheetState = sheetState;
        this.$callback = callback;
        this.$sheetVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object arg) {
        // Unboxing throws NullPointerException if the argument is null, before any sheet work
        // starts.
        int intValue = ((Number) arg).intValue();
        SheetState sheetState = this.$sheetState;
        DrawBottomSheetContentKt$DrawBottomSheetContent$6$2$1$1 sheetAction = new DrawBottomSheetContentKt$DrawBottomSheetContent$6$2$1$1(sheetState, null);
        Job job = BuildersKt.c(this.$scope, null, null, sheetAction, 3);
        ComposeSwitchLambda1 composeSwitchLambda1 = new ComposeSwitchLambda1(intValue, 1, sheetState, this.$callback, this.$sheetVisible$delegate);
        ((JobSupport) job).invokeOnCompletion(composeSwitchLambda1);
        return Unit.INSTANCE;
    }
}
