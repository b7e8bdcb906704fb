/*
 * Implements one Function2 that casts two captured values and both arguments for one of four
 * scroll or anchored-drag bodies. It takes Floats in branches 0 and 3 and Offsets in branches 1
 * and 2.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset

/** Merged two-argument lambda; [selector] picks the body that runs. */
class v(
    val serializableArg: java.io.Serializable,
    val objectArg: Any?,
    val selector: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Builds the anchored-drag variant with selector 3, which reaches the else branch like any
     * unmatched value. FloatRef and LongRef both implement Serializable, so either fits
     * serializableArg.
     */
    constructor(objectArg: AnchoredDragScope, serializableArg: kotlin.jvm.internal.Ref.FloatRef) : this(
        serializableArg,
        objectArg,
        3
    )

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? =
        when (selector) {
            0 -> {
                `ScrollExtensionsKt$animateScrollBy$2`.a(
                    serializableArg as kotlin.jvm.internal.Ref.FloatRef,
                    objectArg as ScrollScope,
                    p1 as Float,
                    p2 as Float
                )
            }
            1 -> {
                `ScrollExtensionsKt$animateScrollBy$4`.a(
                    serializableArg as kotlin.jvm.internal.Ref.LongRef,
                    objectArg as Scroll2DScope,
                    p1 as Offset,
                    p2 as Offset
                )
            }
            2 -> {
                `Scrollable2DKt$semanticsScrollBy$2`.a(
                    serializableArg as kotlin.jvm.internal.Ref.LongRef,
                    objectArg as NestedScrollScope,
                    p1 as Offset,
                    p2 as Offset
                )
            }
            else -> {
                // Unlike the other branches, f takes the scope before the Ref.
                f(
                    objectArg as AnchoredDragScope,
                    serializableArg as kotlin.jvm.internal.Ref.FloatRef,
                    p1 as Float,
                    p2 as Float
                )
            }
        }
}
