/*
 * Re-runs one of three text composables with the captured String and a mask whose bit 0 is forced.
 * Kind 0 runs the booster label, kind 1 runs the lives-info title, and any other kind runs the
 * lives-info text.
 */
package com.galvibex.android.app.compose.view.mining;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.app.compose.view.lives.LivesInfoContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MiningStringComposable implements Function2 {
    public final int changed;
    public final int kind;
    public final String text;

    /**
     * Argument order is text, changed, kind. Each target receives the text last, after the
     * composer and the mask.
     */
    public MiningStringComposable(String text, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.kind;
        Composer composer = (Composer) composerObject;
        Integer num = (Integer) changedObject;
        switch (i) {
            case 0:
                // getClass here, like intValue in the other branches, only rejects a null Integer
                // with NullPointerException. The number itself is never used.
                num.getClass();
                MiningBoosterBottomSheetKt.MiningBoosterLabel(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                LivesInfoContentKt.LivesInfoTitle(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return Unit.INSTANCE;
            default:
                num.intValue();
                LivesInfoContentKt.LivesInfoText(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return Unit.INSTANCE;
        }
    }
}
