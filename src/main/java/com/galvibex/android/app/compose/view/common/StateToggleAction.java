/*
 * For kinds 0 and 1, sets a boolean MutableState to true and then runs onClick; for any other
 * kind, passes both to b.a in the adrenderer webview package and returns its result.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggleAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Function0 onClick;

    public StateToggleAction(MutableState state, Function0 onClick, int kind) {
        this.kind = kind;
        this.state = state;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.state;
                // Writes only when the value is false, so a state that is already true is not
                // written again; kind 1 writes every time.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                }
                // onClick runs after the state is set, so it sees true.
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                this.onClick.invoke();
                return Unit.INSTANCE;
            default:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.b.a(this.state, this.onClick);
        }
    }
}
