/*
 * Draws the card for one day of a daily check-in strip as a composable lambda, so an instance can
 * be passed wherever a `@Composable () -> Unit` is expected. Every visual state comes from
 * comparing day.id with currentDayId, together with the checkedIn and premium flags. Nothing is
 * remembered between recompositions. Layers stack inside one Box: an optional glow, then the
 * reward row, then a lock or checked-in badge in the top-end corner, with later layers drawn on
 * top.
 */
package com.galvibex.android.app.compose.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.TextHeadline4
import com.galvibex.android.core.model.DailyCheckinDay
import com.galvibex.android.app.model.ShopItemContent

/**
 * All inputs are private vals read only by invoke, so showing a different state means building a
 * new instance.
 */
class DailyCheckinCardContent(
        private val day: DailyCheckinDay,
        private val currentDayId: Int,
        private val checkedIn: Boolean,
        private val requiresPremium: Boolean,
        private val hasPremium: Boolean,
        private val item: ShopItemContent
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Days' border
        var modifier: Modifier = Modifier
        // The border marks the day still waiting to be claimed: it is the current day, not yet
        // checked in, and premium is either not required or owned. Once checkedIn becomes true the
        // border disappears and the checked-in badge below takes its place.
        if (day.id == currentDayId && !checkedIn) {
            // If premium is not required or the user has premium
            if (!requiresPremium || hasPremium) {
                // The border is chained before fillMaxSize, so it outlines the whole card with the
                // same 16dp rounded corners.
                modifier = modifier.border(
                        width = 3.dp,
                        brush = Brush.verticalGradient(
                                listOf(
                                        colorResource(id = R.color.gamee_gold),
                                        colorResource(id = R.color.system_orange)
                                )
                        ),
                        shape = RoundedCornerShape(16.dp))
            }
        }

        Box(modifier = modifier.fillMaxSize()) {

            // The glow depends only on the day being current and premium-gated, so it appears even
            // when the user has premium. It is the first child, so the reward row draws over it.
            if (currentDayId == day.id && requiresPremium) {
                Image(painter = painterResource(id = R.drawable.img_glow),
                        contentDescription = null,
                        modifier = Modifier
                                .size(width = 208.dp, height = 165.dp)
                                .align(Alignment.Center),
                        contentScale = ContentScale.Crop)
            }

            // Past days fade to 40% opacity while current and future days stay opaque. For
            // example, currentDayId 4 dims days 1 to 3.
            Row(modifier = Modifier
                    .padding(12.dp)
                    .fillMaxSize()
                    .alpha(if (currentDayId > day.id) 0.4f else 1f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {

                // VirtualToken item
                item.virtualToken?.let {
                    // If both virtualToken and assetPack are set, both render side by side in this
                    // centred row, with the token first.
                    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                        Image(painter = rememberAsyncImagePainter(it.icon),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp))
                        // The text switches to body_text_6 on the current premium-gated day, the
                        // same condition that shows the glow.
                        Text(text = it.getValue(),
                                color = if (currentDayId == day.id && requiresPremium)
                                    colorResource(id = R.color.body_text_6)
                                else colorResource(
                                        id = R.color.body_text_1
                                ),
                                style = TextHeadline4)
                    }
                }

                // AssetPack item
                item.assetPack?.let {
                    // Coil's rememberAsyncImagePainter loads closedImage asynchronously and keeps
                    // the painter across recompositions.
                    Image(painter = rememberAsyncImagePainter(it.closedImage),
                            contentDescription = null,
                            modifier = Modifier
                                    .size(width = 80.dp, height = 88.dp)
                                    .align(Alignment.CenterVertically))
                }
            }


            // Day-lock icon
            if (!((!requiresPremium || hasPremium) && day.id <= currentDayId)) {
                // The lock shows on every future day, and on every day when premium is required
                // but not owned. For example, currentDayId 3 locks day 5, and with requiresPremium
                // true and hasPremium false it also locks days 1 to 3. Because padding comes after
                // size, the glyph is inset to 24dp inside a 32dp slot.
                Image(painter = painterResource(id = R.drawable.ic_locked),
                        contentDescription = null,
                        modifier = Modifier
                                .size(32.dp)
                                .align(Alignment.TopEnd)
                                .padding(4.dp),
                        colorFilter = ColorFilter.tint(colorResource(id =
                        if (currentDayId == day.id && requiresPremium) R.color.icon_1
                        else R.color.icon_2)))
            }

            // Checked-in icon
            if (checkedIn && day.id == currentDayId) {
                // The lock and this badge never appear together. The badge needs day.id ==
                // currentDayId with premium satisfied, which always makes the lock condition
                // false.
                if (!requiresPremium || hasPremium) {
                    Box(modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.TopEnd)
                            .padding(8.dp)) {
                        // The order size, background, padding gives a 16dp icon_4 circle with the
                        // tinted check inset 2dp, leaving a 12dp mark.
                        Image(painter = painterResource(id = R.drawable.ic_ok_bold),
                                contentDescription = null,
                                modifier = Modifier
                                        .size(16.dp)
                                        .background(colorResource(id = R.color.icon_4), CircleShape)
                                        .padding(2.dp),
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.icon_1)))
                    }
                }
            }
        }
    }
}
