/*
 * Wraps a feedback bottom sheet fragment as a no-argument Kotlin function that closes the sheet
 * when invoked. The stored mode picks a branch, but every branch makes the same dismiss call and
 * returns Unit, so the mode only tells instances apart.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedbackSheetDismiss implements Function0 {
    public final int mode;
    public final FeedbackBottomSheetFragment fragment;

    public FeedbackSheetDismiss(FeedbackBottomSheetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FeedbackBottomSheetFragment feedbackBottomSheetFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                // Plain dismiss is used here, while the sibling sheets use
                // dismissAllowingStateLoss. So this call does not get the tolerance that variant
                // has for running after the host has saved its instance state.
                feedbackBottomSheetFragment.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                feedbackBottomSheetFragment.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                feedbackBottomSheetFragment.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
