/*
 * A stateless referral panel: the caller supplies every text, the count and both actions. The
 * count line formats the referralCountSeed resource with referralCount; a resource such as "%d
 * friends" with a count of 3 reads "3 friends".
 */
package com.galvibex.android.app.ui.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.theme.GameeColor

/**
 * The referral sheet's content: what inviting gives, how many friends joined (the count in the
 * referralCountSeed text), the user's code, and buttons to copy the code and to share the invite.
 */
@Composable
fun ReferralContent(
    modifier: Modifier = Modifier,
    referralCode: String,
    referralCount: Int,
    @StringRes referralCountSeed: Int,
    description: String,
    onCopyCode: () -> Unit,
    onShareLink: () -> Unit,
) {
    // The 16.dp padding is added after the caller's modifier, so it sits inside any size or
    // background the caller sets.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(id = R.string.text_your_referral_link), color = GameeColor.Platinum)
        Text(text = description, color = GameeColor.Platinum)
        // referralCount is passed as the single format argument of the chosen resource.
        Text(text = stringResource(id = referralCountSeed, referralCount), color = GameeColor.Platinum)
        Text(text = referralCode, color = GameeColor.Platinum)
        // The two buttons only call the caller's lambdas; copying and sharing happen in the
        // caller.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = onCopyCode) {
                Text(text = stringResource(id = R.string.referral_copy_code))
            }
            Button(onClick = onShareLink) {
                Text(text = stringResource(id = R.string.text_share_your_referral_link))
            }
        }
    }
}
