/*
 * Re-invokes the UniqueCardsBox composable with the two album ints, the click callback, the
 * modifier and the enabled flag captured at construction, so Compose can run it again for the same
 * inputs.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlbumContentLambda implements Function2 {
    public final int currentAlbumId;
    public final int uniqueCardNumber;
    public final Function0<Unit> onClick;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Mask from the original call; invoke ORs in bit 0, runs it through updateChangedFlags and
     * passes it last, after the Composer.
     */
    public final int changed;

    public AlbumContentLambda(int currentAlbumId, int uniqueCardNumber, Function0 onClick, Modifier modifier, boolean enabled, int changed) {
        this.currentAlbumId = currentAlbumId;
        this.uniqueCardNumber = uniqueCardNumber;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed only to check its type: any other object throws
        // ClassCastException and null throws NullPointerException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AlbumContentKt.UniqueCardsBox(this.currentAlbumId, this.uniqueCardNumber, this.onClick, this.modifier, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
