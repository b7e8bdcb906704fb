package com.galvibex.android.app.ui.fragment.dialog;

import android.view.View;

/**
 * Click listener for LockedTournamentDialogFragment. Every id behaves the same: it dismisses with
 * state loss allowed, so a click after state is saved does not throw.
 */
public final class LockedTournamentDismissListener implements View.OnClickListener {
    public final int id;
    public final LockedTournamentDialogFragment fragment;

    public LockedTournamentDismissListener(LockedTournamentDialogFragment lockedTournamentDialogFragment, int i) {
        this.id = i;
        this.fragment = lockedTournamentDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        LockedTournamentDialogFragment lockedTournamentDialogFragment = this.fragment;
        switch (i) {
            case 0:
                String str = LockedTournamentDialogFragment.Companion.getTAG();
                lockedTournamentDialogFragment.dismissAllowingStateLoss();
                break;
            default:
                String str2 = LockedTournamentDialogFragment.Companion.getTAG();
                lockedTournamentDialogFragment.dismissAllowingStateLoss();
                break;
        }
    }
}
