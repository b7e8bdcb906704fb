/*
 * Turns a click into a swipe on the Wof screen, right for action 0 and left otherwise, and ignores
 * it while a spin runs.
 */
package com.galvibex.android.app.ui.fragment

import android.view.View
import com.galvibex.android.app.model.luckyGame.LuckyGame
import kotlin.jvm.internal.Ref

class WofSwipeClickListener(
    private val wofFragment: WofFragment,
    private val consumedFlag: Ref.BooleanRef,
    private val luckyGame: LuckyGame,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        wofFragment.run {
            if (!viewModel.spinning) {
                // The shared flag is read and then reset, so its consumed state applies to this
                // swipe only.
                val wasConsumed = consumedFlag.element
                consumedFlag.element = false
                handleSwipe(
                    luckyGame,
                    if (action == 0) WofFragment.SwipeDirection.RIGHT else WofFragment.SwipeDirection.LEFT,
                    wasConsumed
                )
            }
        }
    }
}
