/*
 * Closes a DismissDoubleBottomSheetFragment and reports the choice to its callback, with kind
 * choosing between the double outcome and the close outcome. Each path clears the callback after
 * calling it, so a repeated invoke finds null and calls nothing. Each path then dismisses with
 * state loss allowed, so the dismiss does not fail after the host has saved its state.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDoubleSheetAction implements Function0 {
    // 1: double, otherwise: close
    public final int kind;
    public final DismissDoubleBottomSheetFragment fragment;

    public DismissDoubleSheetAction(DismissDoubleBottomSheetFragment dismissDoubleBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = dismissDoubleBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        DismissDoubleBottomSheetFragment dismissDoubleBottomSheetFragment = this.fragment;
        switch (kind) {
            case 0:
                DismissDoubleBottomSheetFragment.Companion companion = DismissDoubleBottomSheetFragment.Companion;
                // The close path notifies and clears the callback only while the fragment is
                // attached. If it is detached, it skips straight to dismissing.
                if (dismissDoubleBottomSheetFragment.isAdded()) {
                    DismissDoubleBottomSheetFragment.Callback callback = dismissDoubleBottomSheetFragment.getCallback();
                    if (callback != null) {
                        callback.close();
                    }
                    dismissDoubleBottomSheetFragment.setCallback(null);
                }
                dismissDoubleBottomSheetFragment.dismissAllowingStateLoss();
                break;
            case 1:
                // The double path calls double_ without checking isAdded. A null callback is
                // skipped, but the sheet is still dismissed.
                DismissDoubleBottomSheetFragment.Callback callback2 = dismissDoubleBottomSheetFragment.getCallback();
                if (callback2 != null) {
                    callback2.double_();
                }
                dismissDoubleBottomSheetFragment.setCallback(null);
                dismissDoubleBottomSheetFragment.dismissAllowingStateLoss();
                break;
            // Case 0 and every kind other than 1 take this same close path.
            default:
                DismissDoubleBottomSheetFragment.Companion companion2 = DismissDoubleBottomSheetFragment.Companion;
                if (dismissDoubleBottomSheetFragment.isAdded()) {
                    DismissDoubleBottomSheetFragment.Callback callback3 = dismissDoubleBottomSheetFragment.getCallback();
                    if (callback3 != null) {
                        callback3.close();
                    }
                    dismissDoubleBottomSheetFragment.setCallback(null);
                }
                dismissDoubleBottomSheetFragment.dismissAllowingStateLoss();
                break;
        }
        return Unit.INSTANCE;
    }
}
