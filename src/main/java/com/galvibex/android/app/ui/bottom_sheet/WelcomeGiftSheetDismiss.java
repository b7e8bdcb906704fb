/*
 * Closes a welcome gift bottom sheet after notifying the fragment's optional listener. Both mode
 * branches read the callback field at invoke time, call onDismiss on it when set, then dismiss
 * allowing state loss. Because of this, a listener attached or cleared after construction is still
 * respected.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WelcomeGiftSheetDismiss implements Function0 {
    public final int mode;
    public final WelcomeGiftBottomSheetFragment fragment;

    public WelcomeGiftSheetDismiss(WelcomeGiftBottomSheetFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                WelcomeGiftBottomSheetFragment welcomeGiftBottomSheetFragment = this.fragment;
                WelcomeGiftBottomSheetFragment.Callback callback = welcomeGiftBottomSheetFragment.callback;
                // A null callback is skipped and the sheet still closes.
                if (callback != null) {
                    // Runs before the dismiss request, so the listener is notified while the
                    // fragment is still attached.
                    callback.onDismiss();
                }
                welcomeGiftBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
            default: {
                WelcomeGiftBottomSheetFragment welcomeGiftBottomSheetFragment = this.fragment;
                WelcomeGiftBottomSheetFragment.Callback callback = welcomeGiftBottomSheetFragment.callback;
                if (callback != null) {
                    callback.onDismiss();
                }
                welcomeGiftBottomSheetFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
            }
        }
    }
}
