/*
 * Writes a fixed pair of values into two captured MutableState objects, always firstState before
 * secondState, and returns only Unit.
 */
package com.galvibex.android.app.compose.view.mining;

import androidx.compose.runtime.MutableState;

import com.galvibex.android.app.compose.view.tasks.CodeValidationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Updates two captured states; kind selects which values are written.
public final class MiningStateResetAction implements Function0 {
    public final int kind;
    /**
     * Raw MutableState, so the type it holds is not checked. Depending on kind, it receives
     * Boolean values or null.
     */
    public final MutableState firstState;
    /**
     * Also raw. Kinds 0 and 1 write null, kinds 2 and 3 write TRUE, and the default writes
     * CodeValidationState.IDLE. Callers must therefore pair the kind with a state of matching
     * type.
     */
    public final MutableState secondState;

    public MiningStateResetAction(MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 write the same pair.
            case 0:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.firstState.setValue(Boolean.TRUE);
                this.secondState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.firstState.setValue(null);
                this.secondState.setValue(CodeValidationState.IDLE);
                return Unit.INSTANCE;
        }
    }
}
