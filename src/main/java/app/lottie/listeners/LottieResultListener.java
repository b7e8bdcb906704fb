/*
 * Receives the result of a Lottie load and applies it to a target given at construction, with the
 * variant deciding how the untyped listener object is cast and handled. Variants 0 and 2 expect a
 * LottieAnimationView and behave the same way. They skip null inputs, log, set the composition and
 * then call c() on the view. Variant 1 skips only a null view. Any other variant treats the object
 * as a LevelUpFragment and applies the composition to its binding's animation view.
 */
package app.lottie.listeners;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.galvibex.android.app.ui.fragment.LevelUpFragment;

import timber.log.Timber;

public final class LottieResultListener implements LottieListener {

    // Selects which handling onResult() applies.
    private final int variant;
    /**
     * Holds a LottieAnimationView or a LevelUpFragment, depending on variant; a mismatch fails
     * with ClassCastException in onResult.
     */
    private final Object listener;

    public LottieResultListener(Object obj, int i) {
        this.variant = i;
        this.listener = obj;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        switch (this.variant) {
            case 0:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.listener;
                LottieComposition lottieComposition = (LottieComposition) obj;
                if (lottieComposition == null || lottieAnimationView == null) {
                    return;
                }
                Timber.a.d("Lottie animation loaded", new Object[0]);
                lottieAnimationView.setComposition(lottieComposition);
                lottieAnimationView.c();
                return;
            case 1:
                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) this.listener;
                LottieComposition lottieComposition2 = (LottieComposition) obj;
                // Unlike variants 0 and 2, a null composition still reaches setComposition here,
                // and nothing is logged.
                if (lottieAnimationView2 != null) {
                    lottieAnimationView2.setComposition(lottieComposition2);
                    lottieAnimationView2.c();
                    return;
                }
                return;
            case 2:
                LottieAnimationView lottieAnimationView3 = (LottieAnimationView) this.listener;
                LottieComposition lottieComposition3 = (LottieComposition) obj;
                if (lottieComposition3 == null || lottieAnimationView3 == null) {
                    return;
                }
                Timber.a.d("Lottie animation loaded", new Object[0]);
                lottieAnimationView3.setComposition(lottieComposition3);
                lottieAnimationView3.c();
                return;
            default:
                LevelUpFragment levelUpFragment = (LevelUpFragment) this.listener;
                LottieComposition lottieComposition4 = (LottieComposition) obj;
                // The fragment itself is not null-checked, so a null listener object throws
                // NullPointerException here instead of returning.
                if (lottieComposition4 == null || levelUpFragment.getBinding().animationView == null) {
                    Timber.a.d("Lottie composition is null", new Object[0]);
                    return;
                } else {
                    Timber.a.d("Lottie animation loaded", new Object[0]);
                    levelUpFragment.getBinding().animationView.setComposition(lottieComposition4);
                    levelUpFragment.getBinding().animationView.c();
                    return;
                }
        }
    }
}
