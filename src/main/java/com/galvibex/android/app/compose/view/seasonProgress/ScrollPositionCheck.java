/*
 * Boolean-returning callback that asks whether a lazy list is positioned relative to a given
 * index. The mode field chooses which of two checkScrollPosition helpers gives the answer, and
 * both receive the same list state and index.
 */
package com.galvibex.android.app.compose.view.seasonProgress;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class ScrollPositionCheck implements Function0 {
    /**
     * 0 picks the first helper. Any other value, not only 1, picks the second.
     */
    public final int mode;
    public final LazyListState listState;
    public final int index;

    public ScrollPositionCheck(LazyListState listState, int index, int mode) {
        this.mode = mode;
        this.listState = listState;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                boolean booleanValue = SeasonProgressBottomSheetContentKt$SeasonProgressBottomSheetContent$1$1.checkScrollPosition(this.listState, this.index);
                // The result is boxed to Boolean because Function0.invoke returns Object.
                Boolean valueOf = Boolean.valueOf(booleanValue);
                return valueOf;
            default:
                boolean booleanValue2 = SeasonProgressBottomSheetContentKt$SeasonProgressBottomSheetContent$2$1.checkScrollPosition(this.listState, this.index);
                Boolean valueOf2 = Boolean.valueOf(booleanValue2);
                return valueOf2;
        }
    }
}
