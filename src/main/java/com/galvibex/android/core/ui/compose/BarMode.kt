/*
 * Enumerates three bar modes: PLAY, UNDERPAGE and CUSTOM.
 */
package com.galvibex.android.core.ui.compose

enum class BarMode {
    PLAY,
    UNDERPAGE,
    CUSTOM
}
