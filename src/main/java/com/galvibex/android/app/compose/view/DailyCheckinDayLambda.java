/*
 * Recomposes a single day item of the daily check-in list from the day, its index and the claimed,
 * today, enabled and highlighted flags captured at construction. It forwards the composer and the
 * stored change flags with the force bit set.
 */
package com.galvibex.android.app.compose.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.galvibex.android.core.model.DailyCheckinDay;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DailyCheckinDayLambda implements Function2 {
    public final int changed;
    public final DailyCheckinDay day;
    public final boolean enabled;
    public final boolean highlighted;
    public final int index;
    public final boolean claimed;
    public final boolean today;

    public DailyCheckinDayLambda(DailyCheckinDay day, int index, boolean claimed, boolean today, boolean enabled, boolean highlighted, int changed) {
        this.day = day;
        this.index = index;
        this.claimed = claimed;
        this.today = today;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Bit 1 forces the item to redraw even when none of its captured inputs changed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DailyCheckinKt.DailyCheckinDayItem(this.day, this.index, this.claimed, this.today, this.enabled, this.highlighted, composer, changed);
        return Unit.INSTANCE;
    }
}
