/*
 * Builds the Compose content of the mining team bottom sheet: a rate header, a friend counter row,
 * an optional max-speed banner, either an empty-state card or a View-based friends panel, a
 * referral sharing card, and a share URL bar pinned to the bottom. MiningTeamBottomSheetContent is
 * the entry point. It reads the loading flag from the view model's LiveData and passes the
 * nullable Mining down to the smaller composables, which fall back to zero when it is null. Taps
 * on the Compose elements here are forwarded through caller-supplied lambdas. The friends list and
 * the close button are classic Views hosted through AndroidView.
 */
package com.galvibex.android.app.compose.view.mining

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.galvibex.android.core.ui.compose.renderButton as Button
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.app.viewModel.MiningTeamViewModel
import com.galvibex.android.app.model.Profile
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.LoadingView
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextBody4
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.ui.theme.getTextHeadline4
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.feature.mining.model.Mining

@Composable
fun FriendsCounterRow(mining: Mining?) {
    // A null Mining or miningUser gives 0 here, which also selects the red icon below and hides
    // the cap suffix.
    val activeMinersCount = mining?.miningUser?.activeMinersCount ?: 0
    val capCount = mining?.getEffectiveCapCount() ?: 0
    // The per-miner increase is multiplied by the number of active miners. For example, a rate of
    // 500 with 3 active miners shows "+" followed by formatAmountShort(1500). When Mining is null,
    // the result is 0 * 0.
    val rate = mining?.speed?.upgradeIncreaseMicroToken ?: 0L
    val increase = rate * activeMinersCount

    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon colour only signals whether at least one miner is active; it does not reflect
        // the count.
        Image(
            painter = painterResource(
                id = if (activeMinersCount > 0) R.drawable.ic_green_circles else R.drawable.ic_red_circles
            ), contentDescription = null, modifier = Modifier.size(16.dp)
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = activeMinersCount.toString(),
            style = getTextCaption1().copy(
                colorResource(
                    com.galvibex.android.app.R.color.body_text_1
                )
            )
        )
        // The cap is appended only when someone is active, so an idle team shows "0" rather than
        // "0/cap".
        if (activeMinersCount > 0) {
            Text(
                text = "/$capCount",
                style = getTextCaption1().copy(
                    colorResource(
                        com.galvibex.android.app.R.color.body_text_2
                    )
                )
            )
        }
        // The weighted spacer takes all free width, which pushes the increase text to the right
        // edge of the row.
        Spacer(Modifier.weight(1f))
        Text(
            text = "+${VirtualToken.formatAmountShort(increase)}",
            style = getTextCaption1().copy(
                colorResource(
                    com.galvibex.android.app.R.color.body_text_1
                )
            )
        )
    }
}

@Composable
fun FriendsPanel(model: MiningTeamViewModel) {
    // The factory builds the friends View once through the model. AndroidView calls update after
    // creation and again on recomposition when state it reads changes, so bindFriendsView is where
    // the View gets refreshed data.
    AndroidView(
        factory = { context -> model.createFriendsView(context) }, modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp), update = { view -> model.bindFriendsView(view) }
    )
}

@Composable
fun IncreaseRateHeader(mining: Mining?, icon: Int?) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        Arrangement.Top, Alignment.CenterHorizontally
    ) {
        // This is the raw per-miner increase, not multiplied by active miners as in
        // FriendsCounterRow. A null chain falls back to 0.
        val rate = mining?.speed?.upgradeIncreaseMicroToken ?: 0L
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text(
                text = "+${VirtualToken.formatAmountShort(rate)}",
                style = getTextHeadline1().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_1))
            )
            Spacer(modifier = Modifier.width(4.dp))
            // An id of 0 is treated like null, because 0 is never a valid Android resource id and
            // painterResource would fail on it.
            if (icon != 0 && icon != null) {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
            // This spacer stays even when no icon is drawn, so the "/h" suffix keeps its 2dp gap
            // from the preceding element.
            Spacer(modifier = Modifier.width(2.dp))
            Text(
                text = "/h",
                style = getTextBody3().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_2))
            )
        }
    }
}

