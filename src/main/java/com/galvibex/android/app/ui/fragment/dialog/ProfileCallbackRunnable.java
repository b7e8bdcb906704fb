/*
 * Runnable that picks a deferred action by id: ids 0 and 1 pass the target, cast to Profile, to
 * the handleProfile of the registration or sign-up callback, and any other id treats the target as
 * a ClaimDrawDialogFragment and dismisses it.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import com.galvibex.android.app.model.Profile;

public final class ProfileCallbackRunnable implements Runnable {
    public final int id;
    /**
     * Typed as Object because its real type depends on id; a target that does not match its id
     * throws ClassCastException in run.
     */
    public final Object target;

    public ProfileCallbackRunnable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                RegistrationViaSocialsDialogFragment$mGoogleCallback$1.handleProfile((Profile) obj);
                break;
            case 1:
                SignUpDialogFragment$mFacebookAndGoogleCallback$1.handleProfile((Profile) obj);
                break;
            default:
                ClaimDrawDialogFragment claimDrawDialogFragment = (ClaimDrawDialogFragment) obj;
                ClaimDrawDialogFragment.Companion companion = ClaimDrawDialogFragment.companion;
                claimDrawDialogFragment.dismissAllowingStateLoss();
                break;
        }
    }
}
