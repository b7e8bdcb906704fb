/*
 * Draws a full-width "more games" button: a tappable 56dp strip whose centered content is a
 * caption label followed by a small down-arrow icon in a circle. Only the label color can be set
 * by the caller; the icon's background and tint come from fixed color resources.
 */
package com.galvibex.android.app.compose.view.game.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1

/**
 * Holds no state of its own, so the caller decides what a tap does and when to stop showing the
 * button.
 */
@Composable
fun LoadMoreGames(
    onClick: () -> Unit,
    colorRes: Int = R.color.body_text_6
) {
    // The click handler is on the outer box, so the whole full-width, 56dp-high area responds to
    // taps, not just the label and icon.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .clickable {
                    onClick()
                },
        contentAlignment = Alignment.TopStart,
    ) {
        // The row's own align(Center) overrides the box's TopStart default, centering the label
        // and icon both ways within the strip.
        Row(
            modifier =
                Modifier
                    .align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.text_more_games),
                color = colorResource(id = colorRes),
                textAlign = TextAlign.End,
                style = getTextCaption1(),
            )
            Box(
                modifier =
                    Modifier
                        .background(
                            color = colorResource(id = R.color.main_bg_6),
                            shape = CircleShape,
                        ).padding(4.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // A null content description marks the arrow as decorative, so accessibility
                // services announce only the text label.
                Image(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.icon_2)),
                )
            }
        }
    }
}
