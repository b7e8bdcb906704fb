package com.galvibex.android.app.compose.view.cards

/**
 * Mode for displaying avatar card detail.
 */
enum class AvatarCardDetailMode {
    DEFAULT,
    ACTIVATION
}
