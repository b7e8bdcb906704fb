/*
 * Renders a lotto sheet with three parts: a header card showing the first lotto's jackpot and a
 * live countdown to its draw, a list of numbered chances showing the user's picked balls, and a
 * play button for the first chance not yet played. LottoListScreen observes the view model's list
 * and loading LiveData, calls loadData once, and passes plain values to LottoListContent.
 * LottoListContent keeps only the countdown text as local state. List items and the play button
 * pass their Lotto to onLottoClick, and the info icon passes the whole list to onInfoClick.
 */
package com.galvibex.android.feature.lotto.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.model.Lotto
import com.galvibex.android.core.model.VirtualToken
import com.galvibex.android.core.model.assetleaderboard.formatOrdinal
import com.galvibex.android.core.model.getTicketsInstance
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.ButtonView
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.displayCashIcon
import com.galvibex.android.core.ui.compose.renderButton
import com.galvibex.android.core.ui.theme.getTextBody3
import com.galvibex.android.core.ui.theme.getTextCaption1
import com.galvibex.android.core.ui.theme.getTextDisplay2
import com.galvibex.android.core.utils.DateUtils
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * The order of activeLottos sets each chance number, and its first element drives the jackpot and
 * the countdown; with an empty list the jackpot text is empty and the countdown badge formats an
 * empty value.
 */
@Composable
fun LottoListContent(
    activeLottos: List<Lotto>,
    isLoading: Boolean,
    onBackClick: () -> Unit,
    onLottoClick: (Lotto) -> Unit,
    onInfoClick: (List<Lotto>) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    val firstLotto = activeLottos.firstOrNull()
    // Remembered without a key, so the text survives recomposition; it stays empty until the
    // effect's first pass and whenever there is no first lotto.
    val drawsInText = remember { mutableStateOf("") }
    // Counts down to the first lotto's draw, refreshing every second
    LaunchedEffect(firstLotto?.endTimestamp) {
        // With no lotto there is nothing to count down, so the text keeps whatever value it
        // already had.
        if (firstLotto == null) return@LaunchedEffect
        while (true) {
            // Recomputed from the call on every pass rather than decremented, so the shown value
            // follows the current result even when a delay runs long.
            val ms = DateUtils.diffFromNowMillis(firstLotto.endTimestamp)
            // Once the draw time passes the text is set to a zero countdown and the loop ends.
            if (ms <= 0L) {
                drawsInText.value = String.format(Locale.ENGLISH, "%dm %ds", 0, 0)
                break
            }
            // Integer division truncates. For example, ms = 93,784,000 gives totalSec 93,784, d =
            // 1, h = 26 % 24 = 2, m = 1563 % 60 = 3 and s = 4, shown as "1d 2h 3m"; 59,999 ms
            // shows "0m 59s".
            val totalSec = ms / 1000
            val s = (totalSec % 60).toInt()
            val m = (totalSec / 60 % 60).toInt()
            val h = (totalSec / 3600 % 24).toInt()
            val d = (totalSec / 86400).toInt()
            // Seconds appear only when less than an hour remains. Locale.ENGLISH keeps the digit
            // format fixed whatever the device locale.
            drawsInText.value = when {
                d > 0 -> String.format(Locale.ENGLISH, "%dd %dh %dm", d, h, m)
                h > 0 -> String.format(Locale.ENGLISH, "%dh %dm", h, m)
                else  -> String.format(Locale.ENGLISH, "%dm %ds", m, s)
            }
            // The suspension is cancelled when the composable leaves composition or the
            // endTimestamp key changes, so the loop stops without further updates.
            delay(1000L)
        }
    }

    // The sheet takes 90% of the screen height in dp; for example, an 800dp screen gives a 720dp
    // sheet.
    val screenHeight = LocalConfiguration.current.screenHeightDp
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height((screenHeight * 0.90f).dp)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(colorResource(R.color.body_bg_4)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Children of this Box are drawn in order, so the balls image sits beneath the balance
        // bar, the info icon and the jackpot block.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(212.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 24.dp, bottomEnd = 24.dp))
                .background(
                    colorResource(R.color.body_bg_6),
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 24.dp, bottomEnd = 24.dp)
                )
        ) {
            Image(
                painter = painterResource(R.drawable.img_lotto_balls),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                alignment = Alignment.BottomEnd
            )

            Box(Modifier.fillMaxWidth().padding(end = 16.dp)) {
                LottoBalanceBar(onBackClick)
            }

            // Padding before size adds 4dp outside the 40dp box, and the padding after it shrinks
            // the image inside that box. A click hands the full activeLottos list to onInfoClick.
            Image(
                painter = painterResource(R.drawable.img_question_mark_new),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .size(40.dp)
                    .align(Alignment.TopEnd)
                    .padding(top = 8.dp, end = 12.dp)
                    .bounceClick { onInfoClick(activeLottos) }
            )

            // Anchored to the bottom of the 212dp card, so the jackpot block sits below the
            // balance bar whatever the card's content.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.text_win_the_jackpot_2),
                    style = getTextCaption1(),
                    color = colorResource(R.color.body_text_3)
                )
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = rememberAsyncImagePainter(displayCashIcon(R.drawable.ic_cash_three)),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                    // Shows the first lotto's firstPlaceUsdCents through Utility.formatUsdCents
                    // with the flag set to true, or an empty string when the list is empty.
                    Text(
                        text = activeLottos.firstOrNull()?.let { Utility.formatUsdCents(it.firstPlaceUsdCents, true) } ?: "",
                        style = getTextDisplay2(),
                        color = colorResource(R.color.body_text_3)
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
                    // The countdown string is placed into the text_draws_in resource, so this Text
                    // recomposes every second while the countdown loop runs.
                    Text(
                        text = stringResource(R.string.text_draws_in, drawsInText.value),
                        style = getTextBody3(),
                        color = colorResource(R.color.body_text_6)
                    )
                }
            }
        }

        // Sheet fills the remaining space below the header card
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(colorResource(R.color.body_bg_4)),
            contentAlignment = Alignment.TopStart
        ) {
            // The placeholder appears only while loading with nothing to show; if lottos are
            // already present during a reload, the list stays visible.
            if (isLoading && activeLottos.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "...",
                        color = colorResource(R.color.body_text_1)
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 16.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(colorResource(R.color.body_bg_tr_7)),
                    contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = 24.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The chance number is the 1-based position found by indexOf, which compares
                    // with equals, so equal entries all get the earlier position; for example, the
                    // third entry is labelled "Chance 3".
                    items(activeLottos) { lotto ->
                        val index = activeLottos.indexOf(lotto) + 1
                        LottoListItem(
                            lotto = lotto,
                            index = index,
                            onClick = { onLottoClick(lotto) }
                        )
                    }
                }
            }

            // Play button overlaid at bottom of sheet
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The first chance without user numbers is the next one to play. Its index is
                // computed the same way as in the list, so the button's ordinal matches the item
                // label; for example, if the first two chances are picked, the button uses
                // formatOrdinal(3).
                val currentLotto = activeLottos.firstOrNull { it.userNumbers == null }
                if (currentLotto != null) {
                    val index = activeLottos.indexOf(currentLotto) + 1
                    val entranceType = currentLotto.entranceType
                    // "free" and "ads_disable" use the plain play text; every other entrance type
                    // uses the text_play_x_chance_for variant.
                    val playText = when (entranceType) {
                        "free", "ads_disable" -> R.string.text_play_x_chance
                        else                 -> R.string.text_play_x_chance_for
                    }
                    val entryFeeTickets = currentLotto.entryFeeTickets
                    // "ads_disable" also contains "ads" but its entry goes through no ad, so it
                    // shows no ad icon.
                    val showAd = entranceType.contains("ads") && entranceType != "ads_disable" && !Utility.isAdFree()
                    // REWARD is chosen only when no ad icon shows and the ticket fee is zero or
                    // less. For example, an "ads" lotto for an ad-free user with 0 tickets gives
                    // REWARD, while the same lotto for a user who is not ad-free gets the ad icon
                    // and BUY_FOR_ADS_AND_TICKETS. The ticket token is attached only for a
                    // positive fee.
                    renderButton(
                        text = stringResource(playText, formatOrdinal(index)),
                        type = if (!showAd && entryFeeTickets <= 0) ButtonView.Type.REWARD else ButtonView.Type.BUY_FOR_ADS_AND_TICKETS,
                        state = ButtonView.State.DEFAULT,
                        leftIconRes = if (showAd) R.drawable.ic_rewarded_ad else null,
                        token = if (entryFeeTickets > 0) VirtualToken.getTicketsInstance(entryFeeTickets) else null,
                        onClick = { onLottoClick(currentLotto) },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    )
                } else {
                    // When every chance already has numbers, a disabled button with a no-op click
                    // is shown in place of play.
                    renderButton(
                        text = stringResource(R.string.text_wait_for_drawing),
                        type = ButtonView.Type.REWARD,
                        state = ButtonView.State.DISABLED,
                        onClick = {},
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    )
                }
            }
        }
    }
}

