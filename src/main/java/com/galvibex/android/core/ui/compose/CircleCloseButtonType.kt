/*
 * Picks CircleCloseButton's color pair; WHITE uses the white resource variants.
 */
package com.galvibex.android.core.ui.compose

enum class CircleCloseButtonType {
    DEFAULT,
    WHITE
}
