/*
 * Forwards each (PointerInputChange, Float) drag callback to the horizontal body when selector is
 * 0 and to the vertical body otherwise. It passes the same FloatRef every time, so a value written
 * to it carries over between events.
 */
package androidx.compose.foundation.gestures

/** Merged drag callback; [selector] picks the horizontal or the vertical body. */
class n(val offsetRef: kotlin.jvm.internal.Ref.FloatRef, val selector: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = when (selector) {
        0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.a(
            offsetRef,
            p1 as androidx.compose.ui.input.pointer.PointerInputChange,
            p2 as Float
        )
        else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.a(
            offsetRef,
            p1 as androidx.compose.ui.input.pointer.PointerInputChange,
            p2 as Float
        )
    }
}
