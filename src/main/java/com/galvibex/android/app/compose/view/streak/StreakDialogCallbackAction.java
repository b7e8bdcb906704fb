/*
 * Adapts a SaveStreakDialogCallback to a no-argument Kotlin function. The integer given at
 * construction picks one callback method, and each invoke runs that method and returns Unit.
 */
package com.galvibex.android.app.compose.view.streak;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StreakDialogCallbackAction implements Function0 {
    public final SaveStreakDialogCallback callback;
    // Selects which callback method is run.
    public final int action;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.callback.closed();
                return Unit.INSTANCE;
            case 1:
                this.callback.openHowStreakWorks();
                return Unit.INSTANCE;
            case 2:
                this.callback.keepStreak();
                return Unit.INSTANCE;
            // Any value other than 0, 1 or 2 calls closed, the same as 0.
            default:
                this.callback.closed();
                return Unit.INSTANCE;
        }
    }

    public StreakDialogCallbackAction(SaveStreakDialogCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }
}
