/*
 * Provides the actions for the interstitial skip overlay. Type 0 handles the timeout. Any other
 * type handles a skip request by checking the stored gem balance against the fragment's price.
 * Every branch dismisses the dialog first and then invokes the matching optional function held by
 * the fragment.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import com.galvibex.android.app.utility.PrefsUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InterstitialSkipActionLambda implements Function0 {
    public final int type;
    public final InterstitialSkipDialogFragment fragment;

    public InterstitialSkipActionLambda(InterstitialSkipDialogFragment interstitialSkipDialogFragment, int i) {
        this.type = i;
        this.fragment = interstitialSkipDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        InterstitialSkipDialogFragment interstitialSkipDialogFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = InterstitialSkipDialogFragment.defaultPrice;
                interstitialSkipDialogFragment.dismissAllowingStateLoss();
                Function0<Unit> function0 = interstitialSkipDialogFragment.onTimeout;
                // A null onTimeout still leaves the dialog closed.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                int i3 = InterstitialSkipDialogFragment.defaultPrice;
                // The balance is read from preferences under pref_user_gems and defaults to 0 when
                // unset.
                int gems = PrefsUtils.getInt("pref_user_gems", 0);
                int i4 = interstitialSkipDialogFragment.priceInGems;
                // Not enough gems (or no valid price) sends the user to the shop instead of skipping
                if (gems < i4 || i4 <= 0) {
                    interstitialSkipDialogFragment.dismissAllowingStateLoss();
                    Function0<Unit> function02 = interstitialSkipDialogFragment.onOpenShop;
                    if (function02 != null) {
                        function02.invoke();
                    }
                } else {
                    interstitialSkipDialogFragment.dismissAllowingStateLoss();
                    Function0<Unit> function03 = interstitialSkipDialogFragment.onSkip;
                    if (function03 != null) {
                        function03.invoke();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