@Composable
fun MaxSpeedReachedBanner() {
    // Modifier order matters here. The first padding is an outer margin, the background fills what
    // remains, and the second padding insets the icon and text inside that rounded background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .background(
                colorResource(id = com.galvibex.android.app.R.color.body_bg_17),
                RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_ok),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Max speed reached",
            style = getTextBody3().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_1))
        )
    }
}

@Composable
fun MiningTeamBottomSheetContent(
    model: MiningTeamViewModel, mining: Mining?, activity: FragmentActivity,
    onShareClick: () -> Unit, onInfoClick: () -> Unit, onShareUrlClick: () -> Unit,
    onInviteFriendsClick: () -> Unit
) {

    // The initial value is true, so the spinner shows until the LiveData emits its first value.
    val isLoading by model.isLoading.observeAsState(true)
    val scrollState = rememberScrollState()
    // The safe cast turns any non-Int icon into null, and the header then draws no currency icon.
    val icon = mining?.currency?.icon as? Int

    val context = LocalContext.current

    Box(
        Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        // The background drawable is loaded through Coil, cropped to fill the sheet, and clipped
        // to rounded top corners only.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(
                    context
                ).data(R.drawable.custom_background_bottom_sheet)
                    .build()
            ), contentDescription = null, modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)),
            contentScale = ContentScale.Crop
        )
        // While loading, only the spinner is shown and the bottom bar is hidden as well. The close
        // button sits outside this branch, so it stays visible in both states.
        if (isLoading) {
            LoadingView(Modifier.fillMaxSize())
        } else {
            Column(
                Modifier
                    .fillMaxSize()
                    .verticalScroll(
                        scrollState
                    ), Arrangement.Top, Alignment.Start
            ) {
                // The 56dp top offset keeps the header clear of the top edge, where the close
                // button is overlaid.
                Spacer(modifier = Modifier.height(56.dp))
                IncreaseRateHeader(mining, icon)
                FriendsCounterRow(mining)

                // Comparing with true also covers a null Mining, for which the safe call yields
                // null and the banner is skipped.
                if (mining?.isSpeedMaxed() == true) {
                    MaxSpeedReachedBanner()
                }

                // An empty friends list selects the static card that shows a count of 0. Any
                // friends switch to the View-based panel.
                if (model.friends.isEmpty()) {
                    NoFriendsCard()
                } else {
                    FriendsPanel(model)
                }
                ShareReferralLinkCard(onShareClick, onInfoClick)
                // The bottom bar is drawn over the column's lower part. This 200dp tail lets the
                // last card scroll up above it.
                Spacer(modifier = Modifier.height(200.dp))
            }
            // It is emitted after the Column inside the same Box, so it draws on top of the
            // scrolling content, anchored bottom-centre by the passed modifier.
            ShareUrlBottomBar(
                onShareUrlClick, onInviteFriendsClick,
                Modifier.align(Alignment.BottomCenter)
            )
        }
        // The close button is placed last in the outer Box so it draws above the background, the
        // spinner and the content.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 16.dp)
        ) {
            // With only a factory and no update lambda, the close View is created once and never
            // re-bound on recomposition.
            AndroidView(factory = { _ -> CloseButtonView(activity) })
        }
    }
}

