/*
 * Recomposes the whole daily check-in list from the captured day list, index and claimed and today
 * flags, serving as a (Composer, Integer) -> Unit restart callback.
 */
package com.galvibex.android.app.compose.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DailyCheckinListComposable implements Function2 {

    public final List days;
    public final int index;
    public final boolean claimed;
    public final boolean today;
    public final int changed;

    /**
     * Arguments arrive in a different order from the fields and from the DailyCheckinList call, so
     * callers must pass the booleans first and the list last.
     */
    public DailyCheckinListComposable(boolean claimed, boolean today, int index, int changed, List list) {
        this.days = list;
        this.index = index;
        this.claimed = claimed;
        this.today = today;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DailyCheckinKt.DailyCheckinList(this.days, this.index, this.claimed, this.today, composer, changed);
        return Unit.INSTANCE;
    }
}
