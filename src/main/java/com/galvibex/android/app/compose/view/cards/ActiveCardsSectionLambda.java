/*
 * Re-invokes either ActiveScoreBox or GetMorePacksCTA with captured arguments; each of the two
 * constructors fixes classId, to 0 or to 1. The two int fields change meaning with the constructor
 * used, so invoke reads them differently in each branch.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActiveCardsSectionLambda implements Function2 {
    public final int classId;
    /**
     * Read as the score when classId is 0 and as the changed mask when classId is 1.
     */
    public final int value;
    public final Function0<Unit> onClick;
    public final Modifier modifier;
    public final int flags;

    // Score box: value is the score, flags the changed flags.
    public ActiveCardsSectionLambda(int value, Function0 onClick, Modifier modifier, int flags) {
        this.classId = 0;
        this.value = value;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                // The argument order here is score, mask, Composer, modifier, callback, which
                // differs from the field order; only the flags field gets bit 0 and
                // updateChangedFlags.
                ActiveCardsContentKt.ActiveScoreBox(this.value, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
            default:
                // In this branch value is the field that gets bit 0 and updateChangedFlags, while
                // flags is passed through unchanged as the second argument.
                ActiveCardsContentKt.GetMorePacksCTA(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.flags, composer, this.modifier, this.onClick);
                return Unit.INSTANCE;
        }
    }

    // More-packs button: value holds the changed flags, flags the defaults mask.
    public ActiveCardsSectionLambda(Function0 onClick, Modifier modifier, int value, int flags) {
        this.classId = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.value = value;
        this.flags = flags;
    }
}
