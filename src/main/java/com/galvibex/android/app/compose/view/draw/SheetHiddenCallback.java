/*
 * Runs as a Job completion handler. Whatever variant it was built with, it reads the captured
 * SheetState and writes false to the visibility flag only when the sheet is not visible; otherwise
 * it leaves the flag untouched.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion handler that clears the sheet visibility flag when the sheet is no longer visible.
 */
public final class SheetHiddenCallback implements Function1 {
    public final int $$default$0;
    public final SheetState $sheetState;
    public final MutableState<Boolean> $sheetVisible$delegate;

    public SheetHiddenCallback(SheetState sheetState, MutableState mutableState, int variant) {
        this.$$default$0 = variant;
        this.$sheetState = sheetState;
        this.$sheetVisible$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument is the completion cause, which is null when the job ended normally. It is
        // cast but never read, so cancellation and failure are handled the same as success.
        Throwable th = (Throwable) arg;
        switch ($$default$0) {
            case 0:
                if (!this.$sheetState.isVisible()) {
                    this.$sheetVisible$delegate.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.$sheetState.isVisible()) {
                    this.$sheetVisible$delegate.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                if (!this.$sheetState.isVisible()) {
                    this.$sheetVisible$delegate.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
