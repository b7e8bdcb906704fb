/*
 * Renders a profile menu as a column of icon-and-text rows, each wired to its own click callback,
 * with a divider between rows. The class only stores the callbacks and the guest flag, and calling
 * the instance from a composable emits the rows in a fixed order: FAQs, ambassador, restore
 * purchases, privacy policy and terms. Logout comes next, but only for non-guest users. Delete
 * account is always last.
 */
package com.galvibex.android.app.compose.view.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R

class LinksSectionContent(
    private val onFaqsClick: () -> Unit,
    private val onAmbassadorClick: () -> Unit,
    private val onRestorePurchasesClick: () -> Unit,
    private val onPrivacyPolicyClick: () -> Unit,
    private val onTermsClick: () -> Unit,
    private val isGuest: Boolean,
    private val onLogoutClick: () -> Unit,
    private val onDeleteAccountClick: () -> Unit
) {
    /**
     * Being an operator invoke, the instance is called like a composable function, for example
     * linksSectionContent(), so callers pass no arguments at draw time.
     */
    @Composable
    operator fun invoke() {
            Column(
                modifier = Modifier.padding(vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // FAQs
                ProfileBottomSheetItem(
                    iconRes = R.drawable.ic_faqs,
                    text = stringResource(R.string.text_faqs),
                    onClick = onFaqsClick
                )

                // Dividers go only between rows, never before the first row or after the last.
                ProfileDivider()

                // Be an Ambassador
                ProfileBottomSheetItem(
                    iconRes = R.drawable.ic_ambasador,
                    text = stringResource(R.string.button_be_an_ambassador),
                    onClick = onAmbassadorClick
                )

                ProfileDivider()

                // Restore Purchases
                ProfileBottomSheetItem(
                    iconRes = R.drawable.ic_restore_purchase,
                    text = stringResource(R.string.text_restore_purchases),
                    onClick = onRestorePurchasesClick
                )

                ProfileDivider()

                // Privacy policy
                ProfileBottomSheetItem(
                    iconRes = R.drawable.ic_privacy_policy_2,
                    text = stringResource(R.string.text_privacy_policy),
                    onClick = onPrivacyPolicyClick
                )

                ProfileDivider()

                // Terms and conditions
                ProfileBottomSheetItem(
                    iconRes = R.drawable.ic_terms_and_condition_2,
                    text = stringResource(R.string.text_terms_and_conditions),
                    onClick = onTermsClick
                )

                // A guest gets no logout row, and the divider sits inside the branch so a guest
                // never sees two dividers in a row.
                if (!isGuest) {
                    ProfileDivider()

                    // Logout
                    ProfileBottomSheetItem(
                        iconRes = R.drawable.ic_logout,
                        text = stringResource(R.string.text_logout),
                        onClick = onLogoutClick
                    )
                }

                // This divider is always drawn, because either the terms row or the logout row
                // comes before it.
                ProfileDivider()

                // Delete account
                ProfileBottomSheetItem(
                    iconRes = R.drawable.ic_trash,
                    text = stringResource(R.string.text_delete_account),
                    onClick = onDeleteAccountClick
                )
            }
    }
}
