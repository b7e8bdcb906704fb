package com.galvibex.android.feature.profile.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Lets the sheet take downward scrolls and flings while the content is not at its top,
// scrolling the content back to the top on such a fling.
class ScrollPriorityConnection(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) : NestedScrollConnection {

    /**
     * Nothing is taken before the content scrolls, so the content always gets the first share.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = super.onPreScroll(available, source)

    /**
     * Leftover downward scroll (positive y) is swallowed while the content is below its top, so
     * ancestors get none of it.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return if (available.y > 0f && scrollState.value > 0) {
            available
        } else {
            Offset.Zero
        }
    }

    /**
     * A downward fling while not at the top is fully consumed. The content animates to 0 instead
     * of flinging.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        return if (available.y > 0f && scrollState.value > 0) {
            // Launching on the composition scope lets this return at once while the animation runs
            // on.
            coroutineScope.launch { scrollState.animateScrollTo(0) }
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = super.onPostFling(consumed, available)
}
