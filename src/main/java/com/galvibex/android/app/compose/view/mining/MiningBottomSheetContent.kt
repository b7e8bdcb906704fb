/*
 * Builds the Compose UI of the mining bottom sheet and its panels: a header with a running
 * balance, the prize pool row, storage and booster cards, claim limit notices and a
 * state-dependent action row. A Mining value and its Mining.Companion.State decide what each piece
 * shows. Clicks go out through the callback objects passed in, and some buttons are native views
 * made by those callbacks and embedded with AndroidView. startLiveIncrease feeds a
 * MutableState<Long> from an endless ticker, so it has to run in a scope that is cancelled when
 * its Mining is replaced.
 */
package com.galvibex.android.app.compose.view.mining

import android.os.Build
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.viewinterop.AndroidView
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.AppButton
import com.galvibex.android.app.compose.view.common.GalviBexButton
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragment
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragmentCallback
import com.galvibex.android.app.ui.bottom_sheet.MiningBottomSheetFragmentCreateCallback
import com.galvibex.android.app.ui.bottom_sheet.MiningCreateCallback
import com.galvibex.android.app.view.button.ButtonView
import com.galvibex.android.app.viewModel.MiningViewModel
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.ui.R as CoreR
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextBtn2
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.core.utils.formatAmountShort
import com.galvibex.android.core.utils.getTokenName
import com.galvibex.android.feature.mining.model.Mining
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Seeds state with the amount mined since checkTimestamp, then moves it every 0.7 s towards the
 * session cap. The hourly speed is integer-divided by 3600 first, so a speed of 7200 gives 2 per
 * second and 30 s elapsed seeds 60, while any speed under 3600 seeds 0. Nothing starts when the
 * session has ended, when there is no miningUser (treated as ended) or when checkTimestamp is
 * null, and state then keeps its previous value.
 */
fun CoroutineScope.startLiveIncrease(mining: Mining, state: MutableState<Long>) {
    val sessionEnded = mining.miningUser?.miningSessionEnded ?: true
    val checkTimestamp = mining.miningUser?.checkTimestamp
    if (sessionEnded || checkTimestamp == null) {
        return
    }
    // abs turns the signed seconds-until into a positive count whether checkTimestamp lies in the
    // past or the future; the result overwrites whatever state held before.
    state.value = abs(
        DateUtils.secondsUntil(checkTimestamp))
        .times((mining.effectiveSpeedMicroToken / 3600))

    // Zero initial delay makes the first update run at once. launchIn ties the endless ticker to
    // the receiver scope, so it stops only when that scope is cancelled; starting it twice in one
    // scope runs two tickers that both add to state.
    tickerFlow(Duration.ZERO, 0.7.toDuration(DurationUnit.SECONDS))
        .onEach { updateLiveIncrease(mining, state) }
        .launchIn(this)
}

/**
 * Moves the shown pending amount one 0.7 s step towards the session cap, where the cap is
 * currentSessionMicroToken and the part already counted is currentSessionMicroTokenMined. Both
 * count as 0 without a miningUser, and state is then set to 0 - 0 = 0.
 */
private fun updateLiveIncrease(mining: Mining, state: MutableState<Long>) {

    val currentSession = mining.miningUser?.currentSessionMicroToken ?: 0L
    val minedSoFar = mining.miningUser?.currentSessionMicroTokenMined ?: 0L

    // Example: cap 1000, minedSoFar 400 and state 590 leaves room, so a step is added; once state
    // + 400 reaches 1000 the else branch pins state to exactly 600. A speed of 36000 per hour
    // gives a step of roughly 7, with toLong dropping any fraction, so speeds under about 5143
    // give a step of 0.
    if (currentSession > (state.value + minedSoFar)) {
        // hourly speed scaled to one 0.7 s tick
        state.value += (mining.effectiveSpeedMicroToken / (3600 / 0.7)).toLong()
    } else {
        // finish after reach limit to ensure total will be the same
        state.value = currentSession - minedSoFar
    }
}

/**
 * Cold flow that emits Unit after initialDelay and then after each period, forever. emit suspends
 * until the collector finishes, so the real interval is the period plus the collector's work; it
 * ends only when the collecting coroutine is cancelled.
 */
