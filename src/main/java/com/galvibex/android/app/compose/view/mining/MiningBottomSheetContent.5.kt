package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.galvibex.android.app.R
import com.galvibex.android.app.ui.bottom_sheet.MiningCreateCallback
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.feature.mining.model.Mining

/**
 * Caption 1 theme style with only the color replaced.
 */
@Composable
fun Caption1Text(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier,
        text = text,
        style = getTextCaption1().copy(color = color),
    )
}

/**
 * Body 3 theme style with only the color replaced. A null textAlign keeps the default alignment.
 */
@Composable
fun Body3Text(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
) {
    Text(
        modifier = modifier,
        text = text,
        textAlign = textAlign,
        style = getTextBody3().copy(color = color),
    )
}

@Composable
fun BoosterCard(mining: Mining, timesUp: Boolean, miningCreateCallback: MiningCreateCallback) {
    val mMiningActivatedBooster = mining.activeBooster
    val booster = mining.booster
    val boosterType = booster.type

    // Set booster texts
    val boosterText: String
    var addons: String
    var time = 0L
    var daysCount = 0L
    var hoursCount = 0L
    var minutesCount = 0L
    // Splits the booster duration into whole days, hours and minutes, each taken from what the
    // larger unit leaves. For 1530 minutes: 91,800,000 ms gives 1 day, leaving 5,400,000 ms, which
    // gives 1 hour and 30 minutes.
    booster.durationMinutes.let { mines ->
        val millis = mines.times(60000L)
        time = millis
        daysCount = (millis / 86400000L).toInt().toLong()
        if (daysCount > 0) {
            time -= daysCount.times(86400000L)
        }
        hoursCount =
            ((time / 3600000L).toInt()).toLong()
        if (hoursCount > 0) {
            time -= hoursCount * 3600000L
        }
        minutesCount =
            ((time / 60000L).toInt()).toLong()

    }
    if (daysCount > 0) {
        boosterText = "${daysCount}d"
    } else {
        boosterText = ""
    }
    val hoursText: String
    val minutesText: String
    if (hoursCount > 0) {
        // A separating space is added only when a days part comes before it.
        hoursText = (if (daysCount > 0) " " else "") + "${hoursCount}h"
    } else {
        hoursText = ""
    }
    addons = boosterText + hoursText
    // Minutes are shown only when there are no whole days, so 1530 minutes reads "1d 1h", 90 reads
    // "1h 30min" and 30 reads "30min". Zero or sub-minute durations leave the text empty.
    if (daysCount == 0L) {
        if (minutesCount > 0) {
            // Only hours can come before minutes here, so the space depends on hoursCount alone.
            minutesText = (if (hoursCount > 0) " " else "") + "${minutesCount}min"
        } else {
            minutesText = ""
        }
        addons += minutesText
    }

    // Clipping comes between the outer and inner padding, so the 24dp margin stays outside the
    // rounded background and the 8dp padding falls inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(16))
            .background(colorResource(R.color.body_bg_3))
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left icon
        Image(
            painter = painterResource(com.galvibex.android.core.ui.R.drawable.img_flash),
            contentDescription = null,
            modifier = Modifier.size(38.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))

        // Center text
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Caption1Text(
                text = stringResource(com.galvibex.android.core.ui.R.string.text_multiply_mining_rate),
                color = colorResource(R.color.body_text_1),
            )

            Spacer(modifier = Modifier.height(2.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Caption1Text(
                    text = "${booster.multiplier}×",
                    color = colorResource(R.color.body_text_1),
                )

                Spacer(modifier = Modifier.width(4.dp))

                Body3Text(
                    text = "for",
                    color = colorResource(R.color.body_text_2),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Caption1Text(
                    text = addons,
                    color = colorResource(R.color.body_text_1),
                )
            }
        }
        // An active booster shows its remaining time up to endTimestamp. Otherwise the icon view
        // comes from the callback, and its update runs again with the current timesUp on each
        // recomposition.
        if (mMiningActivatedBooster != null) {
            Caption1Text(
                text = DateUtils.getRemainingText(mMiningActivatedBooster.endTimestamp, true),
                color = colorResource(R.color.body_text_1),
                modifier = Modifier.padding(end = 8.dp)
            )
        } else {
            AndroidView(
                factory = { context -> miningCreateCallback.updateBoosterIcon(context, boosterType) },
                update = MiningCreateCallback.update(timesUp, boosterType, mining)
            )
        }
    }
}

@Composable
fun CurrencyIcon(mining: Mining, size: Int) {
    val currency = mining.currency
    // Only drawable resource ids can be shown here
    val icon = currency.icon as? Int ?: return
    // A resource id of 0 names no drawable, so no image is drawn for it.
    if (icon != 0) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(size.dp),
        )
    }
}

@Composable
fun DividerVertical() {
    Box(
        modifier = Modifier
            .width(width = 1.dp)
            .height(height = 16.dp)
            .background(colorResource(R.color.stroke_outline_3))
    )
}
