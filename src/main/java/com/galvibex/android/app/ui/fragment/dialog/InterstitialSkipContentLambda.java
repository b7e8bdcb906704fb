/*
 * Provides the Compose content functions for the interstitial skip dialog, both tied to one
 * fragment. Type 0 is the outer content: it wraps a type 1 instance, remembered by Compose under
 * its key, in MaterialTheme with default colors, typography and shapes. Type 1 renders SkipOverlay
 * with the fragment's gem price and two remembered action functions, one for timeout and one for
 * skip. Each branch skips its body and reuses the previous output when Compose reports unchanged
 * inputs.
 */
package com.galvibex.android.app.ui.fragment.dialog;

import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InterstitialSkipContentLambda implements Function2 {
    public final int type;
    public final InterstitialSkipDialogFragment fragment;

    public InterstitialSkipContentLambda(InterstitialSkipDialogFragment interstitialSkipDialogFragment, int i) {
        this.type = i;
        this.fragment = interstitialSkipDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.type;
        InterstitialSkipDialogFragment interstitialSkipDialogFragment = this.fragment;
        Composer composer = (Composer) obj;
        // The second argument is the Compose changed bitmask, whose low bits record whether the
        // inputs changed.
        int changedFlags = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int i2 = InterstitialSkipDialogFragment.defaultPrice;
                // The body runs unless the low two bits equal 2, the pattern for unchanged inputs;
                // otherwise skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1673828291, changedFlags, -1, "com.galvibex.android.app.ui.fragment.dialog.InterstitialSkipDialogFragment.onCreateView.<anonymous>.<anonymous> (InterstitialSkipDialogFragment.kt:51)");
                    }
                    // The trailing 3072 and 7 are the changed and default masks; 7 marks the first
                    // three parameters as defaulted, which is why they are passed as null.
                    MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(320246895, true, new InterstitialSkipContentLambda(interstitialSkipDialogFragment, 1), composer, 54), composer, 3072, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                int i3 = InterstitialSkipDialogFragment.defaultPrice;
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(320246895, changedFlags, -1, "com.galvibex.android.app.ui.fragment.dialog.InterstitialSkipDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (InterstitialSkipDialogFragment.kt:52)");
                    }
                    int priceInGems = interstitialSkipDialogFragment.priceInGems;
                    boolean changedInstance = composer.changedInstance(interstitialSkipDialogFragment);
                    Object dismissAction = composer.rememberedValue();
                    // A new action object is made only on first composition or when the fragment
                    // instance changes, so the function keeps the same identity across
                    // recompositions.
                    if (changedInstance || dismissAction == Composer.Companion.getEmpty()) {
                        dismissAction = new InterstitialSkipActionLambda(interstitialSkipDialogFragment, 0);
                        composer.updateRememberedValue(dismissAction);
                    }
                    Function0 function = (Function0) dismissAction;
                    boolean changedInstance2 = composer.changedInstance(interstitialSkipDialogFragment);
                    // rememberedValue reads slots in call order, so this second read returns the
                    // skip slot, and the two remember blocks must keep this order.
                    Object skipAction = composer.rememberedValue();
                    if (changedInstance2 || skipAction == Composer.Companion.getEmpty()) {
                        skipAction = new InterstitialSkipActionLambda(interstitialSkipDialogFragment, 1);
                        composer.updateRememberedValue(skipAction);
                    }
                    // Type 0 of InterstitialSkipActionLambda is the timeout action and type 1 is
                    // the skip action.
                    InterstitialSkipDialogFragmentKt.SkipOverlay(priceInGems, function, (Function0) skipAction, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
