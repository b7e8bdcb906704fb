/*
 * Click callback that builds a scroll block for a season progress list and passes it, along with
 * the stored coroutine scope, to BuildersKt.c. The mode field decides which of two block types is
 * created, and both get the same index, offset and list state. The callback returns Unit without
 * waiting on the block.
 */
package com.galvibex.android.app.compose.view.seasonProgress;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ScrollToPageAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final int index;
    public final int offset;
    public final LazyListState listState;

    /**
     * Parameter order differs from field order, with mode coming last here.
     */
    public ScrollToPageAction(CoroutineScope scope, int index, int offset, LazyListState listState, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.index = index;
        this.offset = offset;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        // 0 builds the area-click block. Every other value builds the button-click block.
        switch (this.mode) {
            case 0:
                return launchAreaClickScroll(this.scope, this.index, this.offset, this.listState);
            default:
                return launchButtonClickScroll(this.scope, this.index, this.offset, this.listState);
        }
    }

    private static Unit launchAreaClickScroll(CoroutineScope scope, int seasonIndex, int milestoneIndex, LazyListState listState) {
        // A new block is created on every click, so no scroll state carries over between
        // invocations.
        BuildersKt.c(scope, null, null, new SeasonProgressBottomSheetContentKt$SeasonProgressBottomSheetContent$6$3$1$1$1(seasonIndex, milestoneIndex, listState, null), 3);
        return Unit.INSTANCE;
    }

    private static Unit launchButtonClickScroll(CoroutineScope scope, int seasonIndex, int milestoneIndex, LazyListState listState) {
        BuildersKt.c(scope, null, null, new SeasonProgressBottomSheetContentKt$SeasonProgressBottomSheetContent$6$3$2$1$1(seasonIndex, milestoneIndex, listState, null), 3);
        return Unit.INSTANCE;
    }
}
