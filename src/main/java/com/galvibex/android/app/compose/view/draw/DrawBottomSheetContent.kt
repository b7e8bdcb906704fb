/*
 * Builds the Compose content of a draw detail sheet: a scrollable header and prize card, with an
 * entry call-to-action pinned to the bottom and three modal sheets opened from it.
 * DrawBottomSheetContent owns the screen state as three booleans. It passes lambdas that flip them
 * down to HeaderSection and CTASection, and it composes DrawLearnMoreSheetContent, DrawResult or
 * DrawSheetContent only while the matching flag is true. The user's balance for the entry-fee
 * currency is read from PrefsUtils under a key built from the currency ticker, and it decides
 * which CTA state is shown. The Draw model is only read here; entering goes through the onEnter
 * callback.
 */
package com.galvibex.android.app.compose.view.draw

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity

import coil.compose.rememberAsyncImagePainter

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextBody3
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextCaption2
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.core.ui.compose.TriangleDirection
import com.galvibex.android.core.ui.compose.TriangleShape
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.SecondaryPrize
import com.galvibex.android.core.model.Token
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.core.utils.DateUtils
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.util.AppUtils
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.app.view.ActionBarView
import com.galvibex.android.app.view.button.ButtonView

import kotlinx.coroutines.delay

/**
 * Draw detail bottom sheet content split into focused composables.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DrawBottomSheetContent(
    draw: Draw,
    activity: FragmentActivity?,
    onBack: () -> Unit,
    onEnter: () -> Unit,
    onResult: (Any?) -> Unit,
    onDismiss: () -> Unit,
    onError: ((Any?) -> Unit)?,
) {
    // Holds the scroll position of the header and prize column across recompositions; the CTA is
    // outside this scroll.
    val scrollState = rememberScrollState()
    // Each of these three flags decides whether one modal sheet below is in the composition:
    // setting it to true opens the sheet, and the sheet's onDismissRequest sets it back to false.
    var showLearnMore by remember { mutableStateOf(false) }
    var presentResult by remember { mutableStateOf(false) }
    // presentDraw and presentResult are only set by the CTA click, one or the other depending on
    // whether the user already has an input amount.
    var presentDraw by remember { mutableStateOf(false) }
    // The balance is read from preferences once per entry-fee currency and then cached. A value
    // written to preferences later is not seen until the currency changes or this composable
    // re-enters composition. For a ticker ABC the key is pref_user_currency_ABC.
    val userTokenEntryFee =
        remember(draw.entryFeeVirtualToken.currency) {
            VirtualToken(
                draw.entryFeeVirtualToken.currency,
                PrefsUtils.getLong("pref_user_currency_${draw.entryFeeVirtualToken.currency.tickerText}"),
            )
        }
    // The Box stacks the scrolling column and the CTA: the CTA is aligned to the bottom and drawn
    // over the column, on a three-stop vertical gradient with rounded top corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.nav_bg_top_bar),
                        colorResource(R.color.nav_bg_center_color),
                        colorResource(R.color.nav_bg_tab_bar),
                    ),
                ),
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The nested scroll interop connection lets this column take part in nested scrolling with
        // a hosting Android View parent that supports it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The learn-more lambda only sets the flag; the sheet itself is composed further down,
            // outside the Box.
            HeaderSection(draw, activity, { showLearnMore = true }, onBack)
            PrizesSection(draw)
            // Adds 8dp of space after the prize card at the end of the scrollable content.
            Spacer(modifier = Modifier.height(8.dp))
        }
        // onEnter runs before either flag is set, and the choice between the two sheets is made
        // from draw.myInputVirtualToken as it is at click time.
        CTASection(
            draw = draw,
            token = userTokenEntryFee,
            onClick = {
                onEnter()
                if (draw.myInputVirtualToken.amountMicroToken > 0L) {
                    // A positive input amount means the user has already entered, so
                    // DrawSheetContent opens.
                    presentDraw = true
                } else {
                    // An input of zero or less opens DrawResult instead.
                    presentResult = true
                }
            },
            modifier = Modifier.align(Alignment.BottomCenter),
        )
    }

    // The sheet is only composed while the flag is true, so the sheet and its state are created
    // fresh each time it opens.
    if (showLearnMore) {
        // skipPartiallyExpanded makes the sheet go straight to its expanded state instead of
        // stopping halfway.
        val sheetState =
            androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Transparent container and content colors and a null drag handle leave all drawing to the
        // sheet content, while the scrim dims the screen behind to 50% black. The other two sheets
        // use the same settings.
        ModalBottomSheet(
            onDismissRequest = { showLearnMore = false },
            sheetState = sheetState,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = .5f),
            dragHandle = null,
        ) {
            // Dismissing from inside the content and from outside the sheet both clear the same
            // flag.
            DrawLearnMoreSheetContent(
                draw = draw,
                onDismiss = { showLearnMore = false },
            )
        }
    }

    if (presentResult) {
        val sheetState =
            androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The scope and sheetState are handed to DrawResult so it can launch coroutines tied to
        // this sheet's composition and act on the sheet state.
        val scope = rememberCoroutineScope()
        // Unlike userTokenEntryFee, this token is not remembered. The preference is read again on
        // every recomposition of this branch, so the result sheet gets the stored balance as of
        // its latest composition.
        val token =
            VirtualToken(
                draw.entryFeeVirtualToken.currency,
                PrefsUtils.getLong("pref_user_currency_${draw.entryFeeVirtualToken.currency.tickerText}"),
            )
        ModalBottomSheet(
            onDismissRequest = { presentResult = false },
            sheetState = sheetState,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = .5f),
            dragHandle = null,
        ) {
            // onResult is passed through unchanged; this composable never inspects the result.
            DrawResult(
                draw = draw,
                token = token,
                activity = activity,
                scope = scope,
                sheetState = sheetState,
                onResult = onResult,
                onDismiss = { presentResult = false },
            )
        }
    }

    // Opens after a click when the user already has an input in the draw; this sheet gets no token
    // and no onResult.
    if (presentDraw) {
        val sheetState =
            androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        ModalBottomSheet(
            onDismissRequest = { presentDraw = false },
            sheetState = sheetState,
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            scrimColor = Color.Black.copy(alpha = .5f),
            dragHandle = null,
        ) {
            DrawSheetContent(
                draw = draw,
                activity = activity,
                scope = scope,
                sheetState = sheetState,
                onDismiss = { presentDraw = false },
            )
        }
    }
}

/**
 * Top of the detail screen: a 64dp action-bar strip with only a back button, then a 240dp image
 * area with the name, an optional learn-more button and the participant count overlaid at its
 * bottom.
 */
