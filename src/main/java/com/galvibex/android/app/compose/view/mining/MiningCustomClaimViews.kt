/*
 * Two claim panels for the custom miner. CountdownToClaimView holds a seconds counter in
 * remembered state, which a coroutine lowers once a second. Its claim button turns on when the
 * counter reaches zero. ClaimCustomView holds no state; each of its four buttons only forwards to
 * its own callback.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import kotlinx.coroutines.delay

/**
 * The custom miner's claim countdown: counts [claimableCooldown] seconds down, then offers the
 * claim. With no cooldown the claim is offered at once. [showPackDetailsVisibility] shows the line
 * telling when claiming opens.
 */
@Composable
fun CountdownToClaimView(
    modifier: Modifier = Modifier,
    claimableCooldown: Int = 0,
    onClosed: () -> Unit,
    onClaimed: () -> Unit,
    showPackDetailsVisibility: Boolean = false
) {
    // Keyed on claimableCooldown, like the LaunchedEffect below, so a new cooldown from the caller
    // resets the counter and restarts the ticking together. Leaving composition drops both, so a
    // return starts again from the full cooldown.
    var left by remember(claimableCooldown) { mutableIntStateOf(claimableCooldown) }
    LaunchedEffect(claimableCooldown) {
        // A cooldown of zero or less never enters the loop, so the button is enabled on the first
        // frame.
        while (left > 0) {
            delay(1000)
            left--
        }
    }
    Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (showPackDetailsVisibility) {
            // For example, left = 3725 gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, so
            // it shows 01:02:05. Hours are not wrapped, so 100000 shows 27:46:40.
            Text(
                if (left > 0) "%02d:%02d:%02d".format(left / 3600, left / 60 % 60, left % 60)
                else stringResource(R.string.text_claiming_is_ready),
                color = Color.White
            )
        }
        // The button is gated on the counter whether or not the countdown line above is shown.
        Button(onClick = onClaimed, enabled = left <= 0) { Text(stringResource(R.string.button_claim)) }
        TextButton(onClick = onClosed) { Text(stringResource(R.string.minecustom_close), color = Color.White) }
    }
}

/** The pro user's claim: claim, watch an ad for the booster, upgrade, boost. */
@Composable
fun ClaimCustomView(
    modifier: Modifier = Modifier,
    onClaim: () -> Unit,
    onWatchAd: () -> Unit,
    onUpgrade: () -> Unit,
    onBoost: () -> Unit
) {
    Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Button(onClick = onClaim) { Text(stringResource(R.string.button_claim)) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onWatchAd) { Text(stringResource(R.string.text_watch_ad)) }
            Button(onClick = onUpgrade) { Text(stringResource(R.string.button_upgrade)) }
            Button(onClick = onBoost) { Text(stringResource(R.string.button_boost)) }
        }
    }
}
