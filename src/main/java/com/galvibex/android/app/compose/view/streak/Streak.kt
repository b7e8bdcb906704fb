/*
 * Draws a flame image with a number laid over it. The image fills the whole Box, so the size comes
 * from the caller's modifier. The number text is centred on top of the image and shifted down by
 * topPadding, which is 14 dp by default.
 */
package com.galvibex.android.app.compose.view.streak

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline3

@Preview
@Composable
fun StreakWithNumber(
    modifier: Modifier = Modifier,
    style: TextStyle = getTextHeadline3(),
    color: Color = Color.White,
    number: Int,
    topPadding: Dp = 14.dp,
) {
    // TopStart only places children that set no alignment of their own; the Text below overrides
    // it with Center.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_streak_flame_for_number),
            contentDescription = null,
            modifier = Modifier.Companion.fillMaxSize(),
        )

        // The padding is applied after align, so it adds space above the text inside the centred
        // box; with 14 dp the digits sit 7 dp below the centre.
        Text(
            text = number.toString(),
            modifier = Modifier.Companion
                .align(Alignment.Center)
                .padding(top = topPadding),
            color = color,
            textAlign = TextAlign.Companion.Center,
            style = style,
        )
    }
}
