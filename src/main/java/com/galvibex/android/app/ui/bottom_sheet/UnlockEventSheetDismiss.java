/*
 * One-argument callback for a Compose bottom sheet. Its argument is ignored. When invoked, it
 * dismisses the host fragment only if the sheet state reports the sheet is no longer visible. Both
 * modes behave alike, so calling it while the sheet is still showing leaves the fragment open.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnlockEventSheetDismiss implements Function1 {
    public final int mode;
    public final SheetState sheetState;
    public final UnlockEventComposeBottomSheetFragment fragment;

    public UnlockEventSheetDismiss(SheetState sheetState, UnlockEventComposeBottomSheetFragment unlockEventComposeBottomSheetFragment, int i) {
        this.mode = i;
        this.sheetState = sheetState;
        this.fragment = unlockEventComposeBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        UnlockEventComposeBottomSheetFragment.Companion companion = UnlockEventComposeBottomSheetFragment.Companion;
        switch (this.mode) {
            case 0:
                // The visibility is read at call time, so the same instance can be invoked
                // repeatedly and acts only once the sheet is hidden.
                if (!this.sheetState.isVisible()) {
                    this.fragment.dismissAllowingStateLoss();
                }
                return Unit.INSTANCE;
            default:
                if (!this.sheetState.isVisible()) {
                    this.fragment.dismissAllowingStateLoss();
                }
                return Unit.INSTANCE;
        }
    }
}
