package com.galvibex.android.app.ui.fragment.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both type values dismiss the dialog in the same way; the type only separates the two call sites.
 * Unit is returned because Function0 must return a value.
 */
public final class HowToDialogLambda implements Function0 {
    public final int type;
    public final HowToDialogFragment fragment;

    public HowToDialogLambda(HowToDialogFragment howToDialogFragment, int i) {
        this.type = i;
        this.fragment = howToDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        BaseDialogFragment baseDialogFragment = this.fragment;
        switch (i) {
            case 0:
                HowToDialogFragment.Companion companion = HowToDialogFragment.Companion;
                baseDialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                HowToDialogFragment.Companion companion2 = HowToDialogFragment.Companion;
                baseDialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
