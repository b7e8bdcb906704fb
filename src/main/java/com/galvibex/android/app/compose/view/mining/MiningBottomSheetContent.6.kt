package com.galvibex.android.app.compose.view.mining

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.AppButton
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R as CoreR
import com.galvibex.android.core.ui.theme.getTextBtn2
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.feature.mining.model.Mining

@Composable
fun MiningBottomSheetContent(
    bottomSheetType: MiningBottomSheetType,
    state: State<Mining?>,
    tab: State<MiningTab>,
    create: MiningBottomSheetCallback,
) {
    // Reading both State objects through delegation makes this composable recompose whenever
    // either value changes.
    val mining by state
    val currentTab by tab

    // One loading flag is shared by every MiningClaimContent below, so starting a claim shows
    // loading on whichever one is on screen. Once set, it stays true while this composable stays
    // in composition.
    var isClaimLoading by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drag handle + progress bar
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .size(width = 48.dp, height = 5.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(colorResource(id = R.color.settings_element_0)),
            )

            // The progress bar appears only on the expanded sheet with a Fixed mining. An expanded
            // sheet for any other Mining gets neither the bar nor the 24dp spacer.
            if (bottomSheetType == MiningBottomSheetType.MiningExpanded) {
                if (mining is Mining.Fixed) {
                    // mining is a delegated local property, so Kotlin cannot smart-cast it after
                    // the is check, and the explicit cast is needed.
                    val f = mining as Mining.Fixed
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 24.dp, vertical = 10.dp),
                    ) {
                        // Both values are in micro tokens. The bar fills totalMined out of the
                        // estimated rate for the event, so 250 of 1000 shows a quarter.
                        MiningProgressBar(
                            backgroundColor = colorResource(id = R.color.primary_bg_5),
                            progressColor = colorResource(id = R.color.primary_1),
                            total = f.estimatedMiningRatePerEventInMicroTokens,
                            fill = f.totalMinedInMicroTokens,
                            progressPadding = 3.dp,
                            cornerRadius = 999.dp,
                        )
                    }
                }
            } else {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // Content area
        Column(modifier = Modifier.fillMaxWidth()) {
            // The flag is set before the MiningUpdate callback fires, so the spinner shows even if
            // the callback recomposes synchronously.
            val successCallback: () -> Unit = {
                isClaimLoading = true
                create.invoke(MiningCallbackData.of(MiningActionType.MiningUpdate, mining))
            }
            when (bottomSheetType) {
                MiningBottomSheetType.MiningExpanded -> {
                    // The Claim tab shows only the claim block. Every other tab puts tier
                    // configuration above the same claim block.
                    when (currentTab) {
                        MiningTab.Claim -> {
                            MiningClaimContent(
                                mining = mining,
                                requireOnboarding = false,
                                hasSwitchBalance = false,
                                createCallback = create,
                                isLoading = isClaimLoading,
                                onSuccessCallback = successCallback,
                                showBalance = false,
                            )
                        }
                        else -> {
                            Column {
                                ConfigureTiersView(
                                    modifier = Modifier.fillMaxWidth(),
                                    mining = mining,
                                    createCallback = create,
                                )
                                // Comparing to false keeps the card hidden when mining is null. It
                                // shows only when canBoost() actually returns false.
                                if (mining?.canBoost() == false) {
                                    MaxSpeedReachedCard()
                                }
                                MiningClaimContent(
                                    mining = mining,
                                    requireOnboarding = false,
                                    hasSwitchBalance = false,
                                    createCallback = create,
                                    isLoading = isClaimLoading,
                                    onSuccessCallback = successCallback,
                                    showBalance = false,
                                )
                            }
                        }
                    }
                }

                // The header is 179dp tall. The body colour starts 72dp down, the cover image
                // takes the top 140dp, and the 80dp icon sits 40dp down, spanning 40dp to 120dp,
                // so it straddles the colour edge.
                MiningBottomSheetType.MiningExpandedWidthImage -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(179.dp),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 72.dp)
                                .background(colorResource(id = R.color.body_bg_0)),
                        )

                        // Each onboarding piece is optional and skipped when null. The spacers
                        // around them are always laid out, so the gaps stay the same.
                        mining?.onboardingData()?.impactImageResId()?.let { imageId ->
                            Image(
                                painter = painterResource(id = imageId),
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(140.dp)
                                    .align(Alignment.TopCenter),
                            )
                        }

                        Image(
                            painter = painterResource(id = R.drawable.don_isl),
                            contentDescription = null,
                            modifier = Modifier
                                .size(80.dp)
                                .align(Alignment.TopCenter)
                                .offset(y = 40.dp),
                        )
                    }

                    Spacer(modifier = Modifier.height(25.dp))

                    mining?.onboardingData()?.impactTitle()?.let { title ->
                        Headline1Text(
                            text = title,
                            color = colorResource(id = R.color.body_text_1),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp),
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    mining?.onboardingData()?.impactText()?.let { text ->
                        body3Text(
                            text = text,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 17.dp),
                            color = colorResource(id = R.color.body_text_2),
                            textAlign = TextAlign.Center,
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    Row(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        // The progress view is drawn only when the Mining reports onboarding
                        // progress; otherwise this row stays empty.
                        mining?.getOnboardingProgress()?.let { progress ->
                            OnboardingProgressView1(
                                progress = progress,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }

                    // This is the only claim block that requires onboarding and keeps the default
                    // showBalance.
                    MiningClaimContent(
                        mining = mining,
                        requireOnboarding = true,
                        hasSwitchBalance = false,
                        createCallback = create,
                        isLoading = isClaimLoading,
                        onSuccessCallback = successCallback,
                    )
                }

                MiningBottomSheetType.MiningCollapsed -> {
                    // The SDK level cannot change while the app runs, so computing it once per
                    // composition entry is enough. On API 28 and on 33 or later it is true.
                    val shouldHideLandscape = remember {
                        Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT == 28
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            currencyIcon(mining = mining, size = 32)
                            Spacer(modifier = Modifier.width(4.dp))
                            // Falls back to "0" when there is no mining or no total rate, so the
                            // row never renders empty.
                            headline2Text(
                                text = mining?.totalMiningRate()?.formatted(includeToken = false) ?: "0",
                                color = colorResource(id = R.color.body_text_1),
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // weight(1f) lets this pill take whatever width the icon and rate text
                            // leave, and its content is pinned to the end.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(24.dp)
                                    .background(colorResource(id = R.color.body_bg_22)),
                            ) {
                                Row(
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .padding(horizontal = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_lightning),
                                        contentDescription = null,
                                        modifier = Modifier.size(20.dp),
                                    )
                                    Text(
                                        text = stringResource(id = R.string.text_boosts_reserved),
                                        style = getTextBtn2().copy(color = colorResource(id = R.color.body_text_3), fontSize = 12.sp),
                                    )
                                }
                            }
                        }

                        caption4Text(
                            text = stringResource(id = R.string.text_mining_is_over),
                            color = colorResource(id = R.color.body_text_2),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp),
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // A Custom mining is labelled "mine again"; every other case, including
                        // null, gets the "start new event" label.
                        AppButton(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            label = stringResource(
                                id = if (mining is Mining.Custom) R.string.text_mine_again else R.string.text_start_new_mining_event,
                            ),
                            type = ButtonView.Type.SECONDARY,
                            startIcon = R.drawable.ic_trophy,
                            startIconColor = colorResource(id = R.color.btn_text_1),
                            endIcon = R.drawable.arrow_right,
                            endIconColor = colorResource(id = R.color.btn_text_1),
                            callback = { create.invoke(MiningCallbackData.of(if (shouldHideLandscape) MiningActionType.MiningUpdate else MiningActionType.MiningStartEvent, mining)) },
                        )

                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }
}

/**
 * The message depends on whether the mining has a user: with none, the user is asked to wait for
 * upcoming events; otherwise to claim at the event's end.
 */
@Composable
private fun FullyMinedCard(mining: Mining) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.body_bg_17), shape = RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = CoreR.drawable.ic_ok),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        body3Text(
            text = stringResource(
                id = if (mining.miningUser() == null) {
                    CoreR.string.text_stay_tuned_for_upcoming_events
                } else {
                    CoreR.string.text_claim_reward_at_the_end_of_the_event
                },
            ),
            color = colorResource(id = R.color.body_text_1),
        )
    }
}

