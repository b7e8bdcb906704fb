/*
 * Forwards to a wrapped no-argument callback and always returns Unit, so a callback of any return
 * type fits where a Unit-returning function is expected. All five branches of the mode switch call
 * the callback exactly once, so the mode does not change the outcome.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetCallbackInvoker implements Function0 {
    public final int mode;
    /**
     * Dereferenced on every branch of invoke, so it has to be non-null when invoke runs.
     */
    public final Function0 callback;

    public SheetCallbackInvoker(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
            default: {
                this.callback.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
