/*
 * Replays a SeasonProgressHeaderWithAction call with the season number, click callback, modifier
 * and flags captured at construction. The second invoke argument is unboxed but ignored.
 */
package com.galvibex.android.app.compose.view.seasonProgress;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SeasonProgressHeaderWithAction implements Function2 {
    public final int seasonNumber;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * onClick comes before modifier here, while the target function takes modifier before onClick.
     */
    public SeasonProgressHeaderWithAction(int seasonNumber, Function0 onClick, Modifier modifier, int changedFlags) {
        this.seasonNumber = seasonNumber;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments are reordered to match the callee: number, adjusted flags, composer, modifier,
        // then the click callback.
        SeasonProgressHeaderKt.SeasonProgressHeaderWithAction(this.seasonNumber, updateChangedFlags, composer, this.modifier, this.onClick);
        return Unit.INSTANCE;
    }
}
