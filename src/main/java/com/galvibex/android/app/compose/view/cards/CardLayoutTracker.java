/*
 * Handles a card's placement report, given an Integer index, an Offset and an IntSize. It records
 * the card's geometry in a map, adds the index to a set held in shared state, and hands a
 * coroutine block for that index to BuildersKt.c. The map, the scope and the state are all
 * supplied by the caller and shared with whatever else reads them.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class CardLayoutTracker implements Function3 {
    public final Map positions;
    public final CoroutineScope scope;
    public final MutableState selectedState;

    public CardLayoutTracker(Map positions, CoroutineScope scope, MutableState selectedState) {
        this.positions = positions;
        this.scope = scope;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The index is kept boxed, as the map key and the set element, and also unboxed, for the
        // coroutine block.
        Integer num = (Integer) obj;
        int intValue = num;
        Offset offset = (Offset) obj2;
        IntSize intSize = (IntSize) obj3;
        // Offset and IntSize are unwrapped to their packed values for CardInfo. A later report for
        // the same index replaces the earlier entry.
        this.positions.put(num, new ActiveCardsContentKt$ActiveCardsContent$CardInfo(offset.unbox_impl(), intSize.unbox_impl(), null));
        MutableState state = this.selectedState;
        // SetsKt.plus returns a new set, so the state receives a fresh value. Adding an index that
        // is already present yields an equal set.
        state.setValue(SetsKt.plus((Set) state.getValue(), num));
        // The block is built from the index and the same state object. BuildersKt.c receives it
        // together with the scope, two nulls and 3.
        BuildersKt.c(this.scope, null, null, new ActiveCardsContentKt$ActiveCardsContent$5$1$4$1$1(intValue, state, null), 3);
        return Unit.INSTANCE;
    }
}
