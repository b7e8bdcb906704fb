/*
 * Holds an immutable bar asset: a VirtualToken, a plus-mark flag, and optional click and
 * layout-position callbacks.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.layout.LayoutCoordinates
import com.galvibex.android.core.model.VirtualToken

@Immutable
data class BarAsset(
    val token: VirtualToken,
    val showPlus: Boolean = false,
    val onClick: (() -> Unit)? = null,
    val onPositioned: ((LayoutCoordinates) -> Unit)? = null
)
