/*
 * Replays QuestProgressBarNotStandalone with the stored long progress, nullable Integer reward and
 * long total, using the Composer it receives.
 */
package com.galvibex.android.app.compose.view.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuestProgressBarNotStandaloneLambda implements Function2 {
    public final long progress;
    /**
     * Boxed, so a null reward is passed through as null.
     */
    public final Integer reward;
    public final long total;
    public final int changedFlags;

    public QuestProgressBarNotStandaloneLambda(long progress, Integer reward, long total, int changedFlags) {
        this.progress = progress;
        this.reward = reward;
        this.total = total;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the stored mask is passed, with its lowest bit set and run through
        // updateChangedFlags; the incoming int is dropped.
        QuestProgressBarNotStandaloneKt.QuestProgressBarNotStandalone(this.progress, this.reward, this.total, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