@Composable
fun HeaderSection(
    draw: Draw,
    activity: FragmentActivity?,
    onLearnMore: () -> Unit,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // zIndex 1f draws this strip after its siblings in the Column, so it stays on top wherever
        // they overlap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(top = 4.dp)
                .zIndex(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The factory runs once, when the view is created, so the back button keeps the onBack
            // lambda from that first composition; there is no update block to refresh it.
            AndroidView(
                factory = { ctx ->
                    ActionBarView(ctx).apply {
                        val buttons = mutableListOf<ActionBarView.Button>()
                        // Only one button, of type BACK, is built and passed to setButtons.
                        buttons.add(ActionBarView.Button(ctx, ActionBarView.ButtonType.BACK, onBack))
                        setButtons(buttons)
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // When detailImage is null, no image is drawn and the 240dp area stays empty behind
            // the text.
            draw.detailImage?.let { url ->
                Image(
                    painter = rememberAsyncImagePainter(url),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp)),
                    contentScale = ContentScale.Crop,
                )
            }
            // Aligned to the bottom of the 240dp box, so the title and row sit over the lower part
            // of the image with 16dp padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A null name renders as empty text.
                Text(
                    text = draw.name ?: "",
                    color = Color.White,
                    style = getTextHeadline3(),
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // TextUtils.isEmpty is true for both null and an empty string, so the
                    // learn-more button appears only when there is description text.
                    if (!TextUtils.isEmpty(draw.description)) {
                        // Width is capped at 120dp, leaving the rest of the row for the
                        // participant count.
                        Button(
                            modifier = Modifier.widthIn(max = 120.dp),
                            text = stringResource(id = R.string.text_learn_more),
                            type = ButtonView.Type.BLUE,
                            size = ButtonView.Size.SMALL,
                            onClick = onLearnMore,
                        )
                    }
                    ParticipantsRow(participantsCount = draw.participantsCount)
                }
            }
        }
    }
}

