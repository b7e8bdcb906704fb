/*
 * Draws the referral tab from a ReferralViewModel. While its loading flag is true it shows a
 * loading view; after that it shows a scrolling column with the referral content, built from the
 * logged-in user's code and the view model's referral info. One row follows for each invited user,
 * with nickname and token value. The copy and share callbacks delegate to ReferralActions with the
 * fragment passed in.
 */
package com.galvibex.android.app.ui.fragment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.compose.ReferralContent
import com.galvibex.android.app.ui.theme.GameeColor
import com.galvibex.android.app.viewModel.ReferralViewModel
import com.galvibex.android.core.ui.compose.LoadingView

/**
 * The referral page (Home's withdraw-or-referral tab in the cashless variant): the referral
 * content with the invite link's share and copy ([ReferralActions] 0 and 1), then the friends who
 * joined with what each brought.
 */
@Composable
fun ReferralFragmentComposable(
    viewModel: ReferralViewModel,
    lifecycleOwner: ReferralFragment,
    openDrawer: () -> Unit,
) {
    // Starting at true keeps the loading view up until the live data first emits false, so the
    // content below is never drawn before that.
    val loading by viewModel.loadingLiveData.observeAsState(initial = true)
    if (loading) {
        LoadingView()
        return
    }
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // A missing logged-in user gives an empty code and missing referral info gives a count of
        // 0, so the content still draws.
        ReferralContent(
            modifier = Modifier.fillMaxWidth(),
            referralCode = Profile.loggedInUser?.referralCode ?: "",
            referralCount = viewModel.referralInfo?.invitedUsers ?: 0,
            referralCountSeed = R.string.referral_bottom_sheet_more_than,
            description = stringResource(id = R.string.referral_bottom_sheet_referral_info, stringResource(id = R.string.seeds)),
            onCopyCode = { ReferralActions(lifecycleOwner, 1).invoke() },
            onShareLink = { ReferralActions(lifecycleOwner, 0).invoke() },
        )
        Text(text = stringResource(id = R.string.text_friends), color = GameeColor.Platinum, modifier = Modifier.padding(16.dp))
        // The invited users are read directly from the view model, not observed, so new rows
        // appear only when this composable recomposes, for instance after the loading flag
        // changes.
        for (invited in viewModel.invitedUsers) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                // A null nickname shows as an empty name, and the weight lets the name take the
                // row's free width so the value is pushed to the end.
                Text(text = invited.user.nickName ?: "", color = GameeColor.Platinum, modifier = Modifier.weight(1f))
                Text(text = invited.virtualToken.getValue(), color = GameeColor.Platinum)
            }
        }
    }
}
