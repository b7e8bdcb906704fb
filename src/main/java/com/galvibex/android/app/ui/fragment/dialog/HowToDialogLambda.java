/*
 * Provides a zero-argument function bound to the how-to dialog. Both type branches dismiss the
 * dialog, allowing state loss, and return Unit, so the type value does not change the result.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HowToDialogLambda implements Function0 {
    public final int type;
    public final HowToDialogFragment fragment;

    public HowToDialogLambda(HowToDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The fragment is held as its BaseDialogFragment supertype, which is all that dismissing
        // needs.
        BaseDialogFragment baseDialogFragment = this.fragment;
        switch (this.type) {
            case 0:
                baseDialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                baseDialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
