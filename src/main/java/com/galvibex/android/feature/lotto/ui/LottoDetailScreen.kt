/*
 * Shows a lotto entry sheet where the user picks five numbers and a lucky number, then enters the
 * draw. LottoDetailScreen observes the view model's LiveData and passes the values, along with the
 * entry callbacks, to LottoDetailContent. That composable keeps the pick in remembered local
 * state. Grid taps and the random-pick button move a phase value from picking five numbers, to
 * picking a lucky number, to confirming. The confirm button then hands the pick to enterWithAd or
 * enter, depending on the lotto's entrance type. A once-a-second loop refreshes the countdown
 * label, and the sheet closes either when the view model sets its close flag or when the draw time
 * passes.
 */
package com.galvibex.android.feature.lotto.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.getTicketsInstance
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.displayCashIcon
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextDisplay0
import com.galvibex.android.core.ui.theme.getTextDisplay2
import com.galvibex.android.core.ui.theme.getTextHeadline3
import com.galvibex.android.core.utils.DateUtils
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Connects LottoViewModel to LottoDetailContent. Three LiveData values become Compose state, and
 * the view model's two entry methods become the content's onConfirm and onPick callbacks.
 */
@Composable
fun LottoDetailScreen(
    viewModel: LottoViewModel,
    onClose: () -> Unit,
    onInfoClick: (Lotto) -> Unit,
    onEntered: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Stays null until the LiveData emits, and the content shows its placeholder body until then.
    val lotto by viewModel.lotto.observeAsState()
    // Starts as true, so the body shows the "..." placeholder until the view model reports false.
    // The value is passed on as adsAvailable.
    val loading by viewModel.loading.observeAsState(true)
    val close by viewModel.close.observeAsState(false)
    // Keyed on close, so the effect runs again on every change. Only a true value acts, and
    // onEntered runs before onClose so the caller hears of the entry before the sheet is
    // dismissed.
    LaunchedEffect(close) {
        if (close == true) {
            onEntered()
            onClose()
        }
    }
    // The content decides which callback to call from the lotto's entrance type: onConfirm leads
    // to enterWithAd and onPick leads to enter.
    LottoDetailContent(
        lotto = lotto,
        adsAvailable = loading == true,
        onClose = onClose,
        onConfirm = { numbers, luckyNumber -> viewModel.enterWithAd(numbers, luckyNumber) },
        onInfo = onInfoClick,
        onPick = { numbers, luckyNumber -> viewModel.enter(numbers, luckyNumber) },
        modifier = modifier
    )
}

/**
 * Holds the pick in local state driven by LottoDetailState. PICK_NUMBERS collects five numbers,
 * PICK_LUCKY_NUMBER and CONFIRM_LUCKY_NUMBER handle the lucky ball, and PICKED_NUMBERS shows an
 * entry that already exists. The header and the bottom button box are drawn for every state, while
 * the grid appears only in the picking phases.
 */