/**
 * Shows the avatar stack with the formatted participant count beside it. Six 18dp avatars, each
 * shifted left by 8dp per index, end at 5 × 18 − 40 + 18 = 68dp, so the text's 72dp start padding
 * places it 4dp past the last visible avatar.
 */
@Composable
fun ParticipantsRow(participantsCount: Int) {
    Box(
        modifier = Modifier,
    ) {
        AvatarStack(
            modifier = Modifier
                .align(Alignment.CenterStart),
        )
        Text(
            text = Utility.formatParticipants(participantsCount),
            modifier = Modifier.padding(start = 72.dp),
            color = Color.White,
            style = getTextHeadline4(),
        )
    }
}

/**
 * Shows six avatars from Utility.avatars(). Each is picked independently at random, so the same
 * image can appear more than once, and random() throws on an empty list.
 */
@Composable
fun AvatarStack(modifier: Modifier) {
    // remember keeps the picks while this composable stays in composition, so recomposition does
    // not reshuffle the faces.
    val numbers =
        remember {
            listOf(
                Utility.avatars().random().imageRes,
                Utility.avatars().random().imageRes,
                Utility.avatars().random().imageRes,
                Utility.avatars().random().imageRes,
                Utility.avatars().random().imageRes,
                Utility.avatars().random().imageRes,
            )
        }
    Row(
        modifier = modifier.padding(end = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // offset moves drawing only, not layout. Each image is shifted left by 8dp times its index
        // (0, −8, …, −40dp) so they overlap, while the Row still measures 6 × 18dp plus 2dp end
        // padding. Later images are drawn over earlier ones.
        numbers.forEachIndexed { index, number ->
            Image(
                painter = painterResource(id = number),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(18.dp)
                        .offset(x = (-index * 8).dp)
                        .clip(CircleShape)
                        .border(1.dp, Color.White, CircleShape),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Prize card under the header: a countdown badge, the first-place prize and each valid secondary
 * prize range, on a card with a layered bottom edge.
 */
@Composable
fun PrizesSection(draw: Draw) {
    // remember has no key here, so the end timestamp is parsed once while this composable stays in
    // composition and not again on recomposition.
    val endMillis = remember { DateUtils.parseTimestamp(draw.endTimestamp) }
    // Modifier order builds the bottom edge. The first background fills the whole card in
    // main_bg_3 scaled to 90%. padding(bottom = 2dp) shrinks the area, so the 110% lighter fill
    // leaves a 2dp dark band. padding(bottom = 1dp) shrinks it again, and the base color leaves a
    // 1dp light line above that band. The final 13dp bottom padding plus those 3dp matches the
    // 16dp top padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp)
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp),
                spotColor = Color.Black.copy(alpha = 0.12f),
            )
            .background(
                colorResource(R.color.main_bg_3).let { base ->
                    base.copy(
                        red = base.red * 0.9f,
                        green = base.green * 0.9f,
                        blue = base.blue * 0.9f,
                    )
                },
                RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp),
            )
            .padding(bottom = 2.dp)
            .background(
                colorResource(R.color.main_bg_3).let { base ->
                    base.copy(
                        red = base.red * 1.1f,
                        green = base.green * 1.1f,
                        blue = base.blue * 1.1f,
                    )
                },
                RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp),
            )
            .padding(bottom = 1.dp)
            .background(
                colorResource(R.color.main_bg_3),
                RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp),
            )
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 13.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TimerBadge(endMillis)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The main prize row is always labeled as rank 1.
            MainPrizeRow(draw.mainPrizeVirtualToken)
            // Keeps prizes whose toRank is at least fromRank and drops inverted ranges. Every kept
            // prize gets a 2dp divider before it, including the first, which separates it from the
            // main prize.
            draw.secondaryPrizes
                .filter { it.toRank - it.fromRank >= 0 }
                .forEach {
                    Divider(color = colorResource(R.color.stroke_outline_1), thickness = 2.dp)
                    SecondaryPrizeRow(it)
                }
        }
    }
}

/**
 * Red pill with a stopwatch and a countdown string from DateUtils.formatCountdown, refreshed by a
 * loop inside this composable.
 */
