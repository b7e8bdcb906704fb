/*
 * Dismiss action shared by two dialog types and picked by id: id 0 marks a card pack dialog's pack
 * as opened and dismisses it, and any other id dismisses a lives info dialog.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BaseDialogDismissAction implements Function0 {
    public final int id;
    public final BaseDialogFragment fragment;

    public BaseDialogDismissAction(BaseDialogFragment baseDialogFragment, int i) {
        this.id = i;
        this.fragment = baseDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        BaseDialogFragment baseDialogFragment = this.fragment;
        switch (i) {
            // The fragment must be a CardPackClaimingDialogFragment here; packOpened is set before
            // dismissing, so the flag is already true when dismissal begins.
            case 0:
                ((CardPackClaimingDialogFragment) baseDialogFragment).packOpened = true;
                baseDialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            default:
                // Any id except 0 requires a LivesInfoDialogFragment, or this cast throws.
                LivesInfoDialogFragment livesInfoDialogFragment = (LivesInfoDialogFragment) baseDialogFragment;
                LivesInfoDialogFragment.Companion companion = LivesInfoDialogFragment.companion;
                livesInfoDialogFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