@Composable
fun LottoDetailContent(
    lotto: Lotto?,
    adsAvailable: Boolean,
    onClose: () -> Unit,
    onConfirm: (List<Int>, Int?) -> Unit,
    onInfo: (Lotto) -> Unit,
    onPick: (List<Int>, Int?) -> Unit,
    modifier: Modifier
) {
    // A snapshot list, so the ball row and grid cells recompose on every add or remove. Balls
    // appear in insertion order, not sorted.
    val selectedNumbers = remember { mutableStateListOf<Int>() }
    var luckyNumber by remember { mutableStateOf<Int?>(null) }
    // Starts in PICK_NUMBERS and is overwritten as soon as a lotto with an existing entry arrives.
    var state by remember { mutableStateOf(LottoDetailState.PICK_NUMBERS) }
    // Empty until the countdown effect's first pass, so the pill first reads the format string
    // with an empty argument.
    var drawsInLabel by remember { mutableStateOf("") }

    // Restore the numbers the user already entered, or start a fresh pick
    LaunchedEffect(lotto?.id) {
        // A null lotto leaves the local pick untouched. Because the effect is keyed on the id, a
        // new emission of the same lotto does not wipe a pick in progress.
        if (lotto != null) {
            val userNumbers = lotto.userNumbers
            if (userNumbers != null) {
                selectedNumbers.clear()
                // The saved numbers are copied as they are, so the row shows them in the stored
                // order.
                selectedNumbers.addAll(userNumbers.numbers)
                luckyNumber = userNumbers.bonusNumber
                state = LottoDetailState.PICKED_NUMBERS
            } else {
                selectedNumbers.clear()
                luckyNumber = null
                state = LottoDetailState.PICK_NUMBERS
            }
        }
    }

    // Draw-in countdown
    LaunchedEffect(lotto?.endTimestamp) {
        // Keyed on the end time, so a changed timestamp cancels the running loop and starts a new
        // one.
        if (lotto == null) return@LaunchedEffect
        while (true) {
            val rem = DateUtils.diffFromNowMillis(lotto.endTimestamp)
            // Once the end time is reached or passed, the sheet is closed and the loop stops.
            // Unlike the close flag path, onEntered is not called here.
            if (rem <= 0) { onClose(); break }
            // Each unit is the remainder within the next larger unit. For rem = 93_784_000 ms the
            // values are days 1, hrs 26 % 24 = 2, min 1563 % 60 = 3 and sec 93784 % 60 = 4.
            val sec = ((rem / 1000) % 60).toInt()
            val min = ((rem / 60_000) % 60).toInt()
            val hrs = ((rem / 3_600_000) % 24).toInt()
            val days = (rem / 86_400_000).toInt()
            // The largest nonzero unit picks the format, so the example above reads "1d 2h 3m" and
            // 125_000 ms reads "0m"-free "2m 5s". Locale.ENGLISH keeps the digits the same on
            // every device locale.
            drawsInLabel = if (days > 0) String.format(Locale.ENGLISH, "%dd %dh %dm", days, hrs, min)
            else if (hrs > 0) String.format(Locale.ENGLISH, "%dh %dm", hrs, min)
            else String.format(Locale.ENGLISH, "%dm %ds", min, sec)
            // A one-second tick. The loop ends only at the deadline, on a key change, or when the
            // composable leaves composition.
            delay(1000)
        }
    }

    // The sheet takes 90% of the screen height, for example 720dp on an 800dp-tall screen.
    val sheetH = LocalConfiguration.current.screenHeightDp.dp * 0.9f

    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(sheetH)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(colorResource(R.color.body_bg_4)),
        verticalArrangement = Arrangement.Top
    ) {
        // Hero banner with balls image + balance bar overlay
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(212.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .background(colorResource(R.color.body_bg_6), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 24.dp, bottomEnd = 24.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // With Fit and BottomEnd, the whole balls image is scaled to fit inside the banner and
            // pinned to its lower right corner.
            Image(
                painter = painterResource(R.drawable.img_lotto_balls),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 24.dp, bottomEnd = 24.dp)),
                contentScale = ContentScale.Fit,
                alignment = Alignment.BottomEnd
            )
            // The balance bar receives onClose, so it can dismiss the sheet itself.
            Box(modifier = Modifier.fillMaxWidth().padding(end = 16.dp), contentAlignment = Alignment.TopStart) {
                LottoBalanceBar(onClose)
            }

            // Question mark button (top-trailing over hero)
            Image(
                painter = painterResource(R.drawable.img_question_mark_new),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .size(40.dp)
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 12.dp)
                    .bounceClick { if (lotto != null) onInfo(lotto) }
            )

            // Jackpot header
            Column(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Jackpot caption, cash icon and amount stack above the countdown pill at the
                // bottom of the banner.
                Text(stringResource(R.string.text_win_the_jackpot_2), color = colorResource(R.color.body_text_3), style = getTextCaption1())
                Spacer(Modifier.height(4.dp))
                Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = rememberAsyncImagePainter(displayCashIcon(R.drawable.ic_cash_three)),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                    // Shows an empty string until the lotto loads, so the row keeps its icon but
                    // has no amount.
                    Text(
                        text = if (lotto != null) Utility.formatUsdCents(lotto.firstPlaceUsdCents, true) else "",
                        color = colorResource(R.color.body_text_3),
                        style = getTextDisplay2()
                    )
                }
                Spacer(Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(colorResource(R.color.body_text_3))
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The current countdown label is inserted as the format argument of the "draws
                    // in" string.
                    Text(
                        stringResource(R.string.text_draws_in, drawsInLabel),
                        color = colorResource(R.color.body_text_6),
                        style = getTextBody3()
                    )
                }
            }
        }

        // Body
        Box(modifier = Modifier.fillMaxWidth().weight(1f).background(colorResource(R.color.body_bg_4)), contentAlignment = Alignment.TopStart) {
            // The placeholder shows while the loading flag is true or no lotto is loaded. The CTA
            // box below is still drawn over it, using whatever state holds at that moment.
            if (adsAvailable || lotto == null) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("...", color = colorResource(R.color.body_text_1))
                }
            }
            else
            {
                // The 96dp bottom padding keeps the grid clear of the CTA box, which is aligned to
                // the bottom of the same Box.
                Column(
                    modifier = Modifier.fillMaxSize().padding(bottom = 96.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    when (state) {
                        // The read-only view for an entry that already exists: no grid, just the
                        // saved balls and a waiting message.
                        LottoDetailState.PICKED_NUMBERS -> {
                            Spacer(Modifier.height(16.dp))
                            // "1st" is passed as the format argument of the headline string.
                            Text(stringResource(R.string.text_great_you_ve_picked_your_lucky_numbers_new, "1st"), modifier = Modifier.padding(horizontal = 24.dp), color = colorResource(R.color.body_text_1), style = getTextHeadline3(), textAlign = TextAlign.Center)
                            Spacer(Modifier.height(16.dp))
                            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                // The lucky ball follows a 16dp gap and is left out entirely when
                                // luckyNumber is null.
                                selectedNumbers.forEach { LottoNumberBall(LottoNumberBallState.Picked(it, true)) }
                                Spacer(Modifier.size(16.dp))
                                luckyNumber?.let { LottoNumberBall(LottoNumberBallState.Picked(it, true), isLucky = true) }
                            }
                            Spacer(Modifier.height(16.dp))
                            Text(stringResource(R.string.text_now_wait_for_the_draw_cross_your_fingers_and_keep_collecting_tickets), modifier = Modifier.padding(horizontal = 24.dp), color = colorResource(R.color.outer_space), style = getTextBody3(), textAlign = TextAlign.Center)
                        }
                        else -> {
                            Spacer(Modifier.height(16.dp))
                            // Any state other than PICK_NUMBERS that reaches this branch shows the
                            // lucky-number heading.
                            Text(
                                text = stringResource(if (state == LottoDetailState.PICK_NUMBERS) R.string.text_pick_5_numbers else R.string.text_pick_your_lucky_number),
                                color = colorResource(R.color.body_text_1),
                                style = getTextHeadline3()
                            )
                            Spacer(Modifier.height(12.dp))
                            // The negative 4dp spacing makes the six balls overlap slightly.
                            Row(
                                modifier = Modifier.padding(horizontal = 22.dp),
                                horizontalArrangement = Arrangement.spacedBy(-4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Always draws five slots. With three numbers chosen, three slots
                                // show picked balls and two show Empty.
                                repeat(5) { idx ->
                                    val n = selectedNumbers.getOrNull(idx)
                                    LottoNumberBall(
                                        state = if (n != null) LottoNumberBallState.Picked(n, true) else LottoNumberBallState.Empty
                                    )
                                }
                                LottoNumberBall(
                                    state = luckyNumber?.let { LottoNumberBallState.Picked(it, true) } ?: LottoNumberBallState.Empty,
                                    isLucky = true
                                )
                            }
                            Spacer(Modifier.height(12.dp))
                            // Number grid
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(8),
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // Forty numbers in eight fixed columns fill five rows.
                                items((1..40).toList()) { number ->
                                    val isSel = selectedNumbers.contains(number)
                                    val isLucky = luckyNumber == number
                                    // This value is passed into NumberCell's isUnmeteredTier
                                    // parameter. During the lucky phase it turns off the selected
                                    // colour on the five chosen numbers, so only the lucky cell is
                                    // highlighted.
                                    val isLuckyPhase = state == LottoDetailState.PICK_LUCKY_NUMBER || state == LottoDetailState.CONFIRM_LUCKY_NUMBER
                                    NumberCell(number, isSel, isLucky, isLuckyPhase, onClick = {
                                        when (state) {
                                            LottoDetailState.PICK_NUMBERS -> {
                                                // Tapping a chosen number removes it, and a tap on a
                                                // new number is ignored once five are held. Reaching
                                                // exactly five switches to the lucky phase at once,
                                                // and from there the grid cannot return to
                                                // PICK_NUMBERS.
                                                if (selectedNumbers.contains(number)) {
                                                    selectedNumbers.remove(number)
                                                } else if (selectedNumbers.size < 5) {
                                                    selectedNumbers.add(number)
                                                    if (selectedNumbers.size == 5) {
                                                        state = LottoDetailState.PICK_LUCKY_NUMBER
                                                    }
                                                }
                                            }
                                            LottoDetailState.PICK_LUCKY_NUMBER,
                                            LottoDetailState.CONFIRM_LUCKY_NUMBER -> {
                                                // Tapping a different number replaces the lucky
                                                // number and moves to confirmation. Tapping the
                                                // current one clears it and goes back. The lucky
                                                // number is not checked against the five chosen
                                                // numbers, so it may repeat one of them.
                                                if (luckyNumber != number) {
                                                    luckyNumber = number
                                                    state = LottoDetailState.CONFIRM_LUCKY_NUMBER
                                                } else {
                                                    luckyNumber = null
                                                    state = LottoDetailState.PICK_LUCKY_NUMBER
                                                }
                                            }
                                            else -> {}
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
            }

            // CTA buttons
            Box(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(horizontal = 8.dp, vertical = 24.dp)) {
                // The bottom button depends only on the phase. The PICK_NUMBERS and lucky-phase
                // buttons also show over the loading placeholder.
                when (state) {
                    LottoDetailState.PICKED_NUMBERS,
                    LottoDetailState.CONFIRM_OR_CHANGE -> {
                        // The button starts a fresh pick in the grid; the new numbers are then
                        // entered from the confirm button, as a first pick is.
                        val isBuyForTickets = !Utility.isAdFree()
                        // The rewarded-ad icon and button type appear only when the user is not
                        // ad-free. The click itself resets the pick the same way in both cases.
                        renderButton(
                            text = stringResource(R.string.text_pick_different_numbers),
                            type = if (isBuyForTickets) ButtonView.Type.BUY_FOR_ADS_AND_TICKETS else ButtonView.Type.REWARD,
                            state = ButtonView.State.DEFAULT,
                            leftIconRes = if (isBuyForTickets) R.drawable.ic_rewarded_ad else null,
                            onClick = {
                                selectedNumbers.clear()
                                luckyNumber = null
                                state = LottoDetailState.PICK_NUMBERS
                            },
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                        )
                    }
                    LottoDetailState.PICK_NUMBERS,
                    LottoDetailState.PICK_LUCKY_NUMBER -> renderButton(
                        text = stringResource(R.string.text_random_pick),
                        type = ButtonView.Type.REWARD,
                        state = ButtonView.State.DEFAULT,
                        onClick = {
                            if (state == LottoDetailState.PICK_NUMBERS) {
                                // Adds only as many numbers as are missing, drawn from those not
                                // yet chosen, so the existing picks stay and no duplicates occur.
                                // With two chosen, three distinct random numbers are added. The
                                // coerceAtLeast keeps take from receiving a negative count.
                                val remaining = (1..40).filterNot { it in selectedNumbers }.shuffled()
                                selectedNumbers.addAll(remaining.take((5 - selectedNumbers.size).coerceAtLeast(0)))
                                state = LottoDetailState.PICK_LUCKY_NUMBER
                            } else {
                                // Draws from the full 1 to 40 range, so the result may equal one
                                // of the five chosen numbers.
                                luckyNumber = (1..40).random()
                                state = LottoDetailState.CONFIRM_LUCKY_NUMBER
                            }
                        },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    )
                    LottoDetailState.CONFIRM_LUCKY_NUMBER -> {
                        // A lotto with no entrance type, or no lotto at all, is treated as
                        // "tickets".
                        val tier = lotto?.entranceType ?: "tickets"
                        val isUnmeteredTier = tier == "free" || tier == "ads_disable"
                        // A plain substring test, so "ads_disable" counts here too. The
                        // isUnmeteredTier check then routes it to onPick with no ad icon.
                        // "tickets" and "free" also go to onPick, and only a tier containing "ads"
                        // that is neither of the unmetered values reaches onConfirm.
                        val isBuyForTickets = tier.contains("ads")
                        // A missing fee counts as 0. A fee of 0 hides the ticket token, and when
                        // no ad is shown the button type falls back to REWARD.
                        val ticketCost = lotto?.entryFeeTickets ?: 0
                        // Being ad-free only hides the ad icon here. The click branch below still
                        // chooses onConfirm from the tier alone.
                        val showRewardedAd = isBuyForTickets && !isUnmeteredTier && !Utility.isAdFree()
                        renderButton(
                            text = stringResource(if (isUnmeteredTier) R.string.text_enter else R.string.text_enter_for),
                            type = if (!showRewardedAd && ticketCost <= 0) ButtonView.Type.REWARD else ButtonView.Type.BUY_FOR_ADS_AND_TICKETS,
                            state = ButtonView.State.DEFAULT,
                            leftIconRes = if (showRewardedAd) R.drawable.ic_rewarded_ad else null,
                            onClick = {
                                if (isBuyForTickets && !isUnmeteredTier) onConfirm(selectedNumbers, luckyNumber)
                                else onPick(selectedNumbers, luckyNumber)
                            },
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            token = if (ticketCost > 0) VirtualToken.getTicketsInstance(ticketCost) else null
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one 36dp circular grid cell with the number in the centre. It has no state of its own, and
 * colours are computed from the flags on each recomposition.
 */
@Composable
fun NumberCell(n: Int, selected: Boolean, isLucky: Boolean, isUnmeteredTier: Boolean, onClick: () -> Unit) {
    val bg = Color.White
    // The lucky flag outranks selected, so a number that is both lucky and chosen is drawn in the
    // lucky colour.
    val border = when {
        isLucky -> colorResource(R.color.body_text_15)
        // A true isUnmeteredTier drops selected cells back to the plain outline and text colours.
        selected && !isUnmeteredTier -> colorResource(R.color.body_text_3)
        else -> colorResource(R.color.stroke_outline_1)
    }
    val text = when {
        isLucky -> colorResource(R.color.body_text_15)
        selected && !isUnmeteredTier -> colorResource(R.color.body_text_3)
        else -> colorResource(R.color.body_text_1)
    }
    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(bg)
            .border(1.5f.dp, border, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text = "$n", color = text, style = getTextDisplay0())
    }
}
