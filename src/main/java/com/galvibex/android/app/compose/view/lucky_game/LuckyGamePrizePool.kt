/*
 * Draws a fixed-width prize-pool card for one LuckyGame: a header strip showing the game's status
 * or countdown, a footer showing the remaining limited token's icon and amount, and an optional
 * partner credit line below. The header colours depend on game.isEnded, and the footer colours
 * depend on whether the remaining token amount is exactly zero. The composable reads the game and
 * keeps no state of its own, so every change in the passed LuckyGame is reflected on the next
 * recomposition.
 */
package com.galvibex.android.app.compose.view.lucky_game

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.core.utils.DateUtils

@Composable
fun LuckyGamePrizePool(
    game: LuckyGame
) {
    // The outer column puts 4dp between the card and the partner line (or its spacer).
    Column(
        modifier = Modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top)
    ) {
        // The card is 160dp wide; 0dp spacing makes the 30dp header and 52dp footer touch, and
        // their rounded top and bottom corners together form one card outline.
        Column(
            modifier = Modifier
                .width(160.dp)
                .wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An ended game gets a two-stop vertical gradient; otherwise both stops are equal, so
            // the gradient paints a flat fill.
            val headerBrush = Brush.verticalGradient(
                colors = when {
                    game.isEnded -> {
                        listOf(Color(0xFFFF2741), Color(0xFFBD0C21))
                    }
                    else -> {
                        listOf(Color(0xFFEDEDEE), Color(0xFFEDEDEE))
                    }
                }
            )

            // The fixed 30dp height with 4dp top and bottom padding leaves 22dp for the icon and
            // text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .background(
                        headerBrush,
                        RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .padding(
                        start = 4.dp,
                        top = 4.dp,
                        end = 8.dp,
                        bottom = 4.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
            ) {
                // The stopwatch icon is shown only when an end time exists, and it uses the same
                // tint rule as the label beside it.
                if (game.endTimestamp != null) {
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(R.drawable.ic_stopwatch),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(
                            colorResource(id = if (game.isEnded) R.color.white else R.color.dark_gunmetal)
                        )
                    )
                }

                // The branches are checked in order, so an ended game shows the ended text even
                // when it has an end time. Example: isEnded = false with endTimestamp = null shows
                // the prize-pool label, and isEnded = false with a timestamp shows the countdown
                // text.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .wrapContentSize(),
                    text = when {
                        game.isEnded -> {
                            stringResource(R.string.text_ended)
                        }
                        game.endTimestamp == null -> {
                            stringResource(R.string.text_prize_pool)
                        }
                        else -> {
                            // This branch is reached only when the game has not ended and
                            // endTimestamp is non-null; the countdown text is built from the
                            // current Context.
                            DateUtils.getEndsInText(LocalContext.current, game.endTimestamp ?: "")
                        }
                    },
                    color = colorResource(id = if (game.isEnded) R.color.white else R.color.dark_gunmetal),
                    style = getTextCaption2()
                )
            }

            // Holding the token in a local val lets the null checks below smart-cast it.
            val remainingVirtualToken = game.remainingLimitedVirtualToken

            // The zero-amount gradient is chosen only when a token exists and its amountMicroToken
            // is exactly 0L; a null token or any non-zero amount falls to the plain white footer.
            val footerColors = when {
                (remainingVirtualToken?.amountMicroToken == 0L) -> {
                    listOf(Color(0xFFFF2741), Color(0xFFBD0C21))
                }
                else -> {
                    listOf(Color.White, Color.White)
                }
            }

            val shadowBrush = Brush.verticalGradient()

            // Darkened bottom colour drawn below the footer as its lower edge
            val shadowColor = footerColors[1].let {
                // Each RGB channel is scaled by 0.8 and alpha is left as is. For the white footer,
                // (1.0, 1.0, 1.0) becomes (0.8, 0.8, 0.8).
                it.copy(red = it.red * 0.8f, green = it.green * 0.8f, blue = it.blue * 0.8f)
            }

            val footerBrush = Brush.verticalGradient(
                colors = footerColors
            )

            // The modifier order builds the lower edge. The shadow colour fills the whole 52dp,
            // then the 2dp bottom padding shrinks the area so the footer gradient covers only the
            // top 50dp, leaving a 2dp strip of shadowColor visible along the rounded bottom. The
            // last padding only insets the content by 8dp on each side.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .background(
                        shadowColor,
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    )
                    .padding(bottom = 2.dp)
                    .background(
                        footerBrush,
                        RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 16.dp,
                            bottomEnd = 16.dp
                        )
                    )
                    .padding(
                        start = 8.dp,
                        top = 0.dp,
                        end = 8.dp,
                        bottom = 0.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
            ) {
                // The icon is loaded asynchronously by Coil from the token's icon; its model is
                // null when there is no remaining token.
                Image(
                    modifier = Modifier.size(32.dp),
                    painter = rememberAsyncImagePainter(model = remainingVirtualToken?.icon),
                    contentDescription = null
                )

                // When there is no token, the text shows "--". The colour condition is the same as
                // the footer gradient's, so the amount turns white exactly when the footer
                // switches to the zero-amount gradient.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .wrapContentSize(),
                    text = remainingVirtualToken?.getValueNoPrefix() ?: "--",
                    color = colorResource(
                        id = if (
                            remainingVirtualToken != null &&
                            remainingVirtualToken.amountMicroToken == 0L
                        )
                            R.color.white
                        else R.color.dark_gunmetal
                    ),
                    style = getTextHeadline2()
                )
            }
        }
        // The partner line appears only when game.partner is non-null.
        game.partner?.let {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .wrapContentSize(),
                    text = stringResource(R.string.text_prize_pool_by),
                    color = colorResource(R.color.body_text_1),
                    style = getTextCaption2()
                )

                // The partner logo is loaded asynchronously by Coil from the partner's imageUrl at
                // 24dp.
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = rememberAsyncImagePainter(model = it.imageUrl),
                    contentDescription = null
                )

                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .wrapContentSize(),
                    text = it.name,
                    color = colorResource(R.color.body_text_1),
                    style = getTextCaption2()
                )
            }
        } ?: run {
            // Without a partner, a 24dp spacer, the same size as the partner logo, takes the
            // line's place so the card sits at about the same height either way.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
