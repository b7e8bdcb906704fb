/*
 * Holds the Draw, FragmentManager, int state and changed mask of a DrawUnderLuckyMultiplier call
 * so that the call can be replayed with the Composer supplied at invoke time.
 */
package com.galvibex.android.app.compose.view.draw;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.fragment.app.FragmentManager;

import com.galvibex.android.app.model.Draw;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls DrawUnderLuckyMultiplier again (no defaults used) when its scope recomposes. Both switch
 * cases make the same call, so switchCase does not change the behaviour.
 */
public final class DrawUnderLuckyMultiplierLambda implements Function2 {
    public final int switchCase;
    public final Draw draw;
    public final FragmentManager fragmentManager;
    /**
     * Held by reference, so a replayed call sees the state's current value, not its value at
     * capture.
     */
    public final MutableIntState mutableIntState;
    /**
     * Changed mask from the original call. Its lowest bit is set on each replay before
     * updateChangedFlags adjusts it.
     */
    public final int changedFlags;

    /**
     * switchCase comes last in the constructor and is not passed to the replayed call.
     */
    public DrawUnderLuckyMultiplierLambda(Draw draw, FragmentManager fragmentManager, MutableIntState mutableIntState, int changedFlags, int switchCase) {
        this.switchCase = switchCase;
        this.draw = draw;
        this.fragmentManager = fragmentManager;
        this.mutableIntState = mutableIntState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (switchCase) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The changed value supplied by the caller is unboxed but not used; the stored
                // mask is passed instead, and the trailing 0 goes in as the final argument.
                DrawUnderLuckyMultiplierKt.DrawUnderLuckyMultiplier(this.draw, this.fragmentManager, this.mutableIntState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DrawUnderLuckyMultiplierKt.DrawUnderLuckyMultiplier(this.draw, this.fragmentManager, this.mutableIntState, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
