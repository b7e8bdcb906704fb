/*
 * Toggle handler. When expanded, it hides the view by setting visibleState to false and then calls
 * onCollapse. Otherwise it sets loadingState to true and hands a coroutine block holding that
 * state to the captured scope. Only one of the two MutableStates is touched per call.
 */
package com.galvibex.android.app.compose.view.play;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final /* synthetic */ class PlayToggleAction implements Function0 {
    private final /* synthetic */ Function0 onCollapse;
    public final /* synthetic */ MutableState visibleState;
    public final /* synthetic */ CoroutineScope scope;
    public final /* synthetic */ MutableState loadingState;
    private final /* synthetic */ boolean isExpanded;

    /**
     * visibleState is the fourth argument and loadingState the fifth; swapping them would change
     * the wrong state in each branch.
     */
    public /* synthetic */ PlayToggleAction(boolean z, Function0 function0, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2) {
        this.isExpanded = z;
        this.onCollapse = function0;
        this.scope = coroutineScope;
        this.visibleState = mutableState;
        this.loadingState = mutableState2;
    }

    @Override
    public final Object invoke() {
        if (this.isExpanded) {
            // Hides first and then notifies, so onCollapse already observes visibleState as false.
            this.visibleState.setValue(Boolean.FALSE);
            this.onCollapse.invoke();
        } else {
            Boolean loadingValue = Boolean.TRUE;
            MutableState mutableState = this.loadingState;
            // Raised before the coroutine block is created, so the block starts from a state that
            // holds true.
            mutableState.setValue(loadingValue);
            MiningPlayButtonBarKt$MiningPlayButtonBar$1$5$2$1$1 miningPlayButtonBarKt$MiningPlayButtonBar$1$5$2$1$1 = new MiningPlayButtonBarKt$MiningPlayButtonBar$1$5$2$1$1(mutableState, null);
            BuildersKt.c(this.scope, null, null, miningPlayButtonBarKt$MiningPlayButtonBar$1$5$2$1$1, 3);
        }
        return Unit.INSTANCE;
    }
}
