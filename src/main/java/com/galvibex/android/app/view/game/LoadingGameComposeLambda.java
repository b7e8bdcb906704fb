/*
 * Wraps three captured ints as a Compose recomposition lambda for one of four loading-screen
 * variants. invoke supplies the Composer and an Integer, and the variant is fixed by the selector
 * given at construction.
 */
package com.galvibex.android.app.view.game;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LoadingGameComposeLambda implements Function2 {
    // Selects which loading screen this instance recomposes.
    public final int kind;
    public final int firstArg;
    public final int secondArg;
    public final int thirdArg;

    /**
     * The selector is the fourth parameter, while the three ints keep their order. For example,
     * new LoadingGameComposeLambda(a, b, c, 2) recomposes the variant-4 screen with a, b and c.
     */
    public LoadingGameComposeLambda(int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.firstArg = i;
        this.secondArg = i2;
        this.thirdArg = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        // Selector and variant numbers differ: kind 0 maps to variant 1, 1 to variant 3 and 2 to
        // variant 4, and any other value maps to variant 2.
        switch (this.kind) {
            case 0:
                return LoadingGameViewComposeKt.recomposeLoadingVariant1Screen(this.firstArg, this.secondArg, this.thirdArg, (Composer) obj, intValue);
            case 1:
                return LoadingGameViewComposeKt.recomposeLoadingVariant3Screen(this.firstArg, this.secondArg, this.thirdArg, (Composer) obj, intValue);
            case 2:
                return LoadingGameViewComposeKt.recomposeLoadingVariant4Screen(this.firstArg, this.secondArg, this.thirdArg, (Composer) obj, intValue);
            default:
                return LoadingGameViewComposeKt.recomposeLoadingVariant2Screen(this.firstArg, this.secondArg, this.thirdArg, (Composer) obj, intValue);
        }
    }
}
