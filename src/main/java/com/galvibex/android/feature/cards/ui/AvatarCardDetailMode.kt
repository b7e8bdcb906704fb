/*
 * Enumerates two detail modes, DEFAULT and ACTIVATION, for callers to choose between.
 */
package com.galvibex.android.feature.cards.ui

enum class AvatarCardDetailMode {
    DEFAULT,
    ACTIVATION,
}
