package com.galvibex.android.app.ui.fragment.dialog

import androidx.compose.runtime.Composable
import com.galvibex.android.app.compose.view.tutorial.HowToWithdrawCashScreen
import com.galvibex.android.app.compose.view.tutorial.HowWeMakeCashScreen

/**
 * The dialog's tutorial for its type; either one's close dismisses the dialog through its
 * HowToDialogLambda (0: where the cash comes from, 1: how to withdraw it).
 */
@Composable
internal fun HowToComposeContent(fragment: HowToDialogFragment) {
    when (fragment.type) {
        HowToDialogFragment.Type.HOW_WE_MAKE_CASH ->
            HowWeMakeCashScreen { HowToDialogLambda(fragment, 0).invoke() }
        HowToDialogFragment.Type.HOW_TO_WITHDRAW_CASH ->
            HowToWithdrawCashScreen { HowToDialogLambda(fragment, 1).invoke() }
    }
}
