/*
 * Zero-argument callback that, when invoked, hands a new block built from the sheet state and the
 * fragment to BuildersKt.c on the stored coroutine scope, but only while both stored Compose
 * boolean states are false. Either way it returns Unit.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class AvatarCardDetailExpandAction implements Function0 {
    public final CoroutineScope coroutineScope;
    public final MutableState primaryFlag;
    public final MutableState secondaryFlag;
    public final SheetState sheetState;
    public final AvatarCardDetailBottomSheetFragment fragment;

    public AvatarCardDetailExpandAction(SheetState sheetState, MutableState mutableState, MutableState mutableState2, AvatarCardDetailBottomSheetFragment avatarCardDetailBottomSheetFragment, CoroutineScope coroutineScope) {
        this.coroutineScope = coroutineScope;
        this.primaryFlag = mutableState;
        this.secondaryFlag = mutableState2;
        this.sheetState = sheetState;
        this.fragment = avatarCardDetailBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        AvatarCardDetailBottomSheetFragment.Companion companion = AvatarCardDetailBottomSheetFragment.Companion;
        // Both flags are read when the callback runs, not when it is built, so a change to either
        // state after construction is seen. If either flag is true, nothing is passed to the
        // scope.
        if (!((Boolean) this.primaryFlag.getValue()).booleanValue() && !((Boolean) this.secondaryFlag.getValue()).booleanValue()) {
            BuildersKt.c(this.coroutineScope, null, null, new AvatarCardDetailBottomSheetFragment$onCreateView$1$1$2$1$1$1(this.sheetState, this.fragment, null), 3);
        }
        return Unit.INSTANCE;
    }
}
