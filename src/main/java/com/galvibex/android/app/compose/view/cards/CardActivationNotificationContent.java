/*
 * Captures every argument of CardActivationNotificationKt.b and repeats that call when invoked
 * with a Composer and an Integer, returning Unit. Before each call the saved changedFlags get bit
 * 0 set and pass through RecomposeScopeImplKt.updateChangedFlags, so the composable is re-entered
 * with adjusted change bits rather than the raw originals.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardActivationNotificationContent implements Function2 {
    public final long glowColor;
    public final String title;
    public final String subtitle;
    public final long primaryColor;
    public final long secondaryColor;
    public final int count;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Change bits from the first call; invoke only reads this final value, so every replay starts
     * from the same bits.
     */
    public final int changedFlags;

    public CardActivationNotificationContent(long glowColor, String title, String subtitle, long primaryColor, long secondaryColor, int count, Function0 onClick, Modifier modifier, int changedFlags) {
        this.glowColor = glowColor;
        this.title = title;
        this.subtitle = subtitle;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.count = count;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The Integer checked above only has to be non-null; its value plays no part in
        // updatedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CardActivationNotificationKt.b(this.glowColor, this.title, this.subtitle, this.primaryColor, this.secondaryColor, this.count, this.onClick, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
