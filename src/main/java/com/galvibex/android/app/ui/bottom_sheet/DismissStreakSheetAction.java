/*
 * Zero-argument callback that dismisses the how-the-streak-works sheet with
 * dismissAllowingStateLoss. All three branches do the same thing, so the type only separates
 * callback instances and never changes the result.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissStreakSheetAction implements Function0 {
    public final int type;
    public final HowStreakWorksBottomSheetFragment fragment;

    public DismissStreakSheetAction(HowStreakWorksBottomSheetFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any type value, including ones other than 0 and 1, reaches an identical dismissal.
        switch (this.type) {
            case 0:
                this.fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            case 1:
                this.fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                this.fragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
