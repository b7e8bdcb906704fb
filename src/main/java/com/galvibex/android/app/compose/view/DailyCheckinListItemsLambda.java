/*
 * Fills a lazy list with one entry per element of the captured list. It takes the LazyListScope it
 * is invoked with and registers items.size() entries with no explicit key. It also supplies a
 * content-type function built from a shared instance and the list, and a remembered composable
 * item body that receives the list, the selected day and the claimed and today flags.
 */
package com.galvibex.android.app.compose.view;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DailyCheckinListItemsLambda implements Function1 {
    public final List items;
    public final int selectedDay;
    public final boolean claimed;
    public final boolean today;

    public DailyCheckinListItemsLambda(int selectedDay, boolean claimed, List items, boolean today) {
        this.items = items;
        this.selectedDay = selectedDay;
        this.claimed = claimed;
        this.today = today;
    }

    @Override
    public final Object invoke(Object p0) {
        LazyListScope lazyListScope = (LazyListScope) p0;
        lazyListScope.getClass();
        DailyCheckinKt$DailyCheckinList$lambda$0$0$$inlined$items$default$1 anotherObject =
                DailyCheckinKt$DailyCheckinList$lambda$0$0$$inlined$items$default$1.INSTANCE;
        List items = this.items;
        // A null key lets the lazy list key entries by position; an empty list registers zero
        // entries.
        lazyListScope.items(items.size(), null,
                new DailyCheckinKt$DailyCheckinList$lambda$0$0$$inlined$items$default$3(anotherObject, items),
                (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                        new DailyCheckinKt$DailyCheckinList$lambda$0$0$$inlined$items$default$4(items, this.selectedDay, this.claimed, this.today, items)));
        return Unit.INSTANCE;
    }
}
