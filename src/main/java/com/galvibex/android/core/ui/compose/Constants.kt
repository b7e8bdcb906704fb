package com.galvibex.android.core.ui.compose

/** Shared values of the core composables. */
internal object Constants {
    /** The scale a bounce-click element shrinks to while pressed (as the app's own bounce click). */
    const val PRESS_ANIMATION_SCALE = 0.97f
}
