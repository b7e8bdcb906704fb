/*
 * Draws a full-screen explainer of card activation. An optional background picture sits under a
 * dark overlay, with a close icon in the top-right corner. A centred column holds a gradient
 * title, a showcase card flanked by two tooltips, a down arrow and a caption, and a leaderboard
 * button is pinned to the bottom. The layers are stacked in a Box, so later children paint over
 * earlier ones, and the caller's two callbacks are the only ways out of the sheet.
 */
package com.galvibex.android.feature.cards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.model.cards.AvatarPart
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.core.ui.compose.getSignpostTitleColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.app.compose.view.common.Tooltip as tooltip
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextDisplay2

/**
 * onClose fires only from the close icon and onOpenLeaderboard only from the bottom button; the
 * sheet keeps no state of its own beyond the remembered showcase part.
 */
@Composable
fun HowCardWorksBottomSheet(
    onClose: () -> Unit,
    onOpenLeaderboard: () -> Unit,
    imageRes: Int?,
    mode: HowCardWorksMode
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = false) { }
    ) {
        // With a null imageRes no picture is drawn and the overlay alone covers the screen; Crop
        // scales the picture to fill the whole box and cuts off whatever overflows.
        imageRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // Declared after the picture so it paints on top of it and darkens it, which keeps the
        // white text readable.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.black_90_percent))
        )
        // The tap target is 32dp while the icon inside is 21dp, so the clickable area reaches past
        // the visible glyph; the 56dp top padding keeps it away from the top edge of the screen.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 56.dp, end = 16.dp)
                .size(32.dp)
                .clickable(onClick = onClose),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(id = R.string.text_close),
                tint = Color.White,
                modifier = Modifier.size(21.dp)
            )
        }
        // The 100dp bottom padding lifts the centred column upward, keeping its content clear of
        // the button pinned at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 32.dp)
                .padding(bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.text_how_does_card_activation_work),
                textAlign = TextAlign.Center,
                style = getTextDisplay2().copy(brush = Brush.linearGradient(getSignpostTitleColors())),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentSize()
            )
            // Added to the column's 16dp spacing on each side, this leaves 52dp between the title
            // and the card area.
            Spacer(modifier = Modifier.height(20.dp))
            // The 190dp box is 13dp taller than the 177dp card, which sits at its bottom, leaving
            // room at the top for the first tooltip.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(190.dp),
                contentAlignment = Alignment.Center
            ) {
                // The shared showcase part is updated in place with the cards image
                val avatarPart = remember { AvatarPart.getShowcaseInstance() }
                avatarPart.imageRes = R.drawable.img_cards_image
                avatarCard(
                    avatarPart = avatarPart,
                    state = CardState.READY_TO_ACTIVATE,
                    // Shown face up; the showcase card takes no taps.
                    isFlipped = true,
                    onFlip = {},
                    onClick = {},
                    modifier = Modifier
                        .width(109.dp)
                        .height(177.dp)
                        .align(Alignment.BottomCenter)
                )
                // Padding only the end side makes this box 214dp wider than the tooltip while it
                // stays centred, so the tooltip lands 107dp left of centre, past the card's 54.5dp
                // half-width, and its right arrow points at the card.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(end = 214.dp)
                ) {
                    tooltip(
                        text = stringResource(id = R.string.text_activation_score),
                        arrowPosition = TooltipArrowPosition.RIGHT
                    )
                }
                // Mirrors the first tooltip: 214dp of start padding moves this one 107dp right of
                // centre, and the 108dp top padding lowers it into the card's lower half, with its
                // left arrow facing the card.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(start = 214.dp, top = 108.dp)
                ) {
                    tooltip(
                        text = stringResource(id = R.string.text_activation_fee),
                        arrowPosition = TooltipArrowPosition.LEFT
                    )
                }
            }
            Image(
                painter = painterResource(id = R.drawable.arrow_down_icon),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
            Text(
                text = stringResource(id = R.string.description_how_does_card_activation_work),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = getTextCaption1(),
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Aligned to the bottom of the outer Box apart from the centred column, so the button
        // keeps its place whatever height the content above takes.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
        ) {
            renderButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.text_open_leaderboard),
                type = ButtonView.Type.PRIMARY,
                onClick = onOpenLeaderboard
            )
        }
    }
}
