/*
 * Captures four booleans and change bits, and repeats DrawWithBlendModeKt.DrawWithBlendMode with
 * them when invoked with a Composer, returning Unit.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * All four flags share one type, so swapping constructor arguments silently swaps their meaning in
 * DrawWithBlendModeKt.DrawWithBlendMode.
 */
public final class DrawWithBlendModeContent implements Function2 {
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final boolean flagD;
    /**
     * Original change bits; each invoke sets bit 0 and passes the result through
     * updateChangedFlags, leaving this field unchanged.
     */
    public final int changedFlags;

    public DrawWithBlendModeContent(boolean flagA, boolean flagB, boolean flagC, boolean flagD, int changedFlags) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The Integer cast above only checks that the second argument is a non-null Integer; its
        // value is not used.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DrawWithBlendModeKt.DrawWithBlendMode(this.flagA, this.flagB, this.flagC, this.flagD, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
