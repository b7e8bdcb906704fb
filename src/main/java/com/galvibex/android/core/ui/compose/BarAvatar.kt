/*
 * Describes a bar avatar: a nullable url, a click-enabled flag, nullable click and position
 * callbacks, and a start padding of 16 dp by default.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class BarAvatar(
    val url: String?,
    val clickEnabled: Boolean = true,
    val onClick: (() -> Unit)?,
    val onPositioned: ((LayoutCoordinates, Int) -> Unit)?,
    val startPadding: Dp = 16.dp
)
