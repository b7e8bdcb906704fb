/*
 * Draws a top bar with an avatar or an empty slot of the same size, a wrapping row of currency and
 * lives pills pushed to the end, and an optional back or close button laid over the start.
 * UserBalanceBarContent picks the text color from state.color once and passes it down through
 * balanceItems to every pill, so all labels and tinted icons share it. Each pill is a Box holding
 * a rounded background row with the label, a 24dp start spacer, and an icon drawn later so it
 * paints over that spacer. Click handlers are attached only when a handler exists and clicks are
 * allowed.
 */
package com.galvibex.android.core.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextCaption1

@Composable
fun AssetPill(
    asset: BarAsset,
    textColor: Color,
    enabled: Boolean,
    modifier: Modifier,
) {
    // An empty Modifier keeps the then() chain below a no-op when the pill is disabled or has no
    // handler.
    val clickModifier = if (enabled && asset.onClick != null) {
        Modifier.bounceClick(onClick = asset.onClick)
    } else {
        Modifier
    }
    // Added to the outer Box after the size modifiers, so the callback gets the layout coordinates
    // of the whole pill, icon included, not just the text row.
    val positionModifier = asset.onPositioned?.let { Modifier.onGloballyPositioned(it) } ?: Modifier

    // The 24dp minimum width lets the 24dp icon fit even if the row were narrower. Children paint
    // in order: row, then plus, then icon on top.
    Box(
        modifier = modifier
            .height(24.dp)
            .defaultMinSize(minWidth = 24.dp)
            .then(clickModifier)
            .then(positionModifier),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .height(24.dp)
                .background(colorResource(id = R.color.body_bg_tr_6), RoundedCornerShape(16.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Leaves room for the currency icon drawn over the start of the pill
            Spacer(modifier = Modifier.width(24.dp))
            Text(
                text = asset.token.getValue(),
                style = getTextCaption1(),
                color = textColor,
                maxLines = 1,
            )
            // With the plus shown, the 20dp plus icon aligned to CenterEnd covers this gap,
            // leaving 2dp. A pill is 24dp plus the text width plus 22dp with the plus, or 24dp
            // plus the text width plus 4dp without.
            Spacer(modifier = Modifier.width(if (asset.showPlus) 22.dp else 4.dp))
        }
        if (asset.showPlus) {
            Image(
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterEnd),
                painter = painterResource(id = R.drawable.ic_plus_ab),
                contentDescription = null,
            )
        }
        // Drawn last, so the currency icon sits over the rounded start of the background.
        AsyncImage(
            model = asset.token.currency.icon,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterStart),
        )
    }
}

