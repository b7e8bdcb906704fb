/*
 * Implements one Function1 holding two captured values and a selector. On invoke it casts them,
 * and the argument, for one of seven bodies: transform animations, a bring-into-view queue, drag
 * deltas and an animation-state update.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope

/** Merged one-argument lambda; [selector] picks the body that runs. */
class t(val selector: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {

    /**
     * Cases are matched by value, not by listing order. Selectors 0 to 5 pick one body each, and
     * any other value runs the UpdatableAnimationState body with p1 as a Long.
     */
    override fun invoke(
        p1: Any?
    ): Any? =
        when (selector) {
            3 -> `TransformableStateKt$animateBy$3`.a(
                first as kotlin.jvm.internal.Ref.ObjectRef<*>,
                second as androidx.compose.foundation.gestures.TransformScope,
                p1 as AnimationScope
            )
            4 -> `TransformableStateKt$animatePanBy$2`.a(
                first as kotlin.jvm.internal.Ref.LongRef,
                second as androidx.compose.foundation.gestures.TransformScope,
                p1 as AnimationScope
            )
            // p1 must be a non-null Throwable here; a null argument fails the non-null cast.
            5 -> BringIntoViewRequestPriorityQueue.a(
                first as BringIntoViewRequestPriorityQueue,
                second as androidx.compose.foundation.gestures.ContentInViewNode.Request,
                p1 as Throwable
            )
            // Branches 2, 1 and 0 all take a DragDelta and differ only in the scope and node cast
            // from first and second.
            2 -> `ScrollableNode$drag$2$1`.a(
                first as androidx.compose.foundation.gestures.NestedScrollScope,
                second as androidx.compose.foundation.gestures.ScrollingLogic,
                p1 as DragEvent.DragDelta
            )
            1 -> `DraggableNode$drag$2`.a(
                first as androidx.compose.foundation.gestures.DragScope,
                second as DraggableNode,
                p1 as DragEvent.DragDelta
            )
            0 -> `Draggable2DNode$drag$2`.a(
                first as androidx.compose.foundation.gestures.Drag2DScope,
                second as Draggable2DNode,
                p1 as DragEvent.DragDelta
            )
            else -> UpdatableAnimationState.a(
                first as UpdatableAnimationState,
                second as Function1<Any?, Any?>,
                p1 as Long
            )
        }
}
