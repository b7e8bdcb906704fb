package com.galvibex.android.app.ui.bottom_sheet;

import com.galvibex.android.feature.cards.ui.HowCardWorksBottomSheetFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action that closes the card explanation sheet. The mode does not change what it does.
 */
public final class HowCardWorksSheetDismiss implements Function0 {
    public final int mode;
    public final HowCardWorksBottomSheetFragment fragment;

    public HowCardWorksSheetDismiss(HowCardWorksBottomSheetFragment howCardWorksBottomSheetFragment, int i) {
        this.mode = i;
        this.fragment = howCardWorksBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HowCardWorksBottomSheetFragment howCardWorksBottomSheetFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                HowCardWorksBottomSheetFragment.Companion companion = HowCardWorksBottomSheetFragment.Companion;
                // Allowing state loss keeps the close from throwing if the host activity has
                // already saved its state.
                howCardWorksBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            default: {
                HowCardWorksBottomSheetFragment.Companion companion = HowCardWorksBottomSheetFragment.Companion;
                howCardWorksBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
        }
    }
}
