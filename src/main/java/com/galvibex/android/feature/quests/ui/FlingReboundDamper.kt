package com.galvibex.android.feature.quests.ui

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity

/**
 * A post-fling connection that consumes all velocity left over after a fling,
 * so none of it is passed on.
 */
internal class FlingReboundDamper : NestedScrollConnection {
                    /**
                     * Returning all of available leaves zero post-fling velocity for parent
                     * connections.
                     */
                    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = available
}