@Composable
private fun Headline1Text(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Takes the theme's headline style and overrides only its colour, so size and weight still
    // follow the theme.
    Text(text = text, style = getTextHeadline1().copy(color = color), modifier = modifier)
}

@Composable
private fun Headline3Text(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Takes the theme's headline style and overrides only its colour, so size and weight still
    // follow the theme.
    Text(text = text, style = getTextHeadline3().copy(color = color), modifier = modifier)
}

/**
 * The outer 24dp padding is applied before the background, so the rounded card is inset from the
 * screen edges. The inner padding then spaces its content.
 */
@Composable
private fun InviteFriendsCard(mining: Mining) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(color = colorResource(id = R.color.body_bg_3), shape = RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        body3Text(
            text = stringResource(id = CoreR.string.text_invite_friends_to_mine_faster),
            color = colorResource(id = R.color.body_text_1),
            modifier = Modifier.weight(1f),
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Shows the per-upgrade speed gain as a signed short amount with the token name, e.g. "+"
        // followed by the formatted upgradeIncreaseMicroToken.
        caption1Text(
            text = "+${VirtualToken.formatAmountShort(mining.getSpeed().upgradeIncreaseMicroToken, includeToken = true)}",
            color = colorResource(id = R.color.body_text_1),
        )
        Spacer(modifier = Modifier.width(4.dp))
        currencyIcon(mining = mining, size = 20)
    }
}

@Composable
private fun LockedOverlayContent(createCallback: MiningBottomSheetCallback) {
    // A 60% black scrim over the content. The large top and bottom padding keep the lock and
    // button in a band near the middle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.6f))
            .padding(start = 24.dp, top = 100.dp, end = 24.dp, bottom = 240.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = CoreR.drawable.ic_locked),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The click handler is remembered per callback instance
            val onUnlockClick: () -> Unit = remember(createCallback) {
                { createCallback.invoke(MiningCallbackData.of(MiningActionType.Unlock, null)) }
            }
            // The Unlock action is sent with no Mining attached, so handlers cannot read mining
            // data from it.
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                label = "Unlock",
                type = ButtonView.Type.PRIMARY,
                callback = onUnlockClick,
            )
        }
    }
}

/**
 * This card is shown only when the mining reports canBoost() as false.
 */
@Composable
private fun MaxSpeedReachedCard() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(color = colorResource(id = R.color.body_bg_17), shape = RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = CoreR.drawable.ic_ok),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        body3Text(
            text = "Max speed reached",
            color = colorResource(id = R.color.body_text_1),
        )
    }
}