@Composable
fun TimerBadge(endMillis: Long) {
    // The end time is held in state and the countdown text is reformatted once a second.
    val endMillisState = remember { mutableLongStateOf(endMillis) }
    // The initial text is computed right away, so the badge is filled before the first one-second
    // tick.
    var countdownText by remember { mutableStateOf(DateUtils.formatCountdown(endMillisState.longValue)) }
    // Keyed on Unit, the loop starts once when the badge enters composition and is cancelled when
    // it leaves, at its suspending delay.
    LaunchedEffect(Unit) {
        while (true) {
            delay(1000L)
            countdownText = DateUtils.formatCountdown(endMillisState.longValue)
        }
    }
    // At 24dp tall with 16dp corners the pill is fully rounded at both ends, and its width follows
    // the text.
    Box(
        modifier = Modifier
            .height(24.dp)
            .clip(RoundedCornerShape(16.dp))
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(16.dp),
                spotColor = Color.Black.copy(alpha = 0.25f),
            )
            .background(Brush.verticalGradient(listOf(Color(0xFFFF2741), Color(0xFFBD0C21))))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.text_ends_in),
                color = Color.White.copy(alpha = 0.6f),
                style = getTextCaption2(),
            )
            // The stopwatch drawable is tinted white whatever its own colors.
            Image(
                painter = painterResource(id = R.drawable.ic_stopwatch),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
            Text(
                text = countdownText,
                color = Color.White,
                style = getTextCaption2(),
            )
        }
    }
}

/**
 * First-place row: icon, rank 1 and the prize label on the left, and the currency icon and
 * formatted amount on the right, pushed apart by SpaceBetween.
 */
@Composable
fun MainPrizeRow(token: VirtualToken) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_lucky_draw_icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = AppUtils.formatRank(1),
                    color = colorResource(R.color.body_text_1),
                    style = getTextCaption1(),
                )
                Text(
                    text = stringResource(R.string.text_prize),
                    color = colorResource(R.color.body_text_2),
                    style = getTextBody3(),
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The currency icon loads asynchronously through Coil, while its fixed 32dp size keeps
            // the space reserved.
            Image(
                painter = rememberAsyncImagePainter(token.currency.icon),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
            )
            Text(
                text = token.getValue(),
                color = colorResource(R.color.body_text_1),
                style = getTextHeadline1(),
            )
        }
    }
}

/**
 * Same layout as MainPrizeRow, but the label is a rank or rank range, and the amount uses a 24dp
 * icon and a smaller headline style.
 */
@Composable
fun SecondaryPrizeRow(prize: SecondaryPrize) {
    val context = LocalContext.current
    // Equal ranks give one formatted rank; otherwise both ends are joined with " - ". For example,
    // fromRank 2 and toRank 5 give formatRank(2) + " - " + formatRank(5).
    val text =
        if (prize.fromRank == prize.toRank) {
            AppUtils.formatRank(prize.fromRank)
        } else {
            AppUtils.formatRank(prize.fromRank) + " - " +
                AppUtils.formatRank(prize.toRank)
        }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_lucky_draw_icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = text,
                    color = colorResource(R.color.body_text_1),
                    style = getTextCaption1(),
                )
                Text(
                    text = stringResource(R.string.text_prize),
                    color = colorResource(R.color.body_text_2),
                    style = getTextBody3(),
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = rememberAsyncImagePainter(prize.prizeVirtualToken.currency.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Text(
                text = prize.prizeVirtualToken.getValue(),
                color = colorResource(R.color.body_text_1),
                style = getTextHeadline3(),
            )
        }
    }
}

/**
 * Bottom call-to-action: a status line chosen from three states, and the enter button with a
 * long-press tooltip.
 */
