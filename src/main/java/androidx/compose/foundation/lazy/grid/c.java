/*
 * Captures every argument of a lazy grid composable call so the call can be replayed later as a
 * (Composer, Int) function. The constructor that is used fixes the mode in a: 0 replays through
 * LazyGridDslKt.b and 1 through LazyGridDslKt.d. The two constructors take the same values, but
 * the arrangement parameters come in opposite order. Each constructor stores them into the same
 * fields, so invoke passes g as the horizontal arrangement and h as the vertical one in both
 * modes.
 */
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c implements Function2 {
    // Selects which grid body is invoked.
    public final int a;
    public final GridCells b;
    public final Modifier c;
    public final LazyGridState d;
    public final PaddingValues e;
    public final boolean f;
    public final Arrangement.Horizontal g;
    public final Arrangement.Vertical h;
    public final FlingBehavior i;
    public final boolean j;
    public final Function1 k;
    /**
     * Passed through unchanged as the first of the two trailing ints, named changed in both
     * constructors.
     */
    public final int l;
    /**
     * Passed through unchanged as the second trailing int, named defaults in both constructors.
     */
    public final int m;

    /**
     * Mode 0 constructor, whose parameter list puts the vertical arrangement before the horizontal
     * one; the assignments below still route each into its matching field.
     */
    public c(final GridCells gridCells, final Modifier modifier, final LazyGridState lazyGridState, final PaddingValues paddingValues, final boolean reverseLayout, final Arrangement.Vertical vertical, final Arrangement.Horizontal horizontal, final FlingBehavior flingBehavior, final boolean userScrollEnabled, final Function1 content, final int changed, final int defaults) {
        this.a = 0;
        this.b = gridCells;
        this.c = modifier;
        this.d = lazyGridState;
        this.e = paddingValues;
        this.f = reverseLayout;
        // h receives the vertical arrangement and g the horizontal one; swapping these would hand
        // the grid body arrangements of the wrong axis.
        this.h = vertical;
        this.g = horizontal;
        this.i = flingBehavior;
        this.j = userScrollEnabled;
        this.k = content;
        this.l = changed;
        this.m = defaults;
    }

    /**
     * Mode 1 constructor, whose parameter list puts the horizontal arrangement first.
     */
    public c(final GridCells gridCells, final Modifier modifier, final LazyGridState lazyGridState, final PaddingValues paddingValues, final boolean reverseLayout, final Arrangement.Horizontal horizontal, final Arrangement.Vertical vertical, final FlingBehavior flingBehavior, final boolean userScrollEnabled, final Function1 content, final int changed, final int defaults) {
        this.a = 1;
        this.b = gridCells;
        this.c = modifier;
        this.d = lazyGridState;
        this.e = paddingValues;
        this.f = reverseLayout;
        this.g = horizontal;
        this.h = vertical;
        this.i = flingBehavior;
        this.j = userScrollEnabled;
        this.k = content;
        this.l = changed;
        this.m = defaults;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // a is final, so a given instance always replays the same body.
        int classId = this.a;
        final Composer composer = (Composer)p1;
        switch (classId) {
            // Reached for mode 1, which is the only other value the constructors set.
            default: {
                // p2 is unboxed to an int; a null or non-Integer argument throws before the grid
                // body is reached.
                final int intValue = (Integer)p2;
                return LazyGridDslKt.d(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, composer, intValue);
            }
            case 0: {
                final int intValue = (Integer)p2;
                return LazyGridDslKt.b(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, composer, intValue);
            }
        }
    }
}