private fun tickerFlow(
    initialDelay: Duration,
    period: Duration,
) = flow {
    delay(initialDelay)
    while (true) {
        emit(Unit)
        delay(period)
    }
}

/**
 * One line with the pool total, currency icon and token name on the left. The weighted spacer
 * pushes the rest to the right: the event dates before mining starts, or else the mined share and
 * elapsed time. It ends with a help icon that reports onPrizePoolClick.
 */
@Composable
fun PrizePoolRow(
    mining: Mining,
    state: Mining.Companion.State,
    callback: MiningBottomSheetFragmentCallback
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The total goes through VirtualToken in the event's currency instead of being shown as
        // the raw totalMicroToken number.
        val totalPoolFormatted = VirtualToken(
            mining.currency,
            mining.pool.totalMicroToken
        ).getValue()
        headline3Text(totalPoolFormatted, colorResource(R.color.body_text_1), null)
        Spacer(Modifier.width(4.dp))
        currencyIcon(mining, 24)
        Spacer(Modifier.width(4.dp))
        caption1Text(getTokenName(mining.currency), colorResource(R.color.body_text_1))
        Spacer(Modifier.weight(1f))
        when (state) {
            Mining.Companion.State.MINING_NOT_STARTED -> {
                // Keyed on mining, so the dates are parsed and formatted again only when a
                // different Mining value arrives. Within one month only the end gets the "d MMM"
                // pattern: 3 to 17 March gives "3 - 17 Mar" (month name per default locale), while
                // 28 February to 5 March gives "28 Feb - 5 Mar".
                val dateRange = remember(mining) {
                    val start = DateUtils.parseDate(mining.startTimestamp)
                    val end = DateUtils.parseDate(mining.endTimestamp)
                    val formatter: Format = SimpleDateFormat("d MMM", Locale.getDefault())

                    if (start.month == end.month) {
                        "${start.date} - ${formatter.format(end.time)}"
                    } else {
                        "${formatter.format(start.time)} - ${formatter.format(end.time)}"
                    }
                }
                body3Text(dateRange, colorResource(R.color.body_text_1))
            }

            else -> {
                // Share of the pool already taken: a total of 1000 with 250 remaining gives 750 /
                // 1000 * 100 = 75. Converting to Double before dividing keeps the fraction, and
                // roundToInt rounds half up. A pool total of 0 gives NaN, which roundToInt rejects
                // with an exception, so this branch expects a non-empty pool.
                val minedPercent = remember(mining) {
                    ((mining.pool.totalMicroToken - mining.pool.remainingMicroToken).toDouble() / mining.pool.totalMicroToken * 100).roundToInt()
                }
                body3Text("$minedPercent%", colorResource(R.color.body_text_1))
                Spacer(Modifier.width(4.dp))
                body3Text(stringResource(com.galvibex.android.core.ui.R.string.text_mined), colorResource(R.color.body_text_1))
                Spacer(Modifier.width(10.dp))
                body3Text(DateUtils.getElapsedText(mining.endTimestamp), colorResource(R.color.body_text_1))
            }
        }
        Spacer(Modifier.width(6.dp))
        // clickable comes before padding, so the whole 32 dp box takes taps while the drawn image
        // is inset by 4 dp.
        Image(
            painter = painterResource(com.galvibex.android.core.ui.R.drawable.img_question_mark_new),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clickable {
                    callback.onPrizePoolClick()
                }
                .padding(4.dp)
        )
    }
}

/**
 * Header of a started event: the total balance, then progress and rate rows or a fully-mined card
 * depending on state, plus a claim-cap card whenever the cap is reached.
 */
