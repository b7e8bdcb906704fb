/*
 * Draws one lottery ball as a 40dp background image with its number centred over it. The
 * background and text colour are chosen from the state together with isLucky. Only Drawn balls can
 * be dimmed to half opacity. An Empty ball shows only the background.
 */
package com.galvibex.android.feature.lotto.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextHeadline4

@Composable
fun LottoNumberBall(
    state: LottoNumberBallState,
    isLucky: Boolean = false,
    modifier: Modifier = Modifier
) {
    val background = when (state) {
        is LottoNumberBallState.Empty ->
            if (isLucky) R.drawable.ic_lotto_lucky_number else R.drawable.ic_lotto_number

        is LottoNumberBallState.Picked -> if (isLucky && state.isMatched) {
            R.drawable.img_lotto_ball_green
        } else if (isLucky && !state.isMatched) {
            R.drawable.img_lotto_ball_picked
        } else if (!isLucky && state.isMatched) {
            R.drawable.img_lotto_ball_yellow
        } else {
            R.drawable.img_lotto_ball_picked
        }

        is LottoNumberBallState.Drawn ->
            if (isLucky) R.drawable.img_lotto_ball_green else R.drawable.img_lotto_ball_yellow
    }

    // Each text colour follows its background: body_text_15 on green, body_text_3 on yellow, and
    // body_text_1 otherwise. For example, Picked(7, isMatched = true) with isLucky false gives a
    // yellow ball with body_text_3 text.
    val textColor = when (state) {
        is LottoNumberBallState.Empty ->
            R.color.body_text_1

        is LottoNumberBallState.Picked -> if (state.isMatched && isLucky) {
            R.color.body_text_15
        } else if (state.isMatched && !isLucky) {
            R.color.body_text_3
        } else {
            R.color.body_text_1
        }

        is LottoNumberBallState.Drawn ->
            if (isLucky) R.color.body_text_15 else R.color.body_text_3
    }

    // The alpha is applied to the Box, so a dimmed Drawn ball fades its image and number together.
    val alpha = when (state) {
        is LottoNumberBallState.Drawn -> if (state.isDimmed) 0.5f else 1f
        else -> 1f
    }

    val numberText = when (state) {
        is LottoNumberBallState.Empty -> ""
        is LottoNumberBallState.Picked -> state.number.toString()
        is LottoNumberBallState.Drawn -> state.number.toString()
    }

    // Padding is applied before size, so each ball takes up 48dp across, with 40dp of that drawn.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .padding(horizontal = 4.dp)
            .size(40.dp)
            .alpha(alpha)
    ) {

        Image(
            painter = painterResource(id = background),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.Crop
        )

        // Empty maps to an empty string, so no Text is composed for it.
        if (numberText.isNotEmpty()) {
            Text(
                text = numberText,
                style = getTextHeadline4(),
                color = colorResource(textColor)
            )
        }
    }
}
