package com.galvibex.android.feature.withdraw.ui.tutorial

import androidx.compose.runtime.Composable
import com.galvibex.android.app.compose.view.tutorial.HowToWithdrawCashScreen
import com.galvibex.android.app.compose.view.tutorial.HowWeMakeCashScreen

/**
 * The tutorial of the dialog's type: where the cash comes from, or how to withdraw it.
 */
@Composable
internal fun HowToDialogContent(type: HowToDialogFragment.Type, onClose: () -> Unit) {
    when (type) {
        HowToDialogFragment.Type.HOW_WE_MAKE_CASH -> HowWeMakeCashScreen(onClose)
        HowToDialogFragment.Type.HOW_TO_WITHDRAW_CASH -> HowToWithdrawCashScreen(onClose)
    }
}
