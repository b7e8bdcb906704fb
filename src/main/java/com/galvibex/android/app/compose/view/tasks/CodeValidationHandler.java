/*
 * Handles a submitted code for the current task. If the shared validation state already reads
 * SUCCESS, a block built from the sheet state and view model goes to BuildersKt.c. When the
 * returned job completes, ValidationStateUpdater receives the task and validation states.
 * Otherwise validation is marked CHECKING, and the view model checks the current task against the
 * code with a callback holding the activity and the validation state.
 */
package com.galvibex.android.app.compose.view.tasks;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import app.compose.lambda.ValidationStateUpdater;
import com.galvibex.android.app.model.telegram.Task;
import com.galvibex.android.app.viewModel.TasksViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class CodeValidationHandler implements Function1 {
    public final CoroutineScope scope;
    public final TasksViewModel viewModel;
    public final MutableState validationState;
    public final SheetState sheetState;
    public final MutableState taskState;
    public final FragmentActivity activity;

    public CodeValidationHandler(CoroutineScope coroutineScope, TasksViewModel tasksViewModel, MutableState mutableState, SheetState sheetState, MutableState mutableState2, FragmentActivity fragmentActivity) {
        this.scope = coroutineScope;
        this.viewModel = tasksViewModel;
        this.validationState = mutableState;
        this.sheetState = sheetState;
        this.taskState = mutableState2;
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object codeObj) {
        String otpCode = (String) codeObj;
        // The state is read at call time, so a submit after success takes the completion path
        // instead of checking again.
        if (this.validationState.getValue() == CodeValidationState.SUCCESS) {
            Job job = BuildersKt.c(this.scope, null, null, new TasksBottomSheetContentKt$TasksBottomSheetContent$4$4$1$1(this.sheetState, this.viewModel, null), 3);
            ((JobSupport) job).invokeOnCompletion(new ValidationStateUpdater(this.taskState, this.validationState, 1));
        } else {
            // This is set before checkTask is called, so the state reads CHECKING from the moment
            // the request is made.
            this.validationState.setValue(CodeValidationState.CHECKING);
            Task value = (Task) this.taskState.getValue();
            // A null task throws here before any check is sent, so the task state must be filled
            // before a code is submitted.
            Intrinsics.checkNotNull(value);
            this.viewModel.checkTask(value, otpCode, new androidx.compose.foundation.contextmenu.h(9, this.activity, this.validationState));
        }
        return Unit.INSTANCE;
    }
}
