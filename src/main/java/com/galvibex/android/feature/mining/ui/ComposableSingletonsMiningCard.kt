/*
 * Holds a shared composable lambda that draws a small centred row with a looping fire animation
 * from a raw resource, followed by the boost string in upper case, in a caption style and a
 * call-to-action text colour.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextCaption2
import java.util.Locale

// Fire animation followed by the upper-cased "boost" label
internal val boostLabelContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(top = 3.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The composition loads asynchronously and is null until ready, so at first
        // LottieAnimation draws nothing and only the label shows.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.fire))
        // Int.MAX_VALUE iterations keeps the fire looping for as long as the row stays on screen.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.size(16.dp),
            iterations = Int.MAX_VALUE,
        )
        // Locale.ROOT keeps the upper-casing the same whatever the device locale is.
        Text(
            text = stringResource(R.string.button_boost).uppercase(Locale.ROOT),
            color = colorResource(R.color.cta_text_5),
            style = getTextCaption2()
        )
    }
}