@Composable
fun StartedHeader(
    mining: Mining,
    model: MiningViewModel,
    state: Mining.Companion.State,
    callback: MiningBottomSheetFragmentCallback,
) {
    // Holds the pending amount added on top of the cumulative mined total. remember has no key, so
    // the value is not reset when mining changes; only code that writes userBalance changes it.
    val userBalance = remember { mutableStateOf(0L) }

    // Keyed on mining: a new Mining cancels the running effect coroutine, stopping any loop
    // started in it, and launches a fresh one with the new value.
    androidx.compose.runtime.LaunchedEffect(mining) {
        startedHeaderEffect(mining, userBalance)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        body3Text(stringResource(com.galvibex.android.core.ui.R.string.text_total_balance), colorResource(R.color.body_text_2))
        Spacer(Modifier.height(8.dp))
        // Reading userBalance.value here makes the header recompose on each write to it.
        totalBalanceRow(mining, userBalance.value)

        Spacer(Modifier.height(8.dp))
        // Progress section, content depends on state
        when (state) {
            Mining.Companion.State.MINING_ENDED -> {
                // Nothing below balance row
            }
            Mining.Companion.State.FULLY_MINED -> fullyMinedCard(mining)
            else -> {
                miningProgressSection(mining, state, userBalance.value)
                Spacer(Modifier.height(8.dp))
                miningRateRow(mining, callback)
            }
        }

        // Checked after the state branches, so the cap card can appear under any state, including
        // MINING_ENDED where nothing else is drawn below the balance.
        if (mining.isClaimCapReached) {
            Spacer(Modifier.height(8.dp))
            maxToClaimReachedCard(mining)
        }
    }
}

/**
 * Shows the storage upgrade card and, when the booster is enabled or one is already active, the
 * booster card below it. Both treat FULLY_MINED and MINING_ENDED as finished: the upgrade button
 * is disabled and the booster card gets timesUp = true.
 */
@Composable
fun StorageBoosterCards(
    mining: Mining,
    state: Mining.Companion.State,
    callback: MiningBottomSheetFragmentCallback
) {
    val isMaxStorage = mining.isStorageMaxed
    val isFullyMinedOrEnded = state == Mining.Companion.State.FULLY_MINED || state == Mining.Companion.State.MINING_ENDED
    storageUpgradeCard(mining, isMaxStorage, !isFullyMinedOrEnded, callback)
    // An active booster keeps its card visible even after booster.isEnabled turns false, so its
    // remaining time stays on screen.
    if (!mining.booster.isEnabled && mining.activeBooster == null) return

    Spacer(Modifier.height(8.dp))

    boosterCard(mining, isFullyMinedOrEnded, callback)
}

/**
 * Card offering more storage: an icon, a title and a line naming the upgrade amount and token.
 * isUpgraded swaps the trailing button for a check image, and isUpgradeEnabled only changes the
 * enabled flag of the native button.
 */
@Composable
fun StorageUpgradeCard(
    mining: Mining,
    isUpgraded: Boolean,
    isUpgradeEnabled: Boolean,
    callback: MiningBottomSheetFragment.Callback
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                shape = RoundedCornerShape(16.dp),
                color = colorResource(id = R.color.body_bg_3)
            )
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = CoreR.drawable.img_trezor),
            contentDescription = null,
            modifier = Modifier.size(38.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            caption1Text(
                text = stringResource(CoreR.string.text_upgrade_mining_cap),
                color = colorResource(id = R.color.body_text_1)
            )
            Spacer(modifier = Modifier.height(2.dp))
            body3Text(
                text = stringResource(
                    CoreR.string.text_boost_up_to_x_tickets,
                    VirtualToken.formatAmountShort(mining.storageUpgradeMicroToken, true, 6, 0),
                    getTokenName(mining.currency)
                ),
                color = colorResource(id = R.color.body_text_2)
            )
        }
        // Once the storage is upgraded a check mark replaces the upgrade button
        if (isUpgraded) {
            Image(
                painter = painterResource(id = CoreR.drawable.ic_check_3d),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
        } else {
            // The factory asks the callback for the button view once for this node. update runs
            // after creation and again when isUpgradeEnabled changes, so enabling or disabling
            // never rebuilds the view.
            AndroidView(
                factory = { context ->
                    callback.createUpgradeButton(context)
                },
                update = { view ->
                    view.isEnabled = isUpgradeEnabled
                }
            )
        }
    }
}

