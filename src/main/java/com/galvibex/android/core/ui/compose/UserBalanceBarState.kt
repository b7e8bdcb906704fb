/*
 * Holds the balance bar's settings in snapshot state, so composables that read a property
 * recompose when it changes. Defaults: no items, avatar, lives or back button; PRIMARY colour;
 * visible.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class UserBalanceBarState {
    var items: List<BarAsset> by mutableStateOf(emptyList())
    var avatar: BarAvatar? by mutableStateOf(null)
    var lives: BarLives? by mutableStateOf(null)
    var backButton: BarBackBtn? by mutableStateOf(null)
    var color: BarColor by mutableStateOf(BarColor.PRIMARY)
    var visible: Boolean by mutableStateOf(true)
}
