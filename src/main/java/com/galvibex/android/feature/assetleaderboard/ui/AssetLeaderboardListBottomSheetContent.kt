/*
 * Builds the bottom sheet that lists asset leaderboards as tappable cards, or shows an empty state
 * when the list is empty. AssetLeaderboardListBottomSheetContent decides between these two layouts
 * and hands each leaderboard to LeaderboardCard. Both the whole card and its Open button report
 * that leaderboard through onOpenLeaderboard. In the empty case, both the top close button and the
 * bottom Continue button call onClose, so the caller gets the same callback from either one.
 */
package com.galvibex.android.feature.assetleaderboard.ui

import com.galvibex.android.core.ui.theme.getTextHeadline4
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.core.model.assetleaderboard.AssetLeaderboard
import com.galvibex.android.core.model.getIcon
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.CircleCloseButton
import com.galvibex.android.core.ui.compose.TimerComponent
import com.galvibex.android.core.ui.compose.TimerType
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.getBottomSheetGradientColors
import com.galvibex.android.core.ui.compose.getPinPremiumColors
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextFootnote1
import com.galvibex.android.core.ui.theme.getTextHeadline2
import com.galvibex.android.core.utils.DateUtils

/**
 * Renders the bottom sheet content for listing asset leaderboards, including the close button.
 */
@Composable
fun AssetLeaderboardListBottomSheetContent(
    leaderboards: List<AssetLeaderboard>,
    onClose: () -> Unit,
    onOpenLeaderboard: (AssetLeaderboard) -> Unit
) {
    // The root Box stacks its children, so the bottom CTA column declared after the main Column is
    // drawn on top of it. The rounded top corners are applied only to the gradient background, not
    // as a clip.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(getBottomSheetGradientColors()),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The close button takes its natural height first. The weighted child below then fills
        // whatever height is left, so the list or empty state never pushes the close button off
        // screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Close button aligned to top-left
            CircleCloseButton(
                onClick = onClose,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp)
            )

            // The same isEmpty check is repeated further down for the bottom CTA, so the
            // empty-state content and the Continue button always appear together.
            if (leaderboards.isEmpty()) {
                // Centered empty state
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The content is centred in the space left below the close button, not in the
                    // full sheet height.
                    NoAssetLeaderboard()
                }
            } else {
                // The 60dp bottom content padding lets the last card scroll clear of the sheet's
                // bottom edge. Cards are separated by 8dp.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    contentPadding = PaddingValues(bottom = 60.dp)
                ) {
                    // Items are not given keys, so each card's position in the list serves as its
                    // identity. The click lambda captures this item's leaderboard, so tapping the
                    // third card passes the third AssetLeaderboard to onOpenLeaderboard.
                    items(leaderboards) { leaderboard ->
                        LeaderboardCard(leaderboard) { onOpenLeaderboard(leaderboard) }
                    }
                }
            }
        }

        // Bottom area (fading overlay + CTA) shown only when no leaderboards exist
        if (leaderboards.isEmpty()) {
            // Aligned to the bottom of the root Box rather than placed in the Column, so it
            // overlays the weighted empty-state area instead of taking space from it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Fading overlay above the CTA
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(Color.Transparent, colorResource(R.color.navigation_bg_tabbar))
                            )
                        )
                )

                // Bottom CTA with solid background
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.navigation_bg_tabbar))
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Continue dismisses the sheet through the same onClose callback as the close
                    // button, so the caller cannot tell the two apart.
                    renderButton(
                        text = stringResource(R.string.text_continue),
                        type = ButtonView.Type.PRIMARY,
                        onClick = onClose
                    )
                }
            }
        }
    }
}

/**
 * Draws one fixed-height 185dp card with layers in declaration order: cover image, countdown
 * timer, optional premium badge, then the prize row with the Open button. A tap anywhere on the
 * card and a tap on the Open button both invoke onOpen.
 */
@Composable
fun LeaderboardCard(
    leaderboard: AssetLeaderboard,
    onOpen: () -> Unit
) {
    // The remaining time is read once per composition, so it is recalculated only when this card
    // recomposes, and TimerComponent receives that snapshot.
    val timeDiffMillis = DateUtils.diffFromNowMillis(leaderboard.endTimestamp)
    // The prize row reads prizeVirtualToken and prizeAssetPack straight from this value, with no
    // null check on the value itself.
    val firstPrize = leaderboard.getFirstPrize()
    
    // The clip comes before bounceClick, so the 16dp rounded corners also bound the cover image
    // and every overlay drawn inside.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(185.dp)
            .clip(RoundedCornerShape(16.dp))
            .bounceClick { onOpen() },
        contentAlignment = Alignment.TopStart
    ) {
        // Cover image as background
        Image(
            painter = rememberAsyncImagePainter(leaderboard.coverImage),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Red countdown timer
        TimerComponent(
            millis = timeDiffMillis,
            type = TimerType.RED,
            text = stringResource(R.string.text_ends_in),
            modifier = Modifier.padding(12.dp)
        )

        // Premium badge in top-left
        if (leaderboard.premium) {
            // The badge starts 48dp from the top, while the timer is padded only 12dp, so the
            // badge sits below the timer in the same top-left corner. wrapContentWidth lets the
            // pill grow to fit the localized label.
            CardContainer(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 12.dp, top = 48.dp)
                    .height(24.dp)
                    .wrapContentWidth(),
                colors = getPinPremiumColors()
            ) {
                // fillMaxHeight makes the row span the container's fixed 24dp height, so the 16dp
                // icon and the label centre vertically in it.
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative because the text next to it already says premium, so
                    // contentDescription is null.
                    Image(
                        painter = painterResource(R.drawable.premium_icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    // Uses the headline style so the label matches the badge height.
                    Text(
                        text = stringResource(R.string.text_premium),
                        color = colorResource(R.color.body_text_1),
                        style = getTextHeadline4()
                    )
                }
            }
        }

        // Bottom row with prize info and Open button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // First prize info
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The label is uppercased in code, so every translation is shown in capitals
                // whatever case the resource uses.
                Text(
                    text = stringResource(R.string.text_1st_prize).uppercase(),
                    color = colorResource(R.color.body_text_6),
                    style = getTextFootnote1()
                )

                // Holds the prize icon and the amount 4dp apart, each centred vertically against
                // the other.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Prize icon
                    val imageUrl = firstPrize.prizeVirtualToken?.getIcon() ?: firstPrize.prizeAssetPack?.closedImage
                    // The icon comes from the virtual token when the first prize has one,
                    // otherwise from the asset pack's closed image. When neither exists, the
                    // painter is given a null model. FillBounds stretches the image to 32dp square
                    // without keeping its aspect ratio.
                    Image(
                        painter = rememberAsyncImagePainter(imageUrl),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    // A token prize shows its value. Any other prize, such as an asset pack, shows
                    // "1", because one item is awarded.
                    Text(
                        text = firstPrize.prizeVirtualToken?.getValue() ?: "1",
                        color = colorResource(R.color.body_text_6),
                        style = getTextHeadline2()
                    )
                }
            }

            // Open button
            renderButton(
                modifier = Modifier.widthIn(max = 100.dp),
                text = stringResource(R.string.text_open),
                size = ButtonView.Size.SMALL,
                type = ButtonView.Type.PRIMARY,
                onClick = onOpen
            )
        }
    }
}