@Composable
fun TotalBalanceRow(mining: Mining, pendingMicroToken: Long) {
    // A missing miningUser counts as 0 cumulative, so only the pending amount shows; cumulative
    // 5000000 plus pending 250000 formats 5250000.
    val totalBalance = (mining.miningUser?.cumulativeMicroTokenMined ?: 0L) + pendingMicroToken
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        headline1Text(
            text = VirtualToken.formatAmountShort(totalBalance, true, 6, 6),
            color = colorResource(id = R.color.body_text_1),
            modifier = null
        )
        Spacer(modifier = Modifier.width(4.dp))
        currencyIcon(mining = mining, size = 32)
        Spacer(modifier = Modifier.width(4.dp))
        caption1Text(
            text = getTokenName(mining.currency),
            color = colorResource(id = R.color.body_text_1)
        )
    }
}

/**
 * Hint card: the weighted text takes the free width and pushes the "+" amount and currency icon to
 * the end; the amount is the speed's upgradeIncreaseMicroToken.
 */
@Composable
fun UpgradeRateCard(mining: Mining) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                shape = RoundedCornerShape(16.dp),
                color = colorResource(id = R.color.body_bg_3)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        body3Text(
            text = stringResource(CoreR.string.text_invest_tickets_to_mine_faster),
            color = colorResource(id = R.color.body_text_1),
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        caption1Text(
            text = "+" +
                VirtualToken.formatAmountShort(mining.getSpeed().upgradeIncreaseMicroToken, true),
            color = colorResource(id = R.color.body_text_1)
        )
        Spacer(modifier = Modifier.width(4.dp))
        currencyIcon(mining = mining, size = 20)
    }
}

/**
 * Static notice with a bell icon and the we-will-notify text, shown by ActionButtonsRow in place
 * of the notify-me button.
 */
@Composable
fun WeWillNotifyYouCard() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                shape = RoundedCornerShape(16.dp),
                color = colorResource(id = R.color.body_bg_3)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = CoreR.drawable.ic_bell),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        body3Text(
            text = stringResource(CoreR.string.text_we_will_notify_you),
            color = colorResource(id = R.color.body_text_1),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Picks the bottom buttons for each state. Every button calls through callback with ?., so a null
 * callback still draws the buttons but makes taps do nothing.
 */
@Composable
fun ActionButtonsRow(
    mining: Mining,
    miningState: Mining.Companion.State,
    isNotSubscribed: Boolean,
    callback: MiningBottomSheetFragment.Callback?
) {
    when (miningState) {
        Mining.Companion.State.BEFORE_FIRST_MINING_SESSION -> {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                GalviBexButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.button_start_mining),
                    type = ButtonView.Type.PRIMARY,
                    onClick = { callback?.onStartMiningClick() }
                )
            }
        }

        Mining.Companion.State.DURING_MINING_SESSION -> {
            // The boost button is hidden once either the claim cap or the top speed is reached,
            // but the spacer and the upgrade card below still show.
            if (!mining.isClaimCapReached() && !mining.isSpeedMaxed()) {
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                    GalviBexButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.button_boost_mining_rate),
                        type = ButtonView.Type.PRIMARY,
                        onClick = { callback?.onBoostMiningRateClick() }
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // FRIENDS upgrades show the invite card; any other upgrade type shows the invest card.
            if (mining.miningUpgradeType == Mining.Companion.MiningUpgradeType.FRIENDS) {
                inviteFriendsCard(mining)
            } else {
                upgradeRateCard(mining)
            }
        }

        Mining.Companion.State.MINING_SESSION_ENDED -> {
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                GalviBexButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.button_restart_mining),
                    type = ButtonView.Type.PRIMARY,
                    onClick = { callback?.onRestartMiningClick() }
                )
            }
        }

        // Nothing is drawn once the event has ended.
        Mining.Companion.State.MINING_ENDED -> {
        }

        Mining.Companion.State.MINING_NOT_STARTED -> {
            // As the flag stands, isNotSubscribed true shows the notice card and false shows the
            // notify-me button; the Close button follows either way.
            if (isNotSubscribed) {
                weWillNotifyYouCard()
            } else {
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                    GalviBexButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.button_notify_me),
                        type = ButtonView.Type.PRIMARY,
                        onClick = { callback?.onNotifyMeClick() }
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                GalviBexButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Close",
                    type = ButtonView.Type.SECONDARY,
                    onClick = { callback?.onCloseClick() }
                )
            }
        }

        Mining.Companion.State.FULLY_MINED -> {
            // Like MINING_NOT_STARTED but without Close, and the notice card also needs a
            // miningUser: isNotSubscribed with no user shows nothing at all.
            if (isNotSubscribed && mining.miningUser != null) {
                weWillNotifyYouCard()
            } else if (!isNotSubscribed) {
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                    GalviBexButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.button_notify_me),
                        type = ButtonView.Type.PRIMARY,
                        onClick = { callback?.onNotifyMeClick() }
                    )
                }
            }
        }
    }
}

