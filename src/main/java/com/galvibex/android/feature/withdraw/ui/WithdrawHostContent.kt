package com.galvibex.android.feature.withdraw.ui

import androidx.compose.runtime.Composable

/**
 * The withdraw screen as the host fragment shows it: the view model's screen, with the sheets
 * and tutorials it asks for opened by the host.
 */
@Composable
internal fun WithdrawHostContent(
    viewModel: WithdrawViewModel,
    onSignUpNeeded: () -> Unit,
    showHowToWithdraw: () -> Unit,
    showHowWeMakeCash: () -> Unit,
    showHowToWinCash: () -> Unit,
    onShowMessage: (String) -> Unit,
    onOpenBannedSupport: () -> Unit = {},
) {
    WithdrawScreen(
        viewModel = viewModel,
        onShowMessage = onShowMessage,
        onRequestHowToWithdrawTutorial = showHowToWithdraw,
        onRequestHowWeMakeCashTutorial = showHowWeMakeCash,
        onRequestHowToWinCashSheet = showHowToWinCash,
        onRequestBannedSupportLink = onOpenBannedSupport,
        onRequestSignUp = onSignUpNeeded,
    )
}
