package com.galvibex.android.feature.profile.ui

import androidx.compose.ui.graphics.Color

/**
 * The profile sheets' palette (the colours their cards, toasts and buttons name): the app's
 * primary and secondary colours (res/values colors primary, secondary), white text on the dark
 * sheet background.
 */
object DesignSystem {
    val Primary = Color(0xFF4A7B81)
    val PrimaryAccent = Color(0xFF7342D5)
    val Accent = Color(0xFFB051C8)
    val SecondaryAccent = Color(0xFFFFC83D)
    val BackgroundColor = Color(0xFF1B1B1F)
    val TextColor = Color(0xFFFFFFFF)
}
