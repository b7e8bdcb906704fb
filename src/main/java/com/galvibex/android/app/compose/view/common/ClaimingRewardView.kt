/*
 * Draws a reward card for a VirtualToken: a rounded column of fixed height that shows the token's
 * value and its currency name, with a 48dp currency icon overlapping the card's top edge. Tokens
 * of type MONEY get a green vertical gradient and body_text_1 text, and all other types get a flat
 * main_bg_11 fill and body_text_6 text. The outer Box stacks the icon over the card with zIndex.
 * The card's top padding leaves room for the upper half of the icon. The icon comes from a
 * drawable when the currency has a nonzero iconRes, and otherwise is loaded asynchronously by Coil
 * from currency.image.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.R
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken

@Preview
@Composable
fun ClaimingRewardView(token: VirtualToken, modifier: Modifier = Modifier) {
    // The Box's size wraps its children, so its height is the card's 120dp plus its 24dp top
    // padding. The icon ignores the TopStart default because it sets its own TopCenter alignment.
    Box(
        modifier = modifier.then(Modifier.wrapContentSize()),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before clip and background, so the rounded fill begins 24dp below the Box
        // top. The icon, 48dp tall, therefore covers the card's first 24dp. The width grows with
        // the text but never drops below 80dp.
        Column(
            modifier = Modifier
                .padding(top = 24.dp, start = 4.dp, end = 4.dp)
                .wrapContentWidth()
                .widthIn(min = 80.dp)
                .height(120.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(id =
                                if(token.type == Token.Type.MONEY)
                                    R.color.cta_green_n_start
                                else R.color.main_bg_11
                            ),
                            colorResource(id =
                                if(token.type == Token.Type.MONEY)
                                    R.color.cta_green_n_end
                                else R.color.main_bg_11
                            )
                        )
                    )
                )
                .zIndex(0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The top padding of 32dp clears the icon's overlap. The icon ends 48dp from the Box
            // top and the card starts at 24dp, so the value text begins at 24 + 32 = 56dp, leaving
            // 8dp under the icon.
            Text(
                text = token.getValue(1.0),
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        end = 8.dp,
                        top = 32.dp,
                        bottom = 2.dp
                    )
                    .wrapContentSize(),
                color = colorResource(id =
                    if(token.type == Token.Type.MONEY)
                        R.color.body_text_1
                    else R.color.body_text_6
                ),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // fillMaxHeight takes whatever is left of the card's 120dp after the value text, and
            // the name is centered inside that space.
            Box(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .padding(bottom = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // Long currency names wrap to at most two lines, and anything beyond is cut with
                // an ellipsis.
                Text(
                    text = token.currency.nameText,
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 0.dp)
                        .wrapContentHeight(),
                    color = colorResource(id =
                        if(token.type == Token.Type.MONEY)
                            R.color.body_text_1
                        else R.color.body_text_6
                    ),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }

        // Android never assigns 0 as a resource id, so 0 here marks a currency that has no bundled
        // drawable.
        if(token.currency.iconRes != 0) {
            Image(
                painter = painterResource(id = token.currency.iconRes),
                contentDescription = token.currency.nameText,
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.TopCenter)
                    .zIndex(1f),
                contentScale = ContentScale.Fit
            )
        } else {
            // The remote branch uses the same size, alignment and zIndex as the drawable branch,
            // so both kinds of icon sit in the same place above the card.
            Image(
                painter = rememberAsyncImagePainter(model = token.currency.image),
                contentDescription = token.currency.nameText,
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.TopCenter)
                    .zIndex(1f),
                contentScale = ContentScale.Fit
            )
        }
    }
}
