/*
 * Stores the arguments of one StyledProgressBar call as a Function2, so invoke(composer, changed)
 * calls ProgressKt.StyledProgressBar again with the same modifier, progress, count, style and
 * variant. Each value is final, so every invocation draws from the values captured at
 * construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressComposeLambda implements Function2 {
    private final Modifier modifier;

    private final float progress;

    private final int count;

    private final int style;

    private final int variant;

    private final int changedBits;

    public ProgressComposeLambda(
            Modifier modifier, float progress, int count, int style, int variant, int changedBits) {
        this.modifier = modifier;
        this.progress = progress;
        this.count = count;
        this.style = style;
        this.variant = variant;
        this.changedBits = changedBits;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A null or non-Integer second argument throws first. The mask passed on is changedBits
        // with its lowest bit set, for example 6 becomes 7, and then normalized by
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ProgressKt.StyledProgressBar(this.modifier, this.progress, this.count, this.style, this.variant, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
