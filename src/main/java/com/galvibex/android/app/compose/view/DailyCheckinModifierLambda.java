/*
 * Recomposes one daily check-in day card, forwarding the captured day, index, claimed, today and
 * enabled flags and the modifier together with the composer. Unlike the day-item variant, it takes
 * a modifier instead of a highlighted flag and calls DailyCheckinDayCard.
 */
package com.galvibex.android.app.compose.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.galvibex.android.core.model.DailyCheckinDay;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DailyCheckinModifierLambda implements Function2 {

    public final int changed;
    public final DailyCheckinDay day;
    public final boolean enabled;
    public final Modifier modifier;
    public final int index;
    public final boolean claimed;
    public final boolean today;

    public DailyCheckinModifierLambda(DailyCheckinDay day, int index, boolean claimed, boolean today, boolean enabled, Modifier modifier, int changed) {
        this.day = day;
        this.index = index;
        this.claimed = claimed;
        this.today = today;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Sets the low force bit so the card redraws with the captured values even if they look
        // unchanged; the incoming Integer is ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DailyCheckinKt.DailyCheckinDayCard(this.day, this.index, this.claimed, this.today, this.enabled, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
