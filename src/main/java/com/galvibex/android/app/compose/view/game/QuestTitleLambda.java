/*
 * Replays QuestTitle with the stored quest, two TextStyles, progress and total counts and both
 * masks, using the Composer passed to invoke.
 */
package com.galvibex.android.app.compose.view.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.galvibex.android.app.model.QuestGameObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class QuestTitleLambda implements Function2 {
    public final QuestGameObject quest;
    public final TextStyle style;
    /**
     * Passed right after style; the call relies on that order to tell the two styles apart.
     */
    public final TextStyle secondaryStyle;
    public final int progress;
    public final int total;
    public final int changedFlags;
    /**
     * Not combined with anything; it reaches QuestTitle exactly as it was received at
     * construction.
     */
    public final int extraFlags;

    public QuestTitleLambda(QuestGameObject quest, TextStyle style, TextStyle secondaryStyle, int progress, int total, int changedFlags, int extraFlags) {
        this.quest = quest;
        this.style = style;
        this.secondaryStyle = secondaryStyle;
        this.progress = progress;
        this.total = total;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed int supplied by the caller is unboxed but not otherwise used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only changedFlags gets the force bit and becomes the mask. progress and total go in as
        // ordinary arguments ahead of the composer, and extraFlags is passed through.
        QuestTitleKt.QuestTitle(this.quest, this.style, this.secondaryStyle, this.progress, this.total, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
