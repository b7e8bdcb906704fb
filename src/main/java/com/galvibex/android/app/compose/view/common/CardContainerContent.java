/*
 * Repeats CardContainerKt.a with a saved modifier, item list, spacing and nested Function2
 * content, returning Unit.
 */
package com.galvibex.android.app.compose.view.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardContainerContent implements Function2 {
    public final Modifier modifier;
    public final List items;
    public final float spacing;
    /**
     * Passed through as is; this class never invokes it.
     */
    public final Function2 content;
    public final int changedFlags;
    /**
     * Handed to CardContainerKt.a as is, unlike changedFlags, which is rebuilt on each invoke with
     * bit 0 set via updateChangedFlags.
     */
    public final int extraFlags;

    public CardContainerContent(Modifier modifier, List items, float spacing, Function2 content, int changedFlags, int extraFlags) {
        this.modifier = modifier;
        this.items = items;
        this.spacing = spacing;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The second argument only has to pass the Integer cast above; nothing else reads it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CardContainerKt.a(this.modifier, this.items, this.spacing, this.content, composer, updatedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
