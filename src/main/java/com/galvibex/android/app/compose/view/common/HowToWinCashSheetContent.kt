/*
 * Draws a scrollable panel with rounded top corners over a vertical colour gradient, with a close
 * button, a centred headline and a column of expandable sections that each list ways to earn cash.
 * Each section item pairs icons, text and a button with one of the click callbacks held by the
 * class. Each item's unlock level comes from RemoteConfig under its own key, with a hard-coded
 * default. Which sections are open lives in a caller-owned MutableState of indices, so the class
 * only reads and replaces that set and never keeps state of its own.
 */
package com.galvibex.android.app.compose.view.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline1
import com.galvibex.android.core.utils.RemoteConfig

/**
 * Holds only what the caller supplies. `sections` is the list of gradient colours, from top to
 * bottom. The two scroll objects tie the column's scrolling to an outer scroll container. The
 * lambdas are the click handlers for the close icon and for every item button. `expandedIndices`
 * is read and written by position in the section list, so its contents stay valid only while that
 * list keeps the same order. Because the state is passed in, creating a new instance of this class
 * keeps which sections are open.
 */
class HowToWinCashSheetContent(
    private val sections: List<Color>,
    private val nestedScrollConnection: androidx.compose.ui.input.nestedscroll.NestedScrollConnection,
    private val scrollState: ScrollState,
    private val onCloseClick: () -> Unit,
    private val onPlayClick: () -> Unit,
    private val onTasksClick: () -> Unit,
    private val onSpinClick: () -> Unit,
    private val onTicketsClick: () -> Unit,
    private val onLeaderboardClick: () -> Unit,
    private val onRafflesClick: () -> Unit,
    private val onLottoClick: () -> Unit,
    private val expandedIndices: MutableState<Set<Int>>
) {

    /**
     * Declared as `operator fun invoke` so a caller can run an instance like a composable
     * function, as `content()`. The outer Box clips to the rounded top corners before drawing the
     * gradient, so the gradient never paints outside those corners. The inner Column attaches
     * `nestedScroll` before `verticalScroll`, so scroll deltas reach the supplied connection as
     * well as `scrollState`.
     */
    @Composable
    operator fun invoke() {
        // Page background with gradient
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(brush = Brush.verticalGradient(sections)),
            contentAlignment = Alignment.TopStart
        ) {
            // Scrollable content
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Close icon at top left
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Padding comes before size, so the 32dp circle sits 16dp in from the top and
                    // left edges. 16 + 32 + 16 equals the 64dp height of the row above. Clip comes
                    // before background and clickable, so both the fill and the touch ripple stay
                    // inside the circle.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(16.dp)
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(colorResource(id = R.color.tr_bg_6))
                            .clickable { onCloseClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The 22dp icon is centred in the 32dp circle, which leaves 5dp on each
                        // side. The content description gives screen readers a label for a button
                        // that has no text.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = stringResource(id = R.string.text_close),
                            modifier = Modifier.size(22.dp),
                            tint = colorResource(id = R.color.primary)
                        )
                    }
                }

                // The 40dp bottom padding leaves room under the last section, so it can scroll
                // fully clear of the panel's lower edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 32.dp, end = 32.dp, bottom = 40.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title spans the full width so that TextAlign.Center centres it across
                    // the whole padded column, not just across the text's own width.
                    Text(
                        text = stringResource(id = R.string.text_how_to_win_cash),
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(id = R.color.primary),
                        textAlign = TextAlign.Center,
                        style = getTextHeadline1()
                    )

                    // Separates the headline from the first section.
                    Spacer(modifier = Modifier.height(24.dp))

                    // Rebuilt on every recomposition, because stringResource can only be called
                    // from composable code. This also means every RemoteConfig value is read again
                    // each time. The order in which sections are added sets the indices stored in
                    // `expandedIndices`, so inserting or reordering sections changes which ones
                    // appear open.
                    val items = buildList {
                        // The single play item has a fixed unlock level of 0 and no RemoteConfig
                        // key, unlike every other item.
                        add(
                            ExpandableSectionData(
                                iconRes = R.drawable.play_icon,
                                title = stringResource(id = R.string.text_by_playing_a_game),
                                items = listOf(
                                    SectionItemData(
                                        leftIconRes = R.drawable.play_icon,
                                        rightIconRes = R.drawable.money_icon,
                                        iconRes = R.drawable.img_chest_closed,
                                        text = stringResource(id = R.string.text_collect_chests_in_the_game),
                                        buttonText = stringResource(id = R.string.text_play),
                                        onClick = onPlayClick,
                                        unlockLevel = 0
                                    )
                                )
                            )
                        )

                        // A leftIconRes of 0 is Android's null resource id, so this item, alone
                        // among them, carries no left icon. Its unlock level comes from
                        // "app_onboarding_tasks" and is 0 when that key yields nothing.
                        add(
                            ExpandableSectionData(
                                iconRes = R.drawable.img_pencil,
                                title = stringResource(id = R.string.text_by_completing_tasks),
                                items = listOf(
                                    SectionItemData(
                                        leftIconRes = 0,
                                        rightIconRes = R.drawable.money_icon,
                                        iconRes = R.drawable.img_tasks_big,
                                        text = stringResource(id = R.string.text_complete_tasks_to_earn_rewards),
                                        buttonText = stringResource(id = R.string.text_open),
                                        onClick = onTasksClick,
                                        unlockLevel = RemoteConfig.getIntValue("app_onboarding_tasks", 0)
                                    )
                                )
                            )
                        )

                        // The wheel item reuses the section icon as its left icon. Its unlock
                        // level falls back to 0 when "app_onboarding_wheel_of_fortune" yields
                        // nothing.
                        add(
                            ExpandableSectionData(
                                iconRes = R.drawable.wof_icon,
                                title = stringResource(id = R.string.text_by_collecting_spins),
                                items = listOf(
                                    SectionItemData(
                                        leftIconRes = R.drawable.wof_icon,
                                        rightIconRes = R.drawable.money_icon,
                                        iconRes = R.drawable.img_wof,
                                        text = stringResource(id = R.string.text_spin_the_wheel_to_win_rewards),
                                        buttonText = stringResource(id = R.string.text_spin),
                                        onClick = onSpinClick,
                                        unlockLevel = RemoteConfig.getIntValue("app_onboarding_wheel_of_fortune", 0)
                                    )
                                )
                            )
                        )

                        // Two items share this section, with defaults of 1 for the draw and 4 for
                        // the leaderboard. Each key is read on its own, so remote values can
                        // change or even reverse the order in which the two unlock.
                        add(
                            ExpandableSectionData(
                                iconRes = R.drawable.ic_ticket_double,
                                title = stringResource(id = R.string.text_by_collecting_tickets),
                                items = listOf(
                                    SectionItemData(
                                        leftIconRes = R.drawable.ic_ticket_double,
                                        rightIconRes = R.drawable.money_icon,
                                        iconRes = R.drawable.img_lucky_draw,
                                        text = stringResource(id = R.string.text_use_tickets_to_hit_jackpot),
                                        buttonText = stringResource(id = R.string.text_enter),
                                        onClick = onTicketsClick,
                                        unlockLevel = RemoteConfig.getIntValue("app_onboarding_draw", 1)
                                    ),
                                    SectionItemData(
                                        leftIconRes = R.drawable.ic_ticket_double,
                                        rightIconRes = R.drawable.money_icon,
                                        iconRes = R.drawable.img_leaderboard_big,
                                        text = stringResource(id = R.string.text_qualify_with_tickets_to_win),
                                        buttonText = stringResource(id = R.string.text_enter),
                                        onClick = onLeaderboardClick,
                                        unlockLevel = RemoteConfig.getIntValue("app_onboarding_leaderboard", 4)
                                    )
                                )
                            )
                        )

                        // The raffle and lotto items default to levels 3 and 5. Both read separate
                        // keys, like the ticket section above.
                        add(
                            ExpandableSectionData(
                                iconRes = R.drawable.img_lotto_signpost,
                                title = stringResource(id = R.string.text_by_collecting_lucky_numbers),
                                items = listOf(
                                    SectionItemData(
                                        leftIconRes = R.drawable.img_raffle_number,
                                        rightIconRes = R.drawable.money_icon,
                                        iconRes = R.drawable.img_raffle,
                                        text = stringResource(id = R.string.text_get_raffle_numbers_to_win_cash),
                                        buttonText = stringResource(id = R.string.text_enter),
                                        onClick = onRafflesClick,
                                        unlockLevel = RemoteConfig.getIntValue("app_onboarding_raffles", 3)
                                    ),
                                    SectionItemData(
                                        leftIconRes = R.drawable.img_lotto_signpost,
                                        rightIconRes = R.drawable.money_icon,
                                        iconRes = R.drawable.img_lotto_game,
                                        text = stringResource(id = R.string.text_pick_a_lucky_number_to_win_cash),
                                        buttonText = stringResource(id = R.string.text_enter),
                                        onClick = onLottoClick,
                                        unlockLevel = RemoteConfig.getIntValue("app_onboarding_lotto", 5)
                                    )
                                )
                            )
                        )
                    }

                    // The extra 16dp of horizontal padding stacks on the parent's 32dp, so
                    // sections sit 48dp in from each edge of the panel. spacedBy puts 16dp between
                    // sections, with none before the first or after the last.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each section's list index is its identity in `expandedIndices`, and
                        // several sections may be open at once. The toggle replaces the set with a
                        // new one rather than changing it in place, so the state write triggers
                        // recomposition. For example, with {0, 2} open, tapping section 2 gives
                        // {0} and tapping section 1 gives {0, 1, 2}.
                        items.forEachIndexed { index, data ->
                            ExpandableSection(
                                data = data,
                                expanded = expandedIndices.value.contains(index),
                                onToggle = {
                                    // Toggle the expanded state of this section
                                    val current = expandedIndices.value
                                    expandedIndices.value =
                                        if (current.contains(index)) current - index else current + index
                                }
                            )
                        }
                    }
                }
            }
        }
    }

}
