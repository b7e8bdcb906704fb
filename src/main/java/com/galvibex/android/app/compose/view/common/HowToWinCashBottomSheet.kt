/*
 * Builds a bottom sheet that lists ways to win cash in two collapsible sections, each item gated
 * by a level read from preferences. HowToWinCashBottomSheet builds the item lists and wires the
 * nullable callbacks into them. It also owns the set of expanded section indices and hands each
 * section its expanded flag and a toggle lambda. ExpandableSection draws an
 * ExpandableSectionHeader and, only while expanded, one SectionItem per item. SectionItem compares
 * the stored "finished_mission_order" value with the item's unlock level to pick a disabled "Level
 * N" button or an active one that runs the item's callback.
 */
package com.galvibex.android.app.compose.view.common

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.textBodyRegular
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.compose.style.getTextHeadline4
import com.galvibex.android.app.compose.util.rememberBottomSheetNestedScroll
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.view.button.ButtonView

/**
 * Stateless header row: the expanded flag only decides the arrow's rotation, so the caller must
 * flip its own state inside onToggle or the arrow never moves.
 */
@Composable
fun ExpandableSectionHeader(
    @DrawableRes iconRes: Int,
    title: String,
    expanded: Boolean,
    onToggle: () -> Unit
) {
    // Animates toward the new target whenever expanded changes, so opening turns the arrow from 0
    // to 180 degrees over 300 ms with a fast-out-slow-in curve, pointing it up, and closing turns
    // it back.
    val rotationAngle by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(300, easing = FastOutSlowInEasing)
    )

    // The whole row is the tap target; indication = null removes the ripple, and the interaction
    // source is remembered so the same instance survives recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.main_bg_3), RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onToggle() }
            )
            .padding(vertical = 8.dp, horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        // weight(1f) lets the title take all width left after the 32 dp icon and the 24 dp arrow,
        // which keeps the arrow pinned to the row's end.
        Text(
            text = title,
            color = colorResource(R.color.dark_gunmetal),
            style = getTextHeadline4(),
            modifier = Modifier.weight(1f)
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down_small),
            contentDescription = null,
            tint = colorResource(R.color.dark_gunmetal),
            modifier = Modifier
                .size(24.dp)
                .rotate(rotationAngle)
        )

    }
}

/**
 * Holds no state of its own: expanded and onToggle come from the caller, which keeps the open
 * sections in one place.
 */
@Composable
fun ExpandableSection(
    data: ExpandableSectionData,
    expanded: Boolean,
    onToggle: () -> Unit
) {
    // animateContentSize uses the same 300 ms tween as the header arrow, so the height change and
    // the arrow rotation run together when items appear or disappear.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween(300, easing = FastOutSlowInEasing)),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableSectionHeader(
            iconRes = data.iconRes,
            title = data.title,
            expanded = expanded,
            onToggle = onToggle
        )

        // While collapsed, the items are not composed at all, so SectionItem and its preference
        // read run only for open sections.
        if (expanded) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Items are drawn in list order; an empty list still leaves the padded inner
                // column.
                data.items.forEach { item ->
                    SectionItem(item)
                }
            }
        }
    }
}

/**
 * Every callback is nullable and is only called through ?.invoke, so passing null turns that tap
 * into a no-op instead of a crash.
 */