@Composable
fun NoFriendsCard() {
    // The padding is applied after the fixed height, so the 16dp margin comes out of the 248dp and
    // the visible card is 216dp tall.
    Box(
        Modifier
            .fillMaxWidth()
            .height(248.dp)
            .padding(16.dp)
            .background(
                colorResource(id = com.galvibex.android.app.R.color.body_bg_3),
                RoundedCornerShape(24.dp)
            )
    ) {
        Text(
            text = stringResource(id = R.string.text_friends),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp),
            style = getTextHeadline3().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_1))
        )
        // The count is a literal 0 because this card is shown only when the friends list is empty.
        Text(
            text = "0",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
            style = getTextHeadline3().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_1))
        )
        // The illustration is centred in the card and pushed down 40dp so it sits below the title
        // row.
        Image(
            painter = painterResource(id = R.drawable.img_avatars),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(top = 40.dp),
            contentScale = ContentScale.Crop
        )
        // This column is anchored to the bottom of the fixed-height card, so the call-to-action
        // text stays at the foot regardless of the image height.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp), Arrangement.Top, Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.text_get_your_first_friend),
                style = getTextHeadline4().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_1)),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.text_only_together_you_will_get_the_highest_mining_rate),
                style = getTextBody4().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_2)),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun ShareReferralLinkCard(onShareClick: () -> Unit, onInfoClick: () -> Unit) {
    // Padding before background acts as an outer margin, so neighbouring cards are separated by
    // the gap between their rounded backgrounds.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(
                colorResource(id = com.galvibex.android.app.R.color.body_bg_3),
                RoundedCornerShape(24.dp)
            )
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp), Arrangement.Top, Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.text_share_your_referral_link),
                style = getTextHeadline3().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_1))
            )
            Text(
                text = stringResource(id = R.string.text_and_boost_your_mining_rate_even_more),
                style = getTextBody3().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_2))
            )
            // Clickable sits between the two paddings. The 24dp top gap is outside the tap area,
            // while the inner 16dp padding is inside it, so the whole padded row triggers
            // onShareClick.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .background(Color.Transparent, RoundedCornerShape(16.dp))
                    .clickable {
                        onShareClick()
                    }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_share_3d),
                    contentDescription = null,
                    modifier = Modifier.size(38.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Weight 1f gives the text column all leftover width, which pushes the arrow icon
                // to the row's end.
                Column(
                    Modifier.weight(1f), Arrangement.Top, Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.text_share_on_socials),
                        style = getTextCaption1().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_1))
                    )
                    Text(
                        text = stringResource(id = R.string.text_share_on_socials),
                        style = getTextBody4().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_2))
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_right_small),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
        // The info icon is overlaid at the card's top-end corner. The tap target is 32dp after the
        // outer 8dp padding, and the trailing 8dp padding shrinks the drawn icon to 16dp inside
        // that target.
        Image(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
                .size(32.dp)
                .clickable {
                    onInfoClick()
                }
                .padding(8.dp)
        )
    }
}

@Composable
fun ShareUrlBottomBar(onShareUrlClick: () -> Unit, onInviteFriendsClick: () -> Unit, modifier: Modifier) {
    // This falls back to an empty string when no user is logged in or the user has no share URL,
    // leaving the pill blank but still tappable.
    val shareUrl = Profile.loggedInUser?.let {
        it.shareUrl
    } ?: ""
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = com.galvibex.android.app.R.color.body_bg_4))
            .padding(vertical = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The rounded URL pill forwards taps to onShareUrlClick. Its text is limited to one line,
        // so a long URL is cut off rather than wrapped.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .background(
                    colorResource(id = com.galvibex.android.app.R.color.body_bg_3),
                    RoundedCornerShape(8.dp)
                )
                .clickable {
                    onShareUrlClick()
                }
                .padding(12.dp, 8.dp)
        ) {
            Text(
                text = shareUrl,
                style = getTextBody3().copy(color = colorResource(id = com.galvibex.android.app.R.color.body_text_1)),
                maxLines = 1,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The button uses a narrower 8dp side inset than the 24dp used by the URL pill above it.
        Box(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            // Button is the imported renderButton under an alias, drawn in its primary style
            // across the full width.
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = "Invite friends",
                type = ButtonView.Type.PRIMARY,
                onClick = onInviteFriendsClick
            )
        }
    }
}
