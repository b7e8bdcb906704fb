package com.galvibex.android.app.compose.view.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.core.model.Token;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays EntryProgressBar with the three captured longs (its amount, entry fee and remaining, in
 * that order) and $token. They are plain long values, so swapping two still compiles.
 */
public final class TokenDrawLambda implements Function2 {
    public final long $colorProgressStart;
    public final long $colorProgressNow;
    public final long $colorProgressNext;
    public final Token $token;
    public final int $$changed;

    public TokenDrawLambda(long colorProgressStart, long colorProgressNow, long colorProgressNext, Token token, int changed) {
        this.$colorProgressStart = colorProgressStart;
        this.$colorProgressNow = colorProgressNow;
        this.$colorProgressNext = colorProgressNext;
        this.$token = token;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        DrawBottomSheetContentKt.EntryProgressBar($colorProgressStart, $colorProgressNow, $colorProgressNext, $token, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