@Composable
fun CTASection(
    draw: Draw,
    token: VirtualToken,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Entry fee, balance and input are compared as raw amountMicroToken Longs, with no unit
    // conversion.
    val entryFee = draw.entryFeeVirtualToken.amountMicroToken
    val userAmount = token.amountMicroToken
    // Only shown when the user is short. With an entry fee of 1000 and a balance of 400 it is 600.
    // With a larger balance it goes negative, but then the branch that displays it is not taken.
    val requiredAmount = entryFee - userAmount
    // True when the user is short of the fee and has not entered yet. A user who already put
    // something in never counts as short here, whatever the balance.
    val notEnough = userAmount < entryFee && draw.myInputVirtualToken.amountMicroToken <= 0
    // A positive input amount means the user has entered, and this wins over notEnough in the
    // branch below.
    val userJustEnteredDraw = draw.myInputVirtualToken.amountMicroToken > 0L
    var showAddAmountMenu by remember { mutableStateOf(false) }
    // Hides the tooltip again shortly after it was shown
    LaunchedEffect(showAddAmountMenu) {
        // The effect restarts whenever the flag changes. After the flag turns true it waits 2000ms
        // and then hides the tooltip; toggling it back to false earlier cancels that wait.
        if (showAddAmountMenu) {
            delay(2000)
            showAddAmountMenu = false
        }
    }

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Three mutually exclusive status lines: the entered badge first, then progress toward the
        // fee, otherwise the one-chance line.
        if (userJustEnteredDraw) {
            EnteredBadge(draw = draw)
        } else if (notEnough) {
            EntryProgressBar(
                amount = userAmount,
                entryFee = entryFee,
                remaining = requiredAmount,
                token = draw.entryFeeVirtualToken.currency,
            )
        } else {
            // Shown when the user can cover the fee and has not entered: a literal 1, the
            // entry-fee icon and the one-chance text.
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "1",
                    color = colorResource(R.color.primary),
                    style = getTextHeadline4(),
                )
                Image(
                    painter = rememberAsyncImagePainter(draw.entryFeeVirtualToken.icon),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(24.dp),
                )
                Text(
                    text = stringResource(R.string.text_one_chance_to_win),
                    color = colorResource(R.color.primary),
                    style = getTextHeadline4(),
                )
            }
        }

        // Once the user has entered, the button reads add-more instead of enter.
        val titleText =
            if (userJustEnteredDraw) {
                stringResource(R.string.button_add_more)
            } else {
                stringResource(R.string.text_enter)
            }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The enabled state comes only from draw.canEnter(), separate from the balance checks
            // above, and the same onClick is passed in both states.
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = titleText,
                type = ButtonView.Type.GREEN,
                size = ButtonView.Size.DEFAULT,
                state =
                    if (draw.canEnter()) {
                        ButtonView.State.DEFAULT
                    } else {
                        ButtonView.State.DISABLED
                    },
                onClick = onClick,
                onLongClick = { showAddAmountMenu = !showAddAmountMenu },
                token = if (userJustEnteredDraw) null else draw.entryFeeVirtualToken,
                startToken =
                    if (userJustEnteredDraw) {
                        // After entering, the button drops the fee token and shows the currency
                        // image at its start instead.
                        draw.entryFeeVirtualToken.currency.image
                    } else {
                        null
                    },
                addMore = true,
            )
            // Fades the tooltip in and out over 200ms, offset 56dp above the top of the button.
            androidx.compose.animation.AnimatedVisibility(
                visible = showAddAmountMenu,
                enter = fadeIn(animationSpec = tween(200)),
                exit = fadeOut(animationSpec = tween(200)),
                modifier = Modifier.offset(y = (-56).dp),
            ) {
                // Shown on any long press of the button, regardless of the balance checks above.
                NotEnoughTooltip(draw.entryFeeVirtualToken.currency, Modifier)
            }
        }
    }
}

/**
 * Status pill for a user who has entered: a label, the input token's icon and amount, and a green
 * check.
 */
