/*
 * Renders one mining entry as a 200dp rounded card that stacks a cropped background image, a title
 * and pool amount block, a timing label and an action area inside one Box. Later children of the
 * Box paint over earlier ones, so the text and controls sit above the image. The whole card and
 * the inner button both call the same onClick callback. The bottom-left label and the bottom-right
 * button text both branch on hasStarted, so they switch state together.
 */
package com.galvibex.android.feature.mining.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextDisplay2
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.mining.model.Mining

import java.text.SimpleDateFormat

@Composable
fun miningRow(mining: Mining, showBadge: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The clip comes before the children are drawn, so the cropped background image also gets the
    // 24dp rounded corners. The bounceClick handler makes the entire card tappable, not only the
    // button.
    Box(modifier = modifier
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(24.dp))
            .bounceClick { onClick() }
    ) {
        // This image is the first child and fills the whole card, so it becomes the backdrop.
        // ContentScale.Crop fills the 200dp height and cuts off any overflow instead of letting
        // the image letterbox.
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = rememberAsyncImagePainter(model = mining.imageUrl),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = mining.name,
                color = colorResource(id = R.color.body_text_6),
                style = getTextCaption1()
            )
            Row(modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // The amount shown is the pool total, wrapped in a VirtualToken together with the
                // entry's currency. Its getValue result is used directly as the display string.
                Text(
                    text = VirtualToken(
                        currency = mining.currency,
                        amountMicroToken = mining.pool.totalMicroToken
                    ).getValue(),
                    color = colorResource(id = R.color.body_text_6),
                    style = getTextDisplay2()
                )
                Text(
                    text = stringResource(id = R.string.text_on),
                    modifier = Modifier.padding(start = 2.dp, top = 8.dp),
                    color = colorResource(id = R.color.body_text_6),
                    style = getTextBody3()
                )
                Image(
                    modifier = Modifier
                        .padding(start = 2.dp)
                        .size(32.dp),
                    painter = rememberAsyncImagePainter(model = mining.currency.icon),
                    contentDescription = null
                )
            }
        }
        // This row and the Box below are both aligned to the bottom edge of the card. They split
        // that edge into a left timing label and a right action area, each inset by 16dp.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.ic_timer),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = colorResource(id = R.color.icon_1))
            )

            // A started entry shows text derived only from endTimestamp. Any other entry shows a
            // date range built from both timestamps.
            val timeLabel = if (mining.hasStarted()) {
                DateUtils.getElapsedText(mining.endTimestamp)
            } else {
                // The month and date properties used below are the Date getters. month is
                // zero-based and date is the day of the month, so only same-month equality matters
                // here.
                val sdfDate = DateUtils.parseDate(mining.startTimestamp)
                val edDate  = DateUtils.parseDate(mining.endTimestamp)
                // No locale is passed, so the month abbreviation follows the device's default
                // locale.
                val fmt = SimpleDateFormat("d MMM")
                // Within one month only the start day is shown before the end date
                if (sdfDate.month == edDate.month) {
                    // For example, a start of 3 March and an end of 17 March gives "3 - 17 Mar".
                    sdfDate.date.toString() + " - " + fmt.format(edDate)
                } else {
                    // For example, a start of 28 March and an end of 4 April gives "28 Mar - 4
                    // Apr".
                    fmt.format(sdfDate) + " - " + fmt.format(edDate)
                }
            }
            Text(
                text = timeLabel,
                modifier = Modifier.padding(start = 4.dp),
                color = colorResource(id = R.color.body_text_6),
                style = getTextCaption1()
            )
        }
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp)
        ) {
            // The locked pill replaces the button only when the entry type is CODE and miningUser
            // is null. In every other case the button is shown.
            if (mining.getEntryType() == Mining.Companion.EntryType.CODE && mining.miningUser == null) {
                Row(
                    modifier = Modifier
                        .height(24.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(color = colorResource(id = R.color.body_bg_tr_8))
                        .padding(horizontal = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The padding on this row is horizontal only, so the 16dp icon fits inside the
                    // 24dp row height.
                    Image(
                        modifier = Modifier.size(16.dp),
                        painter = painterResource(id = R.drawable.img_locked_3d_coloured),
                        contentDescription = null,
                    )
                    Text(
                        text = stringResource(id = R.string.text_locked),
                        color = colorResource(id = R.color.body_text_6),
                        style = getTextCaption1()
                    )
                }
            } else {
                Box {
                    // The label reads play once the entry has started and learn more before that.
                    // Either way the button forwards the card's onClick callback.
                    renderButton(
                        text = if (mining.hasStarted()) stringResource(id = R.string.text_play)
                        else stringResource(id = R.string.text_learn_more),
                        type = ButtonView.Type.PRIMARY,
                        size = ButtonView.Size.SMALL,
                        onClick = onClick
                    )
                    // The badge is declared after the button in the same Box, so it draws on top
                    // of the button's top-right corner. Padding is applied after size, so of the
                    // 24dp box only an 8dp square (24 minus 8 on each side) is left for the image.
                    if (showBadge) {
                        Image(
                            modifier = Modifier
                                .size(24.dp)
                                .padding(8.dp)
                                .align(Alignment.TopEnd),
                            painter = painterResource(id = R.drawable.img_red_badge),
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}
