/*
 * Writes a pair of Compose MutableStates when invoked with one argument. Kind 0 stores the
 * incoming String as the text and false as the status. Every other kind ignores its argument and
 * resets the text to null and the status to CodeValidationState.IDLE.
 */
package app.compose.lambda;

import androidx.compose.runtime.MutableState;

import com.galvibex.android.app.compose.view.tasks.CodeValidationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shared state-updating lambda; {@code kind} selects which body runs. */
public final class ValidationStateUpdater implements Function1 {

    public final MutableState statusState;
    public final MutableState textState;
    public final int kind;

    /**
     * Takes text first and status second, the reverse of the field declarations.
     */
    public ValidationStateUpdater(MutableState textState, MutableState statusState, int kind) {
        this.kind = kind;
        this.textState = textState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                ((String) input).getClass();
                // The String cast and null check above run before anything is written, so neither
                // state changes when the input is null or not a String.
                this.textState.setValue(input);
                // Writes a Boolean into the status state, whereas every other kind writes a
                // CodeValidationState there.
                this.statusState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.textState.setValue(null);
                this.statusState.setValue(CodeValidationState.IDLE);
                return Unit.INSTANCE;
            case 2:
                this.textState.setValue(null);
                this.statusState.setValue(CodeValidationState.IDLE);
                return Unit.INSTANCE;
            case 3:
                this.textState.setValue(null);
                this.statusState.setValue(CodeValidationState.IDLE);
                return Unit.INSTANCE;
            default:
                this.textState.setValue(null);
                this.statusState.setValue(CodeValidationState.IDLE);
                return Unit.INSTANCE;
        }
    }
}