@Composable
fun EnteredBadge(draw: Draw) {
    Box(
        modifier =
            Modifier
                .clip(RoundedCornerShape(24.dp))
                .background(colorResource(R.color.body_text_2).copy(alpha = 0.08f))
                .border(1.dp, Color.Black.copy(alpha = 0.12f), RoundedCornerShape(24.dp))
                .padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.text_entered),
                color = colorResource(R.color.body_text_2),
                style = getTextCaption1(),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = rememberAsyncImagePainter(draw.myInputVirtualToken.icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                Text(
                    text = draw.myInputVirtualToken.getValue(),
                    color = colorResource(R.color.body_text_1),
                    style = getTextHeadline3(),
                )
            }
            Image(
                painter = painterResource(id = R.drawable.ic_check_in_green_circle),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

/**
 * Tooltip bubble with a downward triangle under it. Both are drawn in main_bg_6, so they read as
 * one shape pointing at the button.
 */
@Composable
fun NotEnoughTooltip(
    token: Token,
    modifier: Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val tooltipShape = RoundedCornerShape(8.dp)
        // shadow comes before clip, so the 8dp shadow is drawn outside the rounded bubble rather
        // than being clipped away with the content.
        Row(
            modifier =
                Modifier
                    .shadow(
                        elevation = 8.dp,
                        shape = tooltipShape,
                        ambientColor = Color.Black.copy(alpha = 0.12f),
                        spotColor = Color.Black.copy(alpha = 0.12f),
                    ).clip(tooltipShape)
                    .background(colorResource(R.color.main_bg_6))
                    .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.text_you_dont_have_enough),
                color = colorResource(R.color.dark_gunmetal),
                style = getTextCaption1(),
            )
            Image(
                painter = rememberAsyncImagePainter(token.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Text(
                text = stringResource(R.string.text_to_enter),
                color = colorResource(R.color.dark_gunmetal),
                style = getTextCaption1(),
            )
        }

        // A 16dp by 8dp triangle pointing down, centered under the bubble by the Column.
        Box(
            modifier =
                Modifier
                    .size(width = 16.dp, height = 8.dp)
                    .background(
                        colorResource(R.color.main_bg_6),
                        TriangleShape(TriangleDirection.DOWN),
                    ),
        )
    }
}

/**
 * Progress toward the entry fee: a line with the remaining amount, and a pill-shaped track whose
 * fill width is amount divided by entryFee.
 */
@Composable
fun EntryProgressBar(
    amount: Long,
    entryFee: Long,
    remaining: Long,
    token: Token,
) {
    // For amount 250 and entryFee 1000, progress is 0.25. Amounts above the fee clamp to 1 and
    // negative ones to 0. A fee of zero or less gives 0, which avoids dividing by zero.
    val progress =
        if (entryFee <= 0) {
            0f
        } else {
            (amount.toFloat() / entryFee.toFloat()).coerceIn(0f, 1f)
        }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.text_you_need),
                color = colorResource(R.color.primary),
                style = getTextHeadline4(),
            )
            Image(
                painter = rememberAsyncImagePainter(token.icon),
                contentDescription = null,
                modifier =
                    Modifier
                        .size(20.dp),
            )
            // The remaining amount is shortened by VirtualToken.getNumberAsAcronym and drawn in a
            // different color from the surrounding text.
            Text(
                text = VirtualToken.getNumberAsAcronym(remaining),
                color = colorResource(R.color.body_text_12),
                style = getTextHeadline4(),
            )
            Text(
                text = stringResource(R.string.text_to_enter),
                color = colorResource(R.color.primary),
                style = getTextHeadline4(),
            )
        }

        val trackHeight = 20.dp
        val corner = 8.dp
        val gradientStart = colorResource(R.color.cta_yellow_p_start)
        val gradientEnd = colorResource(R.color.cta_yellow_p_end)
        // Both darker colors scale RGB by 0.8 and keep alpha; they form the 1dp lower edge of the
        // fill.
        val gradientStartDarker =
            gradientStart.copy(
                red = gradientStart.red * 0.8f,
                green = gradientStart.green * 0.8f,
                blue = gradientStart.blue * 0.8f,
            )
        val gradientEndDarker =
            gradientEnd.copy(
                red = gradientEnd.red * 0.8f,
                green = gradientEnd.green * 0.8f,
                blue = gradientEnd.blue * 0.8f,
            )
        // At 20dp tall with 10dp corners, the track is a full pill.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(trackHeight)
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(R.color.tr_bg_6)),
            contentAlignment = Alignment.TopStart,
        ) {
            // padding(2dp) comes before fillMaxWidth(progress), so the fill is a share of the
            // inner width: on a 300dp track at 0.25 it is 0.25 × 296 = 74dp wide and 16dp tall.
            // The darker gradient is drawn first, then padding(bottom = 1dp) lets the lighter
            // gradient cover all but a 1dp darker bottom edge. At progress 0 the fill has no width
            // and nothing shows.
            Box(
                modifier =
                    Modifier
                        .padding(2.dp)
                        .fillMaxWidth(progress)
                        .fillMaxHeight()
                        .background(
                            Brush.horizontalGradient(listOf(gradientStartDarker, gradientEndDarker)),
                            RoundedCornerShape(corner),
                        ).padding(bottom = 1.dp)
                        .background(
                            Brush.horizontalGradient(listOf(gradientStart, gradientEnd)),
                            RoundedCornerShape(corner),
                        ),
            )
        }
    }
}
