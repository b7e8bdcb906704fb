/*
 * Stores the image list, link function and changed mask of one DrawCarousel call so invoke can
 * make that call again with the Composer it receives. The variant does not change the outcome.
 * Both branches call DrawCarousel with the same arguments and a mask that is ORed with 1 and
 * normalised, for example 8 becomes the normalised 9.
 */
package com.galvibex.android.app.compose.view.tasks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DrawCarouselLambda implements Function2 {
    public final int variant;
    public final List image;
    public final Function1 link;
    public final int changed;

    /**
     * Here the mask comes first and the variant second, the reverse of the sibling lambdas that
     * take both. Swapping the arguments would silently change both values.
     */
    public DrawCarouselLambda(int flags, int variant, List image, Function1 link) {
        this.variant = variant;
        this.image = image;
        this.link = link;
        this.changed = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (this.variant) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DrawCarouselKt.DrawCarousel(this.image, this.link, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DrawCarouselKt.DrawCarousel(this.image, this.link, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
