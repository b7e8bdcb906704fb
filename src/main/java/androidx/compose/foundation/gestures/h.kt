/*
 * Implements one Function1 that holds four captured values and a selector. On invoke it casts them
 * for one of three gesture bodies, passing the argument as a Float in branch 0 and as an
 * AnimationScope otherwise. The primary constructor takes the selector explicitly, while the
 * secondary one fixes it.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlinx.coroutines.Job

/** Merged one-argument lambda; [selector] picks the body that runs. */
class h : Function1<Any?, Any?> {

    constructor(selector: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.selector = selector
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Selectors 0 and 1 match exactly; 2 and any other value run the mouse-wheel body.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> `ContentInViewNode$launchAnimation$2$1`.c(
            first as ContentInViewNode,
            second as UpdatableAnimationState,
            third as Job,
            fourth as androidx.compose.foundation.gestures.NestedScrollScope,
            p1 as Float
        )
        1 -> `DefaultFlingBehavior$performFling$2`.a(
            first as kotlin.jvm.internal.Ref.FloatRef,
            second as androidx.compose.foundation.gestures.ScrollScope,
            third as kotlin.jvm.internal.Ref.FloatRef,
            fourth as androidx.compose.foundation.gestures.DefaultFlingBehavior,
            p1 as AnimationScope
        )
        else -> MouseWheelScrollingLogic.a(
            first as kotlin.jvm.internal.Ref.FloatRef,
            second as MouseWheelScrollingLogic,
            fourth as androidx.compose.foundation.gestures.NestedScrollScope,
            third as Function1<Any?, Any?>,
            p1 as AnimationScope
        )
    }

    val selector: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        first: kotlin.jvm.internal.Ref.FloatRef,
        second: MouseWheelScrollingLogic,
        fourth: androidx.compose.foundation.gestures.NestedScrollScope,
        third: Function1<*, *>
    ) {
        // Always builds the mouse-wheel variant; that branch reads fourth before third, in the
        // same order as this constructor's parameters.
        this.selector = 2
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }
}
