/*
 * Replays QuestProgressBar with the stored current and total counts, label, long duration, finish
 * action and both masks, using the Composer passed to invoke.
 */
package com.galvibex.android.app.compose.view.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuestProgressBarLambda implements Function2 {
    public final int current;
    public final int total;
    public final String label;
    public final long duration;
    public final Function0 onFinished;
    public final int changedFlags;
    /**
     * Passed through unchanged after the adjusted changed mask.
     */
    public final int extraFlags;

    public QuestProgressBarLambda(int current, int total, String label, long duration, Function0 onFinished, int changedFlags, int extraFlags) {
        this.current = current;
        this.total = total;
        this.label = label;
        this.duration = duration;
        this.onFinished = onFinished;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed value is unboxed and discarded. changedFlags with its lowest bit
        // set goes through updateChangedFlags before the call.
        QuestProgressBarKt.QuestProgressBar(this.current, this.total, this.label, this.duration, this.onFinished, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
