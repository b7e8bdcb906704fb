/*
 * Holds display options for lives: an infinity flag, a count kept as a String defaulting to "0",
 * visibility switches and an optional click.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.runtime.Immutable

@Immutable
data class BarLives(
    val isInfinity: Boolean = false,
    val count: String = "0",
    val showCount: Boolean = true,
    val showTimer: Boolean = false,
    val showPlus: Boolean = false,
    val onClick: (() -> Unit)? = null
)