/**
 * Shows a "Chance N" label above six balls, five main and one lucky, and passes a click anywhere
 * in the column to onClick.
 */
@Composable
fun LottoListItem(lotto: Lotto, index: Int, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "${stringResource(R.string.text_chance)} $index",
            style = getTextCaption1(),
            color = colorResource(R.color.body_text_1)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy((-4).dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val userNumbers = lotto.userNumbers
            val mainNumbers = userNumbers?.numbers
            val bonus = userNumbers?.bonusNumber
            // Always draws five main balls. When numbers exist, every ball is Picked and matched,
            // and a missing position shows 0; for example, a list of three numbers leaves balls
            // four and five showing 0. When there are no numbers, all five are Empty.
            repeat(5) { i ->
                val number = mainNumbers?.getOrNull(i)
                LottoNumberBall(
                    state = if (mainNumbers != null) {
                        LottoNumberBallState.Picked(number = number ?: 0, isMatched = true)
                    } else LottoNumberBallState.Empty,
                    isLucky = false
                )
            }
            // The lucky ball shows the bonus only when both the main numbers and the bonus are
            // present; otherwise it is Empty.
            LottoNumberBall(
                state = if (mainNumbers != null && bonus != null) {
                    LottoNumberBallState.Picked(number = bonus, isMatched = true)
                } else LottoNumberBallState.Empty,
                isLucky = true
            )
        }
    }
}

/**
 * Binds the view model to LottoListContent. The initial values of an empty list and loading true
 * make the first frame show the "..." placeholder until LiveData emits.
 */
@Composable
fun LottoListScreen(
    viewModel: LottoListViewModel,
    onBackClick: () -> Unit,
    onLottoClick: (Lotto) -> Unit,
    onInfoClick: (List<Lotto>) -> Unit,
    modifier: Modifier = Modifier
) {
    val list by viewModel.lottoList.observeAsState(ArrayList())
    val loading by viewModel.loading.observeAsState(true)

    // Keyed on Unit, so loadData runs once each time this screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadData()
    }

    LottoListContent(
        activeLottos = list,
        isLoading = loading,
        onBackClick = onBackClick,
        onLottoClick = onLottoClick,
        onInfoClick = onInfoClick,
        modifier = modifier
    )
}