/**
 * Text in the caption-1 style with only its color replaced; the modifier defaults to an empty one.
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
 * Body-3 text with its color replaced; a null textAlign is handed to Text, leaving alignment to
 * the style.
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

/**
 * Booster offer card that reads "<multiplier>× for <duration>". On the right it shows the active
 * booster's remaining time or a native booster view whose state follows timesUp.
 */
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
    // Splits durationMinutes into whole days, hours and minutes by taking each part out of time in
    // turn. For example, 1570 minutes is 94200000 ms: that gives 1 day, leaving 7800000 ms, then 2
    // hours, leaving 600000 ms, then 10 minutes.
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
    // Days show as "Nd", hours follow with a space only after days, and minutes are added only
    // when there are no days. So 1570 minutes reads "1d 2h", 95 reads "1h 35min", 1440 reads "1d"
    // and 0 leaves addons empty.
    if (daysCount > 0) {
        boosterText = "${daysCount}d"
    } else {
        boosterText = ""
    }
    val hoursText: String
    val minutesText: String
    if (hoursCount > 0) {
        hoursText = (if (daysCount > 0) " " else "") + "${hoursCount}h"
    } else {
        hoursText = ""
    }
    addons = boosterText + hoursText
    // Minutes are dropped whenever the duration reaches a day, so the text has at most two parts.
    if (daysCount == 0L) {
        if (minutesCount > 0) {
            minutesText = (if (hoursCount > 0) " " else "") + "${minutesCount}min"
        } else {
            minutesText = ""
        }
        addons += minutesText
    }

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
        // An active booster replaces the button with its remaining time, taken from that booster's
        // endTimestamp.
        if (mMiningActivatedBooster != null) {
            Caption1Text(
                text = DateUtils.getRemainingText(mMiningActivatedBooster.endTimestamp, true),
                color = colorResource(R.color.body_text_1),
                modifier = Modifier.padding(end = 8.dp)
            )
        } else {
            // The factory builds the native booster view once for this node; later changes reach
            // it only through the update block, which is built from timesUp, the booster type and
            // mining.
            AndroidView(
                factory = { context -> miningCreateCallback.updateBoosterIcon(context, boosterType) },
                update = MiningCreateCallback.update(timesUp, boosterType, mining)
            )
        }
    }
}

/**
 * Draws the currency's icon at size dp, or nothing at all.
 */
@Composable
fun CurrencyIcon(mining: Mining, size: Int) {
    val currency = mining.currency
    // Only drawable resource ids can be shown here
    val icon = currency.icon as? Int ?: return
    // 0 is never a valid resource id on Android, so it is treated as no icon and nothing is drawn.
    if (icon != 0) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(size.dp),
        )
    }
}

/**
 * A 1 dp by 16 dp filled box drawn as a vertical separator line.
 */
@Composable
fun DividerVertical() {
    Box(
        modifier = Modifier
            .width(width = 1.dp)
            .height(height = 16.dp)
            .background(colorResource(R.color.stroke_outline_3))
    )
}

/**
 * Whole bottom sheet body: a drag handle, then content chosen by bottomSheetType and, when
 * expanded, by the current tab. It reads state and tab as delegated State values, so a new Mining
 * or tab recomposes it. mining may be null, and each null-aware call then shows its fallback or
 * nothing.
 */
