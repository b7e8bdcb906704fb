package com.galvibex.android.app.compose.view.common

import androidx.annotation.DrawableRes

/**
 * One way to win in an expandable section: the reward's icons either side of the centre picture
 * (a left icon of 0 means none), its text, the level that unlocks it and its button.
 */
data class SectionItemData(
    @DrawableRes val leftIconRes: Int,
    @DrawableRes val rightIconRes: Int,
    @DrawableRes val iconRes: Int,
    val text: String,
    val unlockLevel: Int,
    val buttonText: String,
    val onClick: () -> Unit,
)
