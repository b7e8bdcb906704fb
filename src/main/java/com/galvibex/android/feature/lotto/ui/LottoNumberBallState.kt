/*
 * Ball states: an empty slot, a user pick marked if matched, or a drawn number, optionally dimmed.
 */
package com.galvibex.android.feature.lotto.ui

sealed interface LottoNumberBallState {
    data object Empty : LottoNumberBallState
    data class Picked(val number: Int, val isMatched: Boolean) : LottoNumberBallState
    data class Drawn(val number: Int, val isDimmed: Boolean) : LottoNumberBallState
}
