/*
 * Click handler for a play button. When enabled, it runs onClick. Otherwise it sets the loading
 * state to true and hands a coroutine block holding that same MutableState to the captured scope.
 */
package com.galvibex.android.app.compose.view.play;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final /* synthetic */ class PlayButtonClickAction implements Function0 {
    private final /* synthetic */ CoroutineScope scope;
    private final /* synthetic */ MutableState loading;
    private final /* synthetic */ boolean isEnabled;
    private final /* synthetic */ Function0 onClick;

    /**
     * onClick must be non-null when z is true, and scope and mutableState must be non-null when it
     * is false, because invoke dereferences them without checks.
     */
    public /* synthetic */ PlayButtonClickAction(boolean z, Function0 function0, CoroutineScope coroutineScope, MutableState mutableState) {
        this.isEnabled = z;
        this.onClick = function0;
        this.scope = coroutineScope;
        this.loading = mutableState;
    }

    @Override
    public final Object invoke() {
        if (this.isEnabled) {
            this.onClick.invoke();
        } else {
            Boolean loadingValue = Boolean.TRUE;
            MutableState mutableState = this.loading;
            // The flag is set before the block is built, so the block receives a MutableState that
            // already holds true.
            mutableState.setValue(loadingValue);
            MiningPlayButtonBarKt$MiningPlayButtonBar$1$1$2$1$1 miningPlayButtonBarKt$MiningPlayButtonBar$1$1$2$1$1 = new MiningPlayButtonBarKt$MiningPlayButtonBar$1$1$2$1$1(mutableState, null);
            BuildersKt.c(this.scope, null, null, miningPlayButtonBarKt$MiningPlayButtonBar$1$1$2$1$1, 3);
        }
        return Unit.INSTANCE;
    }
}
