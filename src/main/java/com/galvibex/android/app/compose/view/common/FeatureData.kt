/*
 * Describes one feature entry: its drawable icon, unlock level, enabled flag and the action run on
 * click.
 */
package com.galvibex.android.app.compose.view.common

import androidx.annotation.DrawableRes

data class FeatureData(
    @DrawableRes val iconRes: Int,
    val unlockLevel: Int,
    val isEnabled: Boolean,
    val onClick: () -> Unit
)
