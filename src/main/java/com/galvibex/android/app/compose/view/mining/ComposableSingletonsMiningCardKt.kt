/*
 * Holds one shared composable lambda that draws a boost label. The label is a looping fire
 * animation followed by the uppercased boost button text, centred together in a row. Callers pass
 * the field as slot content, and the field only forwards to a private render function.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.textCaption2

// FILE: MiningCard.kt

@Composable
private fun renderBoostContent(): Unit =
    androidx.compose.foundation.layout.Row(
            modifier = Modifier.padding(top = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // rememberLottieComposition loads asynchronously, so its value is null until the fire
            // resource is parsed; until then the 16dp slot draws nothing while the text already
            // shows.
            LottieAnimation(
                composition =
                    rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.fire)).value,
                modifier = Modifier.size(16.dp),
                iterations = LottieConstants.IterateForever,
            )
            // Kotlin's uppercase() ignores the device locale, so the translated string is
            // uppercased in the same way everywhere.
            Text(
                text = stringResource(R.string.button_boost).uppercase(),
                color = Color.White,
                style = textCaption2,
            )
        }

@kotlin.jvm.JvmField
internal val lambda1278142434:
    @Composable()
    () -> Unit = @Composable { renderBoostContent() }
