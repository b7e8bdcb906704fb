/*
 * Stores a Modifier, a float amount and a changed mask so that CustomProgressBar can be called
 * again with the Composer passed to invoke.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls CustomProgressBar again with the captured modifier and amount when its
 * scope recomposes.
 */
public final class DrawUnderLuckyMultiplierPreviewLambda implements Function2 {
    public final Modifier modifier;
    public final float amount;
    public final int changedFlags;

    public DrawUnderLuckyMultiplierPreviewLambda(Modifier modifier, float amount, int changedFlags) {
        this.modifier = modifier;
        this.amount = amount;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is unboxed and dropped. The stored mask, with its lowest bit
        // set, goes through updateChangedFlags and is passed in its place.
        DrawUnderLuckyMultiplierKt.CustomProgressBar(this.modifier, this.amount, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