@Composable
fun LivesPill(
    lives: BarLives,
    textColor: Color,
    enabled: Boolean,
    modifier: Modifier,
) {
    val clickModifier = if (enabled && lives.onClick != null) {
        Modifier.bounceClick(onClick = lives.onClick)
    } else {
        Modifier
    }

    Box(
        modifier = modifier
            .height(24.dp)
            .defaultMinSize(minWidth = 24.dp)
            .then(clickModifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // When showTimer is false, only the lives icon below is drawn: no background, count or
        // plus.
        if (lives.showTimer) {
            Row(
                modifier = Modifier
                    .height(24.dp)
                    .background(colorResource(id = R.color.body_bg_tr_6), RoundedCornerShape(16.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Leaves room for the lives icon drawn over the start of the pill
                Spacer(modifier = Modifier.width(24.dp))
                // Infinite lives show a 13dp icon tinted with the bar's text color in place of the
                // count.
                if (lives.isInfinity) {
                    Image(
                        modifier = Modifier.size(13.dp),
                        painter = painterResource(id = R.drawable.ic_infinity_lives),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(color = textColor),
                    )
                } else {
                    Text(
                        text = lives.count,
                        style = getTextCaption1(),
                        color = textColor,
                        maxLines = 1,
                    )
                }
                Spacer(modifier = Modifier.width(if (lives.showPlus) 22.dp else 4.dp))
            }
            if (lives.showPlus) {
                Image(
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterEnd),
                    painter = painterResource(id = R.drawable.ic_plus_ab),
                    contentDescription = null,
                )
            }
        }
        // Drawn whatever showTimer is, and drawn last so it lies over the background row.
        Image(
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterStart),
            painter = painterResource(id = R.drawable.ic_lives),
            contentDescription = null,
        )
    }
}

@Composable
fun AvatarSection(avatar: BarAvatar) {
    // The avatar has its own clickEnabled flag, unlike the pills, which take enabled from the
    // caller.
    val clickModifier = if (avatar.clickEnabled && avatar.onClick != null) {
        Modifier.bounceClick(onClick = avatar.onClick)
    } else {
        Modifier
    }

    // Modifier order matters: the 54dp size includes the circular background, since
    // RoundedCornerShape(50) means 50 percent. The 3dp inner padding leaves 48dp, which matches
    // the image size. The click modifier comes after that padding, so only the inner 48dp area
    // takes taps.
    Box(
        modifier = Modifier
            .padding(start = avatar.startPadding)
            .size(54.dp)
            .background(colorResource(id = R.color.body_bg_tr_6), RoundedCornerShape(50))
            .padding(3.dp)
            .then(clickModifier),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The callback takes coordinates and an Int. This passes the clipped 48dp image's
        // coordinates with 0 as the second argument.
        val avatarPositionModifier = avatar.onPositioned?.let { onPositioned -> Modifier.onGloballyPositioned { onPositioned(it, 0) } } ?: Modifier
        val placeholderPainter = painterResource(id = R.drawable.ic_avatar_placeholder)
        // One painter serves as placeholder, error and fallback. Coil shows it while loading, on a
        // failed load, and when the url is null.
        AsyncImage(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .then(avatarPositionModifier),
            model = avatar.url,
            placeholder = placeholderPainter,
            error = placeholderPainter,
            fallback = placeholderPainter,
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UserBalanceBarContent(state: UserBalanceBarState) {
    val color = state.color
    // This when is used as an expression, so it must cover every BarColor. Adding a value means
    // adding a branch here.
    val textColorRes = when (color) {
        BarColor.BLACK -> R.color.dark_gunmetal
        BarColor.WHITE -> R.color.white
        BarColor.PRIMARY -> R.color.main_text_primary
    }
    val textColor = colorResource(id = textColorRes)

    // The outer Box is at least 64dp tall and the row at least 56dp. With TopStart alignment the
    // row sits at the top, leaving at least 8dp below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 64.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 56.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            val avatar = state.avatar
            if (avatar != null) {
                AvatarSection(avatar)
            } else {
                // Keeps a 54dp slot after 16dp of padding, so the pill area gets a similar start
                // offset when there is no avatar.
                Spacer(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(54.dp),
                )
            }
            FlowRow(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 24.dp, top = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                balanceItems(state, textColor)
            }
        }

        // Declared after the row inside the Box, so the button is drawn over the avatar area,
        // centered at the start. Remember keeps the same interaction source across recompositions.
        // A null indication means taps show no ripple.
        state.backButton?.let { back ->
            val backInteractionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(56.dp)
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = backInteractionSource,
                        indication = null,
                        onClick = back.onClick,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The 32dp background minus 5dp padding on each side leaves a 22dp icon. isClose
                // chooses between the close and back-arrow drawables.
                Image(
                    modifier = Modifier
                        .size(32.dp)
                        .background(colorResource(id = R.color.body_bg_tr_6), RoundedCornerShape(16.dp))
                        .padding(5.dp),
                    painter = painterResource(id = if (back.isClose) R.drawable.ic_close else R.drawable.ic_arrow_left),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = textColor),
                )
            }
        }
    }
}

/**
 * The bar's pills: each balance item, then the lives.
 */
@Composable
private fun balanceItems(state: UserBalanceBarState, textColor: Color) {
    // Called inside FlowRow's content, so each pill emitted here becomes its own flow item. Pills
    // keep the list order, and lives always come after the currencies. Since enabled is always
    // true here, a pill is clickable exactly when it has an onClick.
    state.items.forEach { asset ->
        AssetPill(asset = asset, textColor = textColor, enabled = true, modifier = Modifier)
    }
    state.lives?.let { lives ->
        LivesPill(lives = lives, textColor = textColor, enabled = true, modifier = Modifier)
    }
}
