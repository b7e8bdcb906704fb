/*
 * Wraps two no-argument actions of the code entry sheet in one class, chosen by which constructor
 * built the instance. The four generic fields hold different types per variant, so invoke casts
 * them back before use. Variant 0 passes a block built from the sheet state to BuildersKt.c and
 * registers ValidationStateUpdater, holding the two states, on the returned job. Variant 1 calls
 * the success callback when validation has already succeeded. Otherwise it sends the current input
 * text to the check function.
 */
package com.galvibex.android.app.compose.view.tasks;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import app.compose.lambda.ValidationStateUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class CodeValidationAction implements Function0 {
    // 0: hide the sheet, 1: validate the entered code.
    public final int variant;
    /**
     * Holds the CoroutineScope for variant 0 and the CodeValidationState for variant 1. callback
     * and payload follow the same split, as set by the two constructors.
     */
    public final Object subject;
    public final Object callback;
    public final Object payload;
    public final MutableState input;

    /**
     * Always sets variant 0. The parameters arrive as scope, sheet state, then two MutableStates,
     * which invoke reads as code input and validation state.
     */
    public CodeValidationAction(CoroutineScope coroutineScope, SheetState sheetState, MutableState mutableState, MutableState mutableState2) {
        this.variant = 0;
        this.subject = coroutineScope;
        this.callback = sheetState;
        this.payload = mutableState;
        this.input = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object payload = this.payload;
        Object input = this.input;
        Object callback = this.callback;
        Object subject = this.subject;
        switch (this.variant) {
            case 0:
                CoroutineScope scope = (CoroutineScope) subject;
                SheetState sheetState = (SheetState) callback;
                MutableState codeInput = (MutableState) payload;
                MutableState validationState = (MutableState) input;
                Job job = BuildersKt.c(scope, null, null, new TasksBottomSheetContentKt$TasksBottomSheetContent$4$1$1$1(sheetState, null), 3);
                ((JobSupport) job).invokeOnCompletion(new ValidationStateUpdater(codeInput, validationState, 4));
                return Unit.INSTANCE;
            default:
                CodeValidationState state = (CodeValidationState) subject;
                Function0 onSuccess = (Function0) callback;
                Function1 onCheck = (Function1) payload;
                // An enum constant can be compared by identity. Any other state, including null,
                // takes the check path.
                if (state == CodeValidationState.SUCCESS) {
                    onSuccess.invoke();
                } else {
                    // The input state's value is cast to String, so it must hold a String or null
                    // here.
                    onCheck.invoke((String) ((MutableState) input).getValue());
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Always sets variant 1. The state is stored as passed, so a later change to the validation
     * state does not reach this instance.
     */
    public CodeValidationAction(CodeValidationState state, Function0 onSuccess, Function1 onCheck, MutableState inputPhoneNumber) {
        this.variant = 1;
        this.subject = state;
        this.callback = onSuccess;
        this.payload = onCheck;
        this.input = inputPhoneNumber;
    }
}
