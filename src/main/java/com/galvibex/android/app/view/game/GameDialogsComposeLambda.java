/*
 * Adapts a LoadingVariant to a two-argument Compose lambda that passes the Composer and an
 * Integer, with the variant, to one of two loading composables. Kind 0 picks the bottom-dialog
 * version, and any other value picks the match-3 version.
 */
package com.galvibex.android.app.view.game;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class GameDialogsComposeLambda implements Function2 {
    // Selects which composable this instance invokes.
    public final int kind;
    public final LoadingVariant variant;

    public GameDialogsComposeLambda(LoadingVariant loadingVariant, int i) {
        this.kind = i;
        this.variant = loadingVariant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unboxed before the switch, so a null second argument throws NullPointerException
        // whichever kind is set.
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return GameBottomDialogsView.loadingContent(this.variant, (Composer) obj, intValue);
            default:
                return Match3GameDialogsView.renderLoading(this.variant, (Composer) obj, intValue);
        }
    }
}
