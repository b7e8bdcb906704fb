/*
 * Supplies the body of two bottom sheets as a composable lambda on ColumnScope, picked by
 * caseIndex. Index 0 draws the referral sheet, showing a centred loading view while the state is
 * true and the referral content otherwise; any other index draws the season progress sheet. The
 * fragment and state come in as base types and are cast per case, so a caseIndex that does not
 * match the fragment's real class throws ClassCastException.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.app.compose.view.referral.ReferralBottomSheetContent
import com.galvibex.android.app.compose.view.seasonProgress.SeasonProgressBottomSheetContent
import com.galvibex.android.app.ui.fragment.dialog.BaseDialogFragment

class ReferralSeasonContentLambda(
    private val fragment: BaseDialogFragment,
    private val state: State<Boolean>,
    private val caseIndex: Int
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(content: ColumnScope) {
        when (caseIndex) {
            0 -> {
                val fragment = fragment as ReferralBottomSheetFragment
                // In the referral case the state means loading: while it is true only the spinner
                // is drawn, filling the sheet.
                if (state.value) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        LoadingView()
                    }
                } else {
                    ReferralBottomSheetContent(
                        referralInfo = fragment.viewModel.referralInfo,
                        invitedUsers = fragment.viewModel.invitedUsers,
                        checkIfCodeExists = remember(fragment) {
                            ReferralSheetActions(
                                fragment,
                                1
                            )
                        },
                        onUpdateInvitedUserClicked = remember(fragment) {
                            ReferralSheetActions(
                                fragment,
                                2
                            )
                        },
                        onFABClicked = remember(fragment) {
                            ReferralSheetActions(
                                fragment,
                                3
                            )
                        },
                        onFAQClicked = remember(fragment) {
                            ReferralSheetActions(
                                fragment,
                                4
                            )
                        },
                        isResumed = true,
                        context = fragment.requireActivity()
                    )
                }
            }
            else -> {
                val fragment = fragment as SeasonProgressBottomSheetFragment
                // The season case needs a writable state for its dismiss handler, so the caller
                // must pass a MutableState here.
                val isShown = state as MutableState<Boolean>
                // The dismiss handler is remembered with no key, so it keeps the first isShown it
                // was built with for as long as this composable stays in the tree.
                SeasonProgressBottomSheetContent(
                    viewModel = fragment.viewModel,
                    context = fragment.requireActivity(),
                    onDismiss = remember { SeasonProgressDismiss(isShown, 5) })
            }
        }
    }
}
