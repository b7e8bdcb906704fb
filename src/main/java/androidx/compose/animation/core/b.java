/*
 * Implements a one-argument Kotlin function whose behavior is fixed by an integer selector stored
 * at construction. Each call to invoke switches on that selector, casts the argument to the type
 * the chosen target expects, and returns whatever that static target returns. One class can
 * therefore stand for thirty different lambdas, and an instance always routes to the same target
 * because the selector never changes.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.content.internal.ReceiveContentDragAndDropNode_androidKt;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Single-argument lambda whose body is chosen by the selector passed at construction. */
public final class b implements Function1 {
    /**
     * Values 0 to 28 pick the matching case; every other value, including 29 and any negative
     * number, falls to the default branch.
     */
    public final int a;

    /**
     * No range check is made, so an out-of-range selector is accepted here and only takes effect
     * at call time, where it reaches the default branch.
     */
    public b(final int selector) {
        this.a = selector;
    }

    /**
     * The argument is cast without an instanceof check, so a value whose runtime type doesn't
     * match the selected case throws ClassCastException; a null argument passes every cast and
     * reaches the target as null.
     */
    @Override
    public final Object invoke(final Object argument) {
        // For example, an instance built with 7 casts the argument to Float and returns
        // VectorConvertersKt.e of it, while one built with 42 casts it to List and returns
        // LazyListState.a of it.
        switch (this.a) {
            case 0: {
                return AnimationKt.b((AnimationVector) argument);
            }
            case 1: {
                return AnimationKt.a((AnimationVector) argument);
            }
            case 2: {
                return SuspendAnimationKt.f((AnimationScope) argument);
            }
            case 3: {
                return SuspendAnimationKt.i((AnimationScope) argument);
            }
            case 4: {
                return SuspendAnimationKt.b((AnimationScope) argument);
            }
            case 5: {
                return TransitionKt.d((SeekableTransitionState) argument);
            }
            case 6: {
                return TransitionKt.c((Function0) argument);
            }
            case 7: {
                // Cases 7 through 24 all call VectorConvertersKt, mostly alternating a plain value
                // argument (Float, Integer, Dp, DpOffset, Size, Offset, IntOffset, IntSize, Rect)
                // with an AnimationVector of one, two or four dimensions.
                return VectorConvertersKt.e((Float) argument);
            }
            case 8: {
                return VectorConvertersKt.l((Integer) argument);
            }
            case 9: {
                return VectorConvertersKt.f((AnimationVector1D) argument);
            }
            case 10: {
                return VectorConvertersKt.b((Dp) argument);
            }
            case 11: {
                return VectorConvertersKt.d((AnimationVector1D) argument);
            }
            case 12: {
                return VectorConvertersKt.g((DpOffset) argument);
            }
            case 13: {
                return VectorConvertersKt.i((AnimationVector2D) argument);
            }
            case 14: {
                return VectorConvertersKt.c((Size) argument);
            }
            case 15: {
                return VectorConvertersKt.o((AnimationVector2D) argument);
            }
            case 16: {
                return VectorConvertersKt.p((Offset) argument);
            }
            case 17: {
                return VectorConvertersKt.n((AnimationVector2D) argument);
            }
            case 18: {
                return VectorConvertersKt.k((IntOffset) argument);
            }
            case 19: {
                return VectorConvertersKt.m((AnimationVector2D) argument);
            }
            case 20: {
                return VectorConvertersKt.a((IntSize) argument);
            }
            case 21: {
                return VectorConvertersKt.h((AnimationVector2D) argument);
            }
            case 22: {
                return VectorConvertersKt.r((Rect) argument);
            }
            case 23: {
                return VectorConvertersKt.q((AnimationVector4D) argument);
            }
            case 24: {
                return VectorConvertersKt.j((AnimationVector1D) argument);
            }
            case 25: {
                // From here on the targets live outside the animation package, in drag-and-drop,
                // drawing and lazy-list code.
                return ReceiveContentDragAndDropNode_androidKt.a((DragAndDropEvent) argument);
            }
            case 26: {
                return CacheDrawScopeDragShadowCallback.a((ContentDrawScope) argument);
            }
            case 27: {
                return LazyListMeasureKt.a((Placeable.PlacementScope) argument);
            }
            case 28: {
                return LazyListScope.a((Integer) argument);
            }
            // Catch-all branch, so selector 29 and any unlisted value both expect a List argument.
            default: {
                return LazyListState.a((List) argument);
            }
        }
    }
}
