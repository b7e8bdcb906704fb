/*
 * Lottie result listener that, once a composition has loaded, sets it on the piggy bank sheet's
 * animation view and starts playback; a null result is only logged.
 */
package com.galvibex.android.app.ui.bottom_sheet;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import timber.log.Timber;

public final class PiggyBankLottieListener implements LottieListener<LottieComposition> {
    public final PiggyBankBottomSheetFragment fragment;

    public PiggyBankLottieListener(PiggyBankBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(LottieComposition lottieComposition) {
        if (lottieComposition == null) {
            Timber.Forest.d("Lottie composition is null");
            return;
        }
        Timber.Forest.d("Lottie animation loaded");
        // The binding is read again for each call, so the view used is the one the binding holds
        // when the result arrives.
        PiggyBankBottomSheetFragment piggyBankBottomSheetFragment = this.fragment;
        // The composition has to be set on the view before playAnimation() is called on it.
        piggyBankBottomSheetFragment.getBinding().lottieView.setComposition(lottieComposition);
        piggyBankBottomSheetFragment.getBinding().lottieView.playAnimation();
    }
}
