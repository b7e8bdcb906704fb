/*
 * Sets the keepStreak flag of a StreakLossBottomSheetFragment and then dismisses the fragment with
 * state loss allowed, always writing the flag before the dismiss call. Kind 1 keeps the streak and
 * kind 2 loses it. The close path, used by kind 0 and any other value, clears the flag only while
 * the fragment is attached.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StreakLossDismissAction implements Function0 {
    // 1: keep streak, 2: lose streak, otherwise: close
    public final int kind;
    public final StreakLossBottomSheetFragment fragment;

    public StreakLossDismissAction(StreakLossBottomSheetFragment streakLossBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = streakLossBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        StreakLossBottomSheetFragment streakLossBottomSheetFragment = this.fragment;
        switch (kind) {
            case 0:
                StreakLossBottomSheetFragment.Companion companion = StreakLossBottomSheetFragment.Companion;
                // If the fragment is detached, keepStreak keeps whatever value it had and only the
                // dismiss runs.
                if (streakLossBottomSheetFragment.isAdded()) {
                    streakLossBottomSheetFragment.keepStreak = false;
                }
                streakLossBottomSheetFragment.dismissAllowingStateLoss();
                break;
            case 1:
                // Kinds 1 and 2 write the flag without the isAdded check that the close path uses.
                streakLossBottomSheetFragment.keepStreak = true;
                streakLossBottomSheetFragment.dismissAllowingStateLoss();
                break;
            case 2:
                streakLossBottomSheetFragment.keepStreak = false;
                streakLossBottomSheetFragment.dismissAllowingStateLoss();
                break;
            default:
                StreakLossBottomSheetFragment.Companion companion2 = StreakLossBottomSheetFragment.Companion;
                if (streakLossBottomSheetFragment.isAdded()) {
                    streakLossBottomSheetFragment.keepStreak = false;
                }
                streakLossBottomSheetFragment.dismissAllowingStateLoss();
                break;
        }
        return Unit.INSTANCE;
    }
}
