/*
 * Wraps a how-card-works bottom sheet fragment as a no-argument Kotlin function that closes it.
 * Both branches of the mode switch dismiss allowing state loss and return Unit, so the sheet can
 * be closed even after the host has saved its state.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import com.galvibex.android.feature.cards.ui.HowCardWorksBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HowCardWorksSheetDismiss implements Function0 {
    /**
     * Mode 0 and any other value take identical paths in invoke.
     */
    public final int mode;
    public final HowCardWorksBottomSheetFragment fragment;

    public HowCardWorksSheetDismiss(HowCardWorksBottomSheetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HowCardWorksBottomSheetFragment howCardWorksBottomSheetFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                howCardWorksBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            default: {
                howCardWorksBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
        }
    }
}
