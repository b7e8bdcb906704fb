/*
 * Closed set of button states, where only Locked carries data: the count of missions still left.
 */
package com.galvibex.android.app.compose.view.lucky_game

import androidx.compose.runtime.Immutable

@Immutable
internal sealed class RaffleButtonState {
    object GetStamp : RaffleButtonState()
    data class Locked(val missionsLeft: Int) : RaffleButtonState()
    object Full : RaffleButtonState()
    object AllCollected : RaffleButtonState()
}