@Composable
fun MiningBottomSheetContent(
    bottomSheetType: MiningBottomSheetType,
    state: State<Mining?>,
    tab: State<MiningTab>,
    create: MiningBottomSheetCallback,
) {
    val mining by state
    val currentTab by tab

    // One loading flag is shared by every MiningClaimContent below, so starting a claim shows
    // loading on whichever one is on screen. It is cleared when a new Mining arrives, as a finished
    // claim brings one.
    var isClaimLoading by remember(mining) { mutableStateOf(false) }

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

            // The progress bar appears only when expanded and mining is Mining.Fixed; total is the
            // per-event estimate and fill is the amount mined so far.
            if (bottomSheetType == MiningBottomSheetType.MiningExpanded) {
                if (mining is Mining.Fixed) {
                    // A delegated property cannot be smart-cast, so the is-check above is repeated
                    // as an explicit cast.
                    val f = mining as Mining.Fixed
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 24.dp, vertical = 10.dp),
                    ) {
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
                // Non-expanded types get a 24 dp gap in place of the bar.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // Content area
        Column(modifier = Modifier.fillMaxWidth()) {
            // Marks the claim as loading before sending a MiningUpdate that carries the mining
            // value read in this composition.
            val successCallback: () -> Unit = {
                isClaimLoading = true
                create.invoke(MiningCallbackData.of(MiningActionType.MiningUpdate, mining))
            }
            when (bottomSheetType) {
                MiningBottomSheetType.MiningExpanded -> {
                    // The Claim tab shows the claim content alone; any other tab places the tier
                    // settings above the same claim content, plus the max-speed card when boosting
                    // is impossible.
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
                                // Compared with false, so a null mining, where the safe call
                                // yields null, hides the card instead of showing it.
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

                // Image header 179 dp tall: a body-colored layer from 72 dp down, the onboarding
                // impact image over the top 140 dp, and the 80 dp don_isl image moved 40 dp down,
                // so it spans 40 to 120 dp.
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

                        // The image, title and text are each drawn only when mining, its
                        // onboardingData() and that item are all non-null; a missing item leaves
                        // just its spacer.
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
                        // The progress view is drawn only when getOnboardingProgress() returns a
                        // value; otherwise the row stays empty.
                        mining?.getOnboardingProgress()?.let { progress ->
                            OnboardingProgressView1(
                                progress = progress,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }

                    // Unlike the expanded tabs, this claim content passes requireOnboarding = true
                    // and keeps showBalance at its default.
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
                    // Read once and kept. On API 28 and on 33 or later the button below sends
                    // MiningUpdate; elsewhere it sends MiningStartEvent, so API 30 starts a new
                    // event.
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
                            // Falls back to "0" when mining or totalMiningRate() is null;
                            // includeToken = false leaves the token name out of the text.
                            headline2Text(
                                text = mining?.totalMiningRate()?.formatted(includeToken = false) ?: "0",
                                color = colorResource(id = R.color.body_text_1),
                            )
                            Spacer(modifier = Modifier.width(8.dp))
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

                        // Custom events get the mine-again label, and any other or null mining
                        // gets the start-new-event label; both icons use the secondary button's
                        // text color.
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
 * The text depends only on whether miningUser() returns a user: with none it shows the stay-tuned
 * text, otherwise the claim-at-the-end text.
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

/**
 * Headline-1 text with only the color changed in the style.
 */
@Composable
private fun Headline1Text(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(text = text, style = getTextHeadline1().copy(color = color), modifier = modifier)
}

/**
 * Headline-3 text with only the color changed in the style.
 */
@Composable
private fun Headline3Text(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(text = text, style = getTextHeadline3().copy(color = color), modifier = modifier)
}

/**
 * Same layout as UpgradeRateCard but with the invite-friends text; the amount shown is the same
 * upgradeIncreaseMicroToken.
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
        caption1Text(
            text = "+${VirtualToken.formatAmountShort(mining.getSpeed().upgradeIncreaseMicroToken, includeToken = true)}",
            color = colorResource(id = R.color.body_text_1),
        )
        Spacer(modifier = Modifier.width(4.dp))
        currencyIcon(mining = mining, size = 20)
    }
}

/**
 * A black overlay at 60 % opacity with a lock icon and an Unlock button. It only fills the width,
 * so its large top and bottom padding set its height.
 */
@Composable
private fun LockedOverlayContent(createCallback: MiningBottomSheetCallback) {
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
            // Unlock sends a MiningCallbackData with no Mining attached.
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
 * Static confirmation card; MiningBottomSheetContent shows it under the tier settings when
 * canBoost() is false.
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

/**
 * Warns that the claim cap was reached, naming maxToClaimMicroToken and the token. It has no outer
 * horizontal padding, so callers set the side margin.
 */
@Composable
fun MaxToClaimReachedCard(mining: Mining) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                colorResource(R.color.body_bg_14),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(CoreR.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(8.dp))
        body3Text(
            text = stringResource(
                id = CoreR.string.text_max_to_claim_reached,
                VirtualToken.formatAmountShort(mining.pool.maxToClaimMicroToken, false, 0, 0, 30),
                getTokenName(mining.currency)
            ),
            color = colorResource(R.color.body_text_8),
        )
    }
}

/**
 * Uses the need-to-mine text with an empty trailing slot, so the row ends at the currency icon.
 */
@Composable
fun MinToClaimCard(
    mining: Mining
) = MinToClaimRow(mining, CoreR.string.text_you_need_to_mine_x) {}

/**
 * Uses the minimum-for-claiming text and adds the token name after the icon through the trailing
 * slot.
 */
@Composable
fun MinToClaimNotReachedCard(
    mining: Mining
) = MinToClaimRow(mining, CoreR.string.text_minimum_for_claiming_is_x) {
    Spacer(Modifier.width(4.dp))
    caption1Text(
        text = getTokenName(mining.currency),
        color = colorResource(R.color.body_text_8)
    )
}

/** The minimum-to-claim row of both cards: info icon, the text with the pool's minimum, the currency icon, then [after]. */
@Composable
private fun MinToClaimRow(mining: Mining, textId: Int, after: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(
                colorResource(R.color.body_bg_14),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(CoreR.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.width(8.dp))
        body3Text(
            text = stringResource(
                id = textId,
                VirtualToken.formatAmountShort(mining.pool.minToClaimMicroToken, false, 0, 0, 30)
            ),
            color = colorResource(R.color.body_text_8)
        )
        Spacer(Modifier.width(4.dp))
        currencyIcon(mining, 16)
        // after() is composed inside the Row, so whatever it emits lines up after the icon.
        after()
    }
}

/**
 * Lower panel of a started event. From top to bottom: an optional in-progress error, the claim cap
 * card, storage and booster cards, whichever claim or speed notices apply, and finally the action
 * row. The 240 dp bottom padding leaves space under the last item.
 */
@Composable
fun MiningBottomPanel(
    mining: Mining,
    model: MiningViewModel,
    state: Mining.Companion.State,
    showInProgressError: Boolean,
    showActions: Boolean,
    callback: MiningBottomSheetFragmentCreateCallback
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 240.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showInProgressError) {
            MiningInProgressError()
        }

        if (mining.isClaimCapReached) {
            MaxToClaimReachedCard(mining)
            Spacer(Modifier.height(8.dp))
        }

        // Storage and booster cards show for every state listed here; any other state, such as
        // MINING_NOT_STARTED, skips them.
        when (state) {
            Mining.Companion.State.DURING_MINING_SESSION,
            Mining.Companion.State.MINING_SESSION_ENDED,
            Mining.Companion.State.FULLY_MINED,
            Mining.Companion.State.MINING_ENDED,
            Mining.Companion.State.BEFORE_FIRST_MINING_SESSION -> {
                StorageBoosterCards(mining, state, callback)
            }
            else -> {/* NO OP */
            }
        }

        // During a session the need-to-mine card stays until the minimum claim is reached.
        if (state == Mining.Companion.State.DURING_MINING_SESSION && !mining.isMinClaimReached) {
            Spacer(Modifier.height(8.dp))
            MinToClaimCard(mining)
        }

        if (mining.isSpeedMaxed && state == Mining.Companion.State.DURING_MINING_SESSION) {
            Spacer(Modifier.height(8.dp))
            maxSpeedReachedCard()
        }

        // Once the event is fully mined or over, a participant below the minimum sees the
        // minimum-for-claiming card; without a miningUser nothing is shown.
        if ((state == Mining.Companion.State.FULLY_MINED || state == Mining.Companion.State.MINING_ENDED)
            && mining.miningUser != null
            && !mining.isMinClaimReached
        ) {
            Spacer(Modifier.height(8.dp))
            MinToClaimNotReachedCard(mining)
        }

        Spacer(Modifier.height(16.dp))

        actionButtonsRow(mining, state, showActions, callback)
    }
}