@Composable
fun HowToWinCashBottomSheet(
    onCloseClick: (() -> Unit)?,
    onPlayClick: (() -> Unit)?,
    onSpinClick: (() -> Unit)?,
    onTicketsClick: (() -> Unit)?,
    onLeaderboardClick: (() -> Unit)?,
    onCashPotClick: (() -> Unit)?,
    onShopClick: (() -> Unit)?,
    onTasksClick: (() -> Unit)?
) {
    val statusBarColors = listOf(
        colorResource(R.color.nav_bg_top_bar),
        colorResource(R.color.nav_bg_center_color),
        colorResource(R.color.nav_bg_tab_bar)
    )
    // The first section starts expanded
    val expandedStates = remember { mutableStateOf(setOf(0)) }
    // The content column's verticalScroll and the nested-scroll helper below both receive this
    // single instance, so they act on the same scroll position.
    val scrollState: ScrollState = rememberScrollState()
    // Built from the same scroll state and attached to the content column just before
    // verticalScroll, so it sits outside the scrollable node in the modifier chain.
    val nestedScrollConnection = rememberBottomSheetNestedScroll(scrollState)

    // Takes 95% of the available height. The surface colour is transparent, so the gradient drawn
    // by the inner column is what shows.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.95f),
        color = Color.Transparent,
        elevation = 8.dp
    ) {
        // With no start or end offsets, the linear gradient runs diagonally from the top-left
        // corner to the bottom-right one.
        val statusBarBrush = Brush.linearGradient(colors = statusBarColors)

        // Section data and items
        val quickWinItems = listOf(
            SectionItemData(
                leftIconRes = 0,
                rightIconRes = R.drawable.coin_v,
                iconRes = R.drawable.slot_machine_icon,
                text = stringResource(R.string.play_the_slot_machine),
                unlockLevel = 1,
                buttonText = stringResource(R.string.game_and_ticket_text),
                onClick = { onPlayClick?.invoke() }
            ),
            SectionItemData(
                leftIconRes = 0,
                rightIconRes = R.drawable.tickets_icon,
                iconRes = R.drawable.img_solara_main_image,
                text = stringResource(R.string.begin_solara_quest),
                unlockLevel = 2,
                buttonText = stringResource(R.string.tasks_text),
                onClick = { onTasksClick?.invoke() }
            ),
            SectionItemData(
                leftIconRes = 0,
                rightIconRes = R.drawable.img_cash_png,
                iconRes = R.drawable.icon_chest,
                text = stringResource(R.string.play_issa_game_and_collect_cash_pots),
                unlockLevel = 3,
                buttonText = stringResource(R.string.game_and_ticket_text),
                onClick = { onPlayClick?.invoke() }
            )
        )
        // These unlock levels continue the 1–3 of the first section with 4–7. leftIconRes = 0
        // tells SectionItem to skip the left icon and its arrow. The lists and their lambdas are
        // rebuilt on every recomposition of this block.
        val progressiveRewardsItems = listOf(
            SectionItemData(
                leftIconRes = 0,
                rightIconRes = R.drawable.machine,
                iconRes = R.drawable.machine,
                text = stringResource(R.string.and_so_much_more),
                unlockLevel = 4,
                buttonText = stringResource(R.string.game_and_ticket_text),
                onClick = { onPlayClick?.invoke() }
            ),
            SectionItemData(
                leftIconRes = 0,
                rightIconRes = R.drawable.solara_pet_shop,
                iconRes = R.drawable.calendar_icon,
                text = stringResource(R.string.the_bunny_daily_calender_rewards_you_every_day_for_15_days),
                unlockLevel = 5,
                buttonText = stringResource(R.string.tasks_text),
                onClick = { onTasksClick?.invoke() }
            ),
            SectionItemData(
                leftIconRes = 0,
                rightIconRes = R.drawable.d_g_pic,
                iconRes = R.drawable.diamond_icon,
                text = stringResource(R.string.direct_gamee_feed_through_diamond_gold),
                unlockLevel = 6,
                buttonText = stringResource(R.string.game_and_ticket_text),
                onClick = { onPlayClick?.invoke() }
            ),
            SectionItemData(
                leftIconRes = 0,
                rightIconRes = R.drawable.celeste_icon,
                iconRes = R.drawable.forge_btn,
                text = stringResource(R.string.forge_rare_solara_components_in_the_last_era),
                unlockLevel = 7,
                buttonText = stringResource(R.string.tasks_text),
                onClick = { onTasksClick?.invoke() }
            )
        )

        // A section's position in this list is the key stored in expandedStates, so the initial
        // setOf(0) opens "Quick Ways to Win". Reordering the list changes which section starts
        // open.
        val sectionsList = listOf(
            ExpandableSectionData(R.drawable.green_card_icon, "Quick Ways to Win", quickWinItems),
            ExpandableSectionData(R.drawable.puzzle, "Progressive Rewards", progressiveRewardsItems)
        )

        // Carries the diagonal gradient behind both the header and the scrolling content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(statusBarBrush)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Inside the wrap-content Box, this row's height comes from its text and the 32 dp
                // close icon plus 12 dp vertical padding.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) lets the two text lines fill the row and pushes the close icon to
                    // the end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = stringResource(R.string.how_to_win_cash),
                            color = colorResource(R.color.text_on_surface),
                            style = getTextHeadline3()
                        )
                        Text(
                            text = stringResource(R.string.dont_miss_out_on_way_to_win_cash),
                            color = Color.White,
                            style = textBodyRegular()
                        )
                    }
                    // The close icon is only clickable, with the default indication; a null
                    // onCloseClick makes the tap do nothing.
                    Image(
                        painter = painterResource(id = R.drawable.cross_icon),
                        contentDescription = "Close",
                        modifier = Modifier
                            .size(32.dp)
                            .clickable { onCloseClick?.invoke() },
                        contentScale = androidx.compose.ui.layout.ContentScale.Fit
                    )
                }
            }
            // nestedScroll comes before verticalScroll, so the connection is the parent of the
            // scrollable node and sees its scroll events. Padding and background come after it, so
            // they scroll with the content. The gradient's endY is a fixed 6000 px: a column 2000
            // px tall only reaches a third of the way from light_teal to white_1.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(nestedScrollConnection)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                colorResource(R.color.light_teal),
                                colorResource(R.color.white_1)
                            ),
                            startY = 0f,
                            endY = 6000f
                        ),
                        shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                    )
            ) {
                // Leaves a 20 dp gap between the header and the first section card.
                Spacer(modifier = Modifier.height(20.dp))
                // The index from forEachIndexed is what the expanded set stores, tying each card
                // to its entry in sectionsList.
                sectionsList.forEachIndexed { index, section ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 2.dp, vertical = 4.dp)
                            .background(
                                color = colorResource(R.color.bg_announcements_new),
                                shape = RoundedCornerShape(8.dp)
                            )
                    ) {
                        // The toggle replaces the set instead of changing it in place, and
                        // assigning a new value to the state is what triggers recomposition. More
                        // than one section can be open at once. Starting from {0}, tapping section
                        // 1 gives {0, 1}, and then tapping section 0 gives {1}.
                        ExpandableSection(
                            data = section,
                            expanded = expandedStates.value.contains(index),
                            onToggle = {
                                val newSet = if (expandedStates.value.contains(index)) {
                                    expandedStates.value - index
                                } else {
                                    expandedStates.value + index
                                }
                                expandedStates.value = newSet
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one item as a row of icons, a centred description and a button chosen by comparing the
 * stored level with data.unlockLevel.
 */
@Composable
fun SectionItem(
    data: SectionItemData
) {

    // The value is read on each composition, not observed as Compose state, so a later change in
    // preferences only shows after something else recomposes this item. The default of 0 leaves
    // every listed item locked, because the lowest unlock level is 1.
    val userLevel = PrefsUtils.getIntWithDefault("finished_mission_order", 0)
    val leftIcon = data.leftIconRes
    val rightIcon = data.rightIconRes
    val text = data.text
    // The check is strictly less-than. With a stored value of 3, items with levels 1 to 3 unlock
    // and level 4 stays locked, because 3 < 4.
    val isLocked = userLevel < data.unlockLevel
    val buttonText = data.buttonText
    val onClick = data.onClick
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top row with icons
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A left icon of 0 means there is none
            if (leftIcon != 0) {
                // Drawn only when a left icon exists: the icon, then an arrow pointing toward the
                // centre image.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = leftIcon),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                    Image(
                        painter = painterResource(id = R.drawable.arrow_right_icon),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                }
            }

            // Center icon
            Box(
                modifier = Modifier
                    .size(80.dp),
                contentAlignment = Alignment.Center
            ) {
                // The centre image fills its 80 dp box, so the box's centre alignment has no
                // visible effect.
                Image(
                    painter = painterResource(id = data.iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.dp)
                )
            }

            // Unlike the left side, this group is always drawn: an arrow and then rightIconRes,
            // with no zero check. Every item therefore needs a real drawable here.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.arrow_right_icon),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                // Right icon
                Image(
                    painter = painterResource(id = rightIcon),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            }

        }

        // Text description
        Text(
            text = text,
            style = getTextHeadline4(),
            color = colorResource(R.color.primary),
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()

        )

        // Button
        if (isLocked) {
            // For a locked item, the label shows the required level and is not the item's
            // buttonText. The item's callback is not used: onClick is an empty lambda, and the
            // button is passed the DISABLED state.
            Button(
                text = "Level ${data.unlockLevel}",
                onClick = {},
                type = ButtonView.Type.WHITE,
                startIconRes = R.drawable.img_lock_gray,
                modifier = Modifier
                    .widthIn(max = 160.dp)
                    .padding(bottom = 8.dp),
                size = ButtonView.Size.MEDIUM,
                state = ButtonView.State.DISABLED
            )
        } else {
            // For an unlocked item, the button shows the item's own label and runs its onClick,
            // which in turn calls the nullable callback captured in the sheet.
            Button(
                text = buttonText,
                onClick = onClick,
                type = ButtonView.Type.GREEN,
                modifier = Modifier
                    .widthIn(max = 160.dp)
                    .padding(bottom = 8.dp),
                size = ButtonView.Size.MEDIUM,
            )
        }
    }
}
