/*
 * Lists the states a lottery detail screen can be in.
 */
package com.galvibex.android.feature.lotto.ui

enum class LottoDetailState {
    PICK_NUMBERS, PICK_LUCKY_NUMBER, CONFIRM_LUCKY_NUMBER, CONFIRM_OR_CHANGE, PICKED_NUMBERS
}
