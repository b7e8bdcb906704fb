/*
 * Implements one Function1 whose selector picks among five bodies. Four of them forward the stored
 * fraction, state and callback, plus the argument, to fixed functions, and the default body fills
 * a lazy list. Both constructors set the same four fields and differ only in parameter order and
 * in the declared callback type. Casts happen at invoke time, so fields that do not match the
 * selector fail with ClassCastException only when the lambda runs.
 */
package androidx.compose.foundation.gestures

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.b
import androidx.compose.foundation.text.a
import androidx.compose.material.l
import androidx.work.impl.model.g
import com.galvibex.android.app.compose.view.tasks.DrawCarouselItems1
import com.galvibex.android.app.compose.view.tasks.DrawCarouselItems2
import com.galvibex.android.app.compose.view.tasks.DrawCarouselItems3
import com.galvibex.android.app.compose.view.tasks.DrawCarouselItems4

/** Merged one-argument lambda; [selector] picks the body that runs. */
class a0_2 : Function1<Any?, Any?> {

    /**
     * Values 0 to 3 choose fixed branches; any other value, including a negative one, builds the
     * list.
     */
    val selector: Int
    val fraction: Float
    val state: Any?
    val callback: Any?

    constructor(fraction: Float, state: Any?, callback: Any?, selector: Int) {
        this.fraction = fraction
        this.state = state
        this.callback = callback
        this.selector = selector
    }

    /**
     * Sets the same fields as the first constructor, with callback declared as a function, which
     * matches the casts in branch 0 and in the default branch.
     */
    constructor(
        state: Any?,
        fraction: Float,
        callback: Function1<*, *>?,
        selector: Int
    ) {
        this.selector = selector
        this.fraction = fraction
        this.state = state
        this.callback = callback
    }

    override fun invoke(argument: Any?): Any? = when (selector) {
        0 -> {
            UpdatableAnimationState.b(
                state as UpdatableAnimationState,
                fraction,
                callback as Function1<Any?, Any?>,
                argument as Long
            )
        }
        1 -> {
            b(
                fraction,
                state as kotlin.jvm.internal.Ref.FloatRef,
                callback as androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope,
                argument as androidx.compose.animation.core.AnimationScope
            )
        }
        2 -> {
            a(
                fraction,
                state as androidx.compose.ui.graphics.ImageBitmap,
                callback as androidx.compose.ui.graphics.ColorFilter,
                argument as androidx.compose.ui.graphics.drawscope.ContentDrawScope
            )
        }
        3 -> {
            l(
                fraction,
                state as androidx.compose.material.ModalBottomSheetState,
                callback as androidx.compose.ui.unit.IntSize,
                argument as androidx.compose.material.DraggableAnchorsConfig
            )
        }
        else -> {
            // This bare cast smart-casts argument, so the items call below resolves on
            // LazyListScope.
            argument as LazyListScope
            val carouselItems = state as List<*>
            val keyFactory = g(25)
            val contentTypeFactory = DrawCarouselItems1
            val itemContent = androidx.compose.runtime.internal.composableLambdaInstance(
                802480018,
                true,
                DrawCarouselItems4(carouselItems, fraction, callback as Function1<Any?, Any?>)
            ) as Function4<*, *, *, *, *>
            // Registers one item per list element, so a three-element list gives indices 0 to 2
            // and an empty list adds nothing. The key and content-type wrappers each hold the list
            // and are called with those indices.
            argument.items(
                carouselItems.size,
                DrawCarouselItems2(keyFactory, carouselItems),
                DrawCarouselItems3(contentTypeFactory, carouselItems),
                itemContent
            )
        }
    }
}
