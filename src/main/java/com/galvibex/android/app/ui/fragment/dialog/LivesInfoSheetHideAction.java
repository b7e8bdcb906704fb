/*
 * Provides a zero-argument action tied to the lives info sheet. It passes the stored coroutine
 * scope to BuildersKt.c, together with an object built from the sheet state and fragment, and
 * returns Unit.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LivesInfoSheetHideAction implements Function0 {
    public final CoroutineScope coroutineScope;
    public final SheetState sheetState;
    public final LivesInfoDialogFragment fragment;

    public LivesInfoSheetHideAction(CoroutineScope coroutineScope, SheetState sheetState, LivesInfoDialogFragment livesInfoDialogFragment) {
        this.coroutineScope = coroutineScope;
        this.sheetState = sheetState;
        this.fragment = livesInfoDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LivesInfoDialogFragment.Companion companion = LivesInfoDialogFragment.companion;
        // Only the scope is used here directly; the sheet state and fragment are handed to the
        // object being constructed.
        BuildersKt.c(this.coroutineScope, null, null, new LivesInfoDialogFragment$onCreateView$1$1$hideSheet$1$1$1(this.sheetState, this.fragment, null), 3);
        return Unit.INSTANCE;
    }
}
