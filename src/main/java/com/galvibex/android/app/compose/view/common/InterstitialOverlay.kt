/*
 * Shows a full-screen dimmed overlay with the gem balance at the top, a centered image, heading
 * and loading indicator, and a gem-priced skip button at the bottom. A one-shot coroutine waits
 * three seconds and then calls onTimeout, while tapping the button calls onSkip. Both paths share
 * the timedOut flag. A skip sets it, so the pending timer no longer fires onTimeout, but a skip
 * after the timer has fired still reaches onSkip.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextDisplay2
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.app.view.button.ButtonView
import kotlinx.coroutines.delay

/**
 * skipCost goes only to the button's token and gemBalance is shown as plain text; the two values
 * are never compared here.
 */
@Composable
fun InterstitialOverlay(
    skipCost: Int,
    gemBalance: Int,
    onTimeout: () -> Unit,
    onSkip: () -> Unit
) {
    // Because it is held with remember, the flag survives recomposition but starts false again if
    // the overlay leaves and re-enters composition.
    val timedOut = remember { mutableStateOf(false) }

    // Keyed on Unit, this runs once per entry into composition and is cancelled if the overlay is
    // removed before the delay ends, in which case onTimeout is not called.
    LaunchedEffect(Unit) {
        delay(3000L)
        // The check drops the callback when the skip button already set the flag during the 3000
        // ms wait, and setting it here marks the timeout as handled.
        if (!timedOut.value) {
            timedOut.value = true
            onTimeout()
        }
    }

    // SpaceBetween over three children pins the badge to the top and the button to the bottom, and
    // places the icon group in the space between them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_80_percent)),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {

        // Top-end gem badge
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 56.dp, end = 24.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // align(CenterEnd) overrides the Box's TopStart alignment for this child, so the badge
            // sits against the right side, 24dp in from the screen edge.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .background(Color(0x1A1F242B), RoundedCornerShape(100))
                    .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_gem),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = gemBalance.toString(),
                    color = Color.White,
                    textAlign = TextAlign.End,
                    style = getTextCaption1()
                )
            }
        }

        // Icon and header
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.img_ad),
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                )

                Text(
                    text = stringResource(R.string.text_ad_break),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = getTextDisplay2()
                )
            }

            LoadingView(modifier = Modifier.size(56.dp))
        }

        // fillMaxWidth comes before the paddings, so the button spans the full width minus 32dp on
        // each side: a 360dp-wide screen gives a 296dp button.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp)
                .padding(top = 8.dp, bottom = 24.dp),
            text = stringResource(R.string.text_tap_to_skip),
            type = ButtonView.Type.GOLD,
            token = VirtualToken.getGemsInstance(skipCost),
            onClick = {
                timedOut.value = true
                onSkip()
            }
        )
    }
}
