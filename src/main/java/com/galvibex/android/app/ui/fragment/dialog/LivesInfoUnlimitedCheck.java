/*
 * Click handler for the lives info sheet: when unlimited lives are active it calls the supplied
 * onUnlimitedLives callback; otherwise it builds a
 * LivesInfoDialogFragment$onCreateView$1$1$2$1$1$1 block from the sheet state and fragment, and
 * hands it with the stored coroutine scope to BuildersKt.c.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LivesInfoUnlimitedCheck implements Function0 {
    public final LivesInfoDialogFragment fragment;
    /**
     * Invoked only in the unlimited branch and never otherwise.
     */
    public final Function0 onUnlimitedLives;
    public final CoroutineScope scope;
    public final SheetState sheetState;

    public LivesInfoUnlimitedCheck(LivesInfoDialogFragment livesInfoDialogFragment, Function0 function0, CoroutineScope coroutineScope, SheetState sheetState) {
        this.fragment = livesInfoDialogFragment;
        this.onUnlimitedLives = function0;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LivesInfoDialogFragment livesInfoDialogFragment = this.fragment;
        // The lives flag is read on each invocation, so the branch follows the current state
        // rather than the state at construction.
        if (livesInfoDialogFragment.lives.getUnlimitedLivesActive()) {
            this.onUnlimitedLives.invoke();
        } else {
            LivesInfoDialogFragment$onCreateView$1$1$2$1$1$1 livesInfoDialogFragment$onCreateView$1$1$2$1$1$1 = new LivesInfoDialogFragment$onCreateView$1$1$2$1$1$1(this.sheetState, livesInfoDialogFragment, null);
            BuildersKt.c(this.scope, null, null, livesInfoDialogFragment$onCreateView$1$1$2$1$1$1, 3);
        }
        return Unit.INSTANCE;
    }
}
