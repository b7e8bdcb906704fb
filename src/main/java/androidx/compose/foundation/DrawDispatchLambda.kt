/*
 * Performs the same selector-driven dispatch for drawing and paragraph callbacks, with an extra
 * captured Long stored as a primitive. Selectors 0 to 2 pick a draw branch, and any other value
 * falls to the paragraph branch, which the secondary constructor always targets.
 */
package androidx.compose.foundation

import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshState
import kotlin.jvm.internal.Ref

/**
 * Single-argument function whose body is selected by [field]; the captured values, including
 * one [Long], are handed to the selected body together with the argument.
 */
class DrawDispatchLambda(
    val first: Any?,
    val second: Any?,
    val long: Long,
    val third: Any?,
    val field: Int,
) :
    (Any?) -> Any? {

    /**
     * The FloatArray goes into first, the IntRef into second and the FloatRef into third, and
     * field is fixed at 3. Since invoke has no branch 3, every instance built here takes the else
     * branch, whose casts match exactly these types.
     */
    constructor(
        long: Long,
        animationSpec: FloatArray,
        dampingRatio: Ref.IntRef,
        stiffness: Ref.FloatRef,
    ) : this(animationSpec, dampingRatio, long, stiffness, field = 3)

    /**
     * The long is passed in every branch, but its position varies: between second and third in
     * branches 0 to 2, and first in the else branch.
     */
    override operator fun invoke(it: Any?): Any? = when (field) {
        0 -> {
            // The ColorFilter is cast as nullable, so a missing filter is accepted. The Rect and
            // the object box must be present.
            BorderModifierNode.c(
                first as Rect,
                second as Ref.ObjectRef<*>,
                long,
                third as ColorFilter?,
                it as ContentDrawScope,
            )
        }

        1 -> {
            // Branches 1 and 2 share one argument layout: a progress source, a State, the long, a
            // Path and the DrawScope. They differ only in the type of the first value.
            PullRefreshIndicatorKt.c(
                first as PullRefreshState,
                second as State<*>,
                long,
                third as Path,
                it as DrawScope,
            )
        }

        2 -> {
            PullToRefreshKt.f(
                first as FloatProducer,
                second as State<*>,
                long,
                third as Path,
                it as DrawScope,
            )

        }

        else -> {
            // The argument is a ParagraphInfo, and the long leads the argument list ahead of the
            // three captured values.
            MultiParagraph.b(
                long,
                first as FloatArray,
                second as Ref.IntRef,
                third as Ref.FloatRef,
                it as ParagraphInfo,
            )
        }
    }
}
