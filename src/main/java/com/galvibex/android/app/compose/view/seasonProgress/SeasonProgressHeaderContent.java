/*
 * Replays a SeasonProgressHeader call with the modifier and change flags captured at construction,
 * so it can serve as a restartable composable block. The integer invoke argument is ignored.
 */
package com.galvibex.android.app.compose.view.seasonProgress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeasonProgressHeaderContent implements Function2 {
    public final Modifier modifier;
    public final int changedFlags;

    public SeasonProgressHeaderContent(Modifier modifier, int changedFlags) {
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags get their lowest bit set and then pass through updateChangedFlags.
        SeasonProgressHeaderKt.SeasonProgressHeader(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
