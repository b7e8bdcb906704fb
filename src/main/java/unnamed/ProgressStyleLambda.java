/*
 * Stores the arguments of one ProgressIndicator call as a Function2, so invoke(composer, changed)
 * calls ProgressKt.ProgressIndicator again with the same modifier, progress, count and style.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressStyleLambda implements Function2 {
    private final Modifier modifier;

    private final float progress;

    private final int count;

    private final int style;

    private final int changedBits;

    public ProgressStyleLambda(Modifier modifier, float progress, int count, int style, int changedBits) {
        this.modifier = modifier;
        this.progress = progress;
        this.count = count;
        this.style = style;
        this.changedBits = changedBits;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The mask passed on is derived from changedBits with bit 0 forced on, for example 0
        // becomes 1 and 2 becomes 3, and then normalized by updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ProgressKt.ProgressIndicator(this.modifier, this.progress, this.count, this.style, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
