/*
 * Re-runs MinedText with every argument captured at the first call. Both branches of invoke make
 * the identical call, so the result is the same whatever kind holds.
 */
package com.galvibex.android.app.compose.view.mining;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.galvibex.android.app.model.mining.Mining;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MinedTextComposable implements Function2 {
    /**
     * Change mask from the first call. invoke sets its bit 0 so the re-run is not skipped, then
     * passes the result through updateChangedFlags.
     */
    public final int changed;
    public final int count;
    /**
     * Passed to MinedText as its sixth argument, right after modifier. It is separate from changed
     * and is not adjusted.
     */
    public final int flags;
    public final int index;
    public final int level;
    public final Modifier modifier;
    public final Mining mining;
    public final int kind;
    public final TextStyle textStyle;

    public MinedTextComposable(Mining mining, int index, int count, int level, Modifier modifier, int flags, TextStyle textStyle, int changed, int kind) {
        this.kind = kind;
        this.mining = mining;
        this.index = index;
        this.count = count;
        this.level = level;
        this.modifier = modifier;
        this.flags = flags;
        this.textStyle = textStyle;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        if (this.kind != 0) {
            // The getClass call on the Integer that follows acts only as a null check: a null
            // argument throws NullPointerException before MinedText runs. The int value itself is
            // never used.
            Composer composer = (Composer) composerObject;
            ((Integer) changedObject).getClass();
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            MinedTextKt.MinedText(this.mining, this.index, this.count, this.level, this.modifier, this.flags, this.textStyle, composer, updateChangedFlags);
            return Unit.INSTANCE;
        }
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        MinedTextKt.MinedText(this.mining, this.index, this.count, this.level, this.modifier, this.flags, this.textStyle, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
