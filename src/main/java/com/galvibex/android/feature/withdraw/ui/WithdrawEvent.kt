/*
 * Defines the one-off signals the withdraw view model emits for the screen to show sheets,
 * tutorials, messages or support.
 */
package com.galvibex.android.feature.withdraw.ui

sealed class WithdrawEvent {
    data object ShowSignUpSheet : WithdrawEvent()
    data object ShowHowToWithdrawTutorial : WithdrawEvent()
    data object ShowHowToWinCashSheet : WithdrawEvent()
    data object ShowHowWeMakeCashTutorial : WithdrawEvent()
    data class ShowMessage(val text: String) : WithdrawEvent()
    data object OpenBannedSupportLink : WithdrawEvent()
}
