package com.galvibex.android.app.compose.view.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.galvibex.android.app.model.QuestGameObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls QuestTitle again with the captured quest and text styles.
 */
public final class QuestTitleLambda implements Function2 {
    public final QuestGameObject quest;
    public final TextStyle style;
    public final TextStyle secondaryStyle;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int extraFlags;

    public QuestTitleLambda(QuestGameObject quest, TextStyle style, TextStyle secondaryStyle, int changedFlags, int changedFlags2, int changedFlags3, int extraFlags) {
        this.quest = quest;
        this.style = style;
        this.secondaryStyle = secondaryStyle;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changedFlags3 gets the force bit and becomes the mask. changedFlags and
        // changedFlags2 go in as ordinary arguments ahead of the composer, and extraFlags is
        // passed through.
        QuestTitleKt.QuestTitle(this.quest, this.style, this.secondaryStyle, this.changedFlags, this.changedFlags2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3 | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
