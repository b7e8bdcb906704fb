/*
 * A zero-argument action with two unrelated uses chosen by classId, which is why its fields are
 * typed Object: their meaning depends on the branch. With classId 0 it hands a coroutine block
 * built from a ScrollState and a mutable state to BuildersKt.c. With any other value it calls a
 * two-argument callback with a list size and the current token.
 */
package com.galvibex.android.app.compose.view.cards;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.galvibex.android.app.model.VirtualToken;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class CardsScrollLambda implements Function0 {
    public final int classId;
    /**
     * A CoroutineScope when classId is 0 and a Function2 otherwise; a mismatch throws
     * ClassCastException when invoke runs.
     */
    public final Object scope;
    public final Object scrollState;
    /**
     * Cast to MutableState in the first branch; in the second it is only read through getValue and
     * must hold a VirtualToken or null.
     */
    public final State selectedState;

    public CardsScrollLambda(Object scope, Object scrollState, State selectedState, int classId) {
        this.classId = classId;
        this.scope = scope;
        this.scrollState = scrollState;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        // Example: classId 1 with an ArrayList of three entries calls the callback with 3 and the
        // state's current token.
        switch (this.classId) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                ScrollState scrollState = (ScrollState) this.scrollState;
                MutableState state = (MutableState) this.selectedState;
                BuildersKt.c(coroutineScope, null, null, new ActiveCardsContentKt$ActiveCardsContent$5$1$1$1$1(scrollState, state, null), 3);
                return Unit.INSTANCE;
            default:
                // Here scope holds the callback and scrollState the token list.
                ((Function2) this.scope).invoke(((ArrayList) this.scrollState).size(), (VirtualToken) this.selectedState.getValue());
                return Unit.INSTANCE;
        }
    }
}
