/*
 * Draws a flame icon that fills its bounds, with a number laid over it. The number is centered,
 * then shifted down by a top padding so it sits lower inside the flame.
 */
package com.galvibex.android.feature.daily_checkin.ui.streak

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextHeadline3

@Composable
internal fun StreakWithNumber(
    modifier: Modifier = Modifier,
    style: TextStyle = getTextHeadline3(),
    color: Color = Color.White,
    number: Int,
    topPadding: Dp = 14.dp,
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The image fills whatever size the caller's modifier gives the Box, so callers set the
        // icon's size through modifier; it has no description because the number is shown as text.
        Image(
            painterResource(R.drawable.ic_streak_flame_for_number),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
        // Center alignment with top padding shifts the text down by half the padding: with the
        // default 14.dp, the padded box is centered, so the digits end up 7dp below true center.
        Text(
            text = number.toString(),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = topPadding),
            color = color,
            textAlign = TextAlign.Center,
            style = style,
        )
    }
}
