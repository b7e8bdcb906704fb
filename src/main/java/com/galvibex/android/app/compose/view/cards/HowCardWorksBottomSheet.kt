/*
 * Builds a full-screen explanation of card activation. A cropped background picture is dimmed by a
 * dark overlay. A gold title sits near the top, and a centered illustration shows a card flanked
 * by two tooltips, followed by a down arrow, a description and a row of three icons. A green OK
 * button sits at the bottom. Children of the outer Box stack in declaration order, so each later
 * one draws over the earlier ones. The composable keeps no state, and its only interaction is the
 * button, which calls the caller's onClick lambda.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextDisplay2Gold
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.common.Tooltip
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.app.view.button.ButtonView

@Composable
fun HowCardWorksBottomSheet(
    onClick: () -> Unit
) {
    // The outer Box fills the sheet. The first argument of clickable is its enabled flag, so the
    // empty handler is registered as disabled.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(false) { },
        contentAlignment = Alignment.TopStart
    ) {
        // Decorative backdrop, so it has no content description. Crop scales it to cover the whole
        // Box, and any overflow is cut off rather than letterboxed.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.loading_screen_no_logo),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        // Declared after the backdrop, so this overlay draws on top of it and darkens it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_80_percent))
        )

        // The title is anchored to the top edge rather than to the centered column, so its
        // position does not move when the column's content grows.
        Text(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 32.dp, end = 32.dp, top = 80.dp)
                .wrapContentSize(),
            text = stringResource(id = R.string.text_how_does_card_activation_work),
            style = getTextDisplay2Gold(),
            textAlign = TextAlign.Center,
        )

        // The column is centered in the Box, then moved 34dp down. The offset only shifts where
        // the column is placed; it does not change its measured size.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 32.dp)
                .offset(y = 34.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This fixed 190dp area overlays the card and both tooltips. The 177dp-tall card is
            // pinned to the bottom, which leaves 13dp free above it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(190.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier
                        .width(109.dp)
                        .height(177.dp)
                        .align(Alignment.BottomCenter),
                    painter = painterResource(id = R.drawable.test_card),
                    contentDescription = null
                )

                // The box wraps the tooltip and adds 200dp of end padding, then is centered. This
                // places the tooltip 100dp left of its centered position, beside the card, with
                // the arrow pointing right toward it.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(end = 200.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Tooltip(
                        text = stringResource(id = R.string.text_activation_score),
                        arrowPosition = TooltipArrowPosition.RIGHT
                    )
                }

                // This mirrors the left tooltip: the start padding moves it 100dp right of center,
                // and the 108dp top padding lowers it toward the middle of the card.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(start = 200.dp, top = 108.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Tooltip(
                        text = stringResource(id = R.string.text_activation_price),
                        arrowPosition = TooltipArrowPosition.LEFT
                    )
                }
            }

            Image(
                modifier = Modifier.size(48.dp),
                painter = painterResource(id = R.drawable.arrow_down_icon),
                contentDescription = null
            )

            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(id = R.string.description_how_does_card_activation_work),
                textAlign = TextAlign.Center,
                color = Color.White,
                style = getTextCaption1()
            )

            // The row's content is 56 + 8 + 40 + 8 + 56 = 168dp wide, and it is centered within
            // the full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    modifier = Modifier.size(56.dp),
                    painter = painterResource(id = R.drawable.img_daily_leaderboard_play_new),
                    contentDescription = null
                )
                Spacer(Modifier.size(8.dp))

                Image(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(id = R.drawable.arrow_right_icon),
                    contentDescription = null
                )
                Spacer(Modifier.size(8.dp))

                Image(
                    modifier = Modifier.size(56.dp),
                    painter = painterResource(id = R.drawable.img_card_pack),
                    contentDescription = null
                )
            }
        }

        // Declared last, so the button draws above the centered column if the two overlap on short
        // screens. The 32dp bottom padding keeps it off the edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The caller's onClick is passed through unchanged, so dismissing the sheet is left to
            // the caller.
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.text_okay),
                type = ButtonView.Type.GREEN,
                onClick = onClick
            )
        }
    }
}
