/*
 * Implements one Function2 over three captured values and a selector. Selector 0 feeds a pointer
 * change and an offset to the drag-node body, and any other value feeds two Floats to the
 * scroll-by body.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

/** Merged two-argument lambda; [selector] picks the body that runs. */
class r(
    val first: Any?,
    val selector: Int,
    val second: Any?,
    val third: Any?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = when (selector) {
        // The same LongRef and VelocityTracker are passed on every call, so state written into
        // them persists across pointer events.
        0 -> `DragGestureNode$initializePointerInputNode$1`.c(
            first as DragGestureNode,
            second as kotlin.jvm.internal.Ref.LongRef,
            third as VelocityTracker,
            p1 as PointerInputChange,
            p2 as Offset
        )
        else -> `ScrollableKt$semanticsScrollBy$2`.a(
            first as kotlin.jvm.internal.Ref.FloatRef,
            second as androidx.compose.foundation.gestures.ScrollingLogic,
            third as androidx.compose.foundation.gestures.NestedScrollScope,
            p1 as Float,
            p2 as Float
        )
    }
}
