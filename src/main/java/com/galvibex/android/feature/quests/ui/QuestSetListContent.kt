/*
 * Renders a scrollable column of quest set cards below a balance bar whose back button is set up
 * as a close button. QuestSetListContent pairs each set with its position in the input list, moves
 * fully completed sets to the end, and reports clicks with that input position. QuestSetCard
 * splits a set's quests into main and extra groups, derives completion flags from them, and shows
 * at most one progress counter, which QuestCounter draws.
 */
package com.galvibex.android.feature.quests.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.galvibex.android.core.model.quests.QuestSet
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.BarBackBtn
import com.galvibex.android.core.ui.compose.CardContainer
import com.galvibex.android.core.ui.compose.QuestBgListGradientColors
import com.galvibex.android.core.ui.compose.Tooltip
import com.galvibex.android.core.ui.compose.TooltipArrowPosition
import com.galvibex.android.core.ui.compose.UserBalanceBarState
import com.galvibex.android.core.ui.compose.bounceClick
import com.galvibex.android.core.ui.compose.UserBalanceBarContent
import com.galvibex.android.core.ui.theme.textBody4
import com.galvibex.android.core.ui.theme.textHeadline2
import com.galvibex.android.core.ui.theme.textTitle2
import com.galvibex.android.core.utils.DateUtils

@Composable
fun QuestSetListContent(
    questSets: List<QuestSet>,
    onSetClick: (Int) -> Unit,
    onBackClick: () -> Unit,
) {
    // A new bar state is built on every run of this composable, and its back button is wired to
    // onBackClick with the close variant.
    val userBarState = UserBalanceBarState().also {
        it.backButton = BarBackBtn(isClose = true, onClick = onBackClick)
    }

    // The whole column scrolls vertically, so the bar scrolls away together with the cards.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 16.dp),
    ) {
        UserBalanceBarContent(userBarState)
        Spacer(Modifier.height(16.dp))
        // Fully completed sets go to the end; the original index is kept for click callbacks.
        val sortedList = remember(questSets) {
            // The sort key is 1 only for a non-empty set whose quests are all completed, so sets
            // with no quests stay among the unfinished ones. Kotlin's sortedBy is stable, so sets
            // keep their input order within each group. The result is cached until questSets
            // changes.
            questSets.mapIndexed { index, set ->
                index to set
            }.sortedBy { (_, set) ->
                if (set.quests.isNotEmpty() && set.quests.all { it.isCompleted }) 1 else 0
            }
        }

        // For example, with input [A(done), B, C] the pairs sort to (1,B), (2,C), (0,A). Tapping
        // the first card then calls onSetClick(1), not 0.
        sortedList.forEachIndexed { listIndex, (originalIndex, set) ->
            val clickHandler = remember(onSetClick, originalIndex) {
                { onSetClick(originalIndex) }
            }

            QuestSetCard(
                set = set,
                onClick = clickHandler,
            )

            // The 8dp spacer goes only between cards. The last card is followed by the 16dp spacer
            // below instead.
            if (listIndex < sortedList.lastIndex) {
                Spacer(Modifier.height(8.dp))
            }
        }

        Spacer(Modifier.height(16.dp))
    }
}

@Composable
private fun QuestSetCard(
    set: QuestSet,
    onClick: () -> Unit,
) {
    // Each derived value is cached per set and recomputed only when a different (non-equal) set
    // arrives.
    val nonExtra = remember(set) { set.quests.filter { !it.isExtra } }
    val extra = remember(set) { set.quests.filter { it.isExtra } }
    val completedNonExtraCount = remember(set) { nonExtra.count { it.isCompleted } }
    val completedExtraCount = remember(set) { extra.count { it.isCompleted } }
    val mainCompleted = remember(set) {
        // A set with no main quests counts as main-completed, so the extra-quest counter can
        // appear right away.
        nonExtra.isEmpty() || completedNonExtraCount == nonExtra.size
    }
    // This is true for an empty quest list, because all() returns true when there are no elements.
    val allCompleted = remember(set) { set.quests.all { it.isCompleted } }
    val singleQuest = set.quests.size == 1
    val timerMillis = DateUtils.millisUntil(set.endTimestamp)
    // The main counter shows only while main quests remain and there are at least two of them. For
    // example, 3 main quests with 1 done display "1/3", while a single main quest shows no
    // counter.
    val showMainCounter = !mainCompleted && nonExtra.size > 1
    // The extra counter takes over once the main quests are done, and only while at least one of
    // two or more extras is still open. For example, 2 extras with 1 done display "1/2".
    val showExtraCounter = mainCompleted && !allCompleted && extra.size > 1
    val showMainProgress = !mainCompleted && nonExtra.size > 1
    CardContainer(
        colors = QuestBgListGradientColors,
        modifier = Modifier
            .fillMaxWidth()
            .bounceClick(onClick)
            .padding(horizontal = 24.dp),
        elevation = 0.dp,
    ) {
        ConstraintLayout {
            // Destructuring creates six constraint references in one call. Each child below binds
            // to one of them.
            val (title, descr, bonusIcon, downArrow, progress, questCounter) = createRefs()

            Text(
                text = set.name,
                style = textTitle2,
                color = colorResource(R.color.body_text_1),
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 12.dp)

                    // fillToConstraints stretches the title across the whole width between the
                    // parent edges, so the centered text can wrap.
                    width = Dimension.fillToConstraints
                },
                textAlign = TextAlign.Center,
            )

            Image(
                painter = painterResource(R.drawable.ic_arrow_down),
                modifier = Modifier.constrainAs(downArrow) {
                    top.linkTo(title.bottom, margin = 12.dp)
                    end.linkTo(parent.end, margin = 20.dp)
                },
                contentScale = ContentScale.None,
                contentDescription = null,
            )

            Image(
                painter = painterResource(R.drawable.ic_player_reward),
                modifier = Modifier.constrainAs(bonusIcon) {
                    top.linkTo(title.bottom, margin = 12.dp)
                    start.linkTo(parent.start, margin = 16.dp)

                    width = Dimension.value(48.dp)
                    height = Dimension.value(24.dp)
                },
                contentScale = ContentScale.None,
                contentDescription = null,
            )

            Text(
                text = set.description.orEmpty(),
                style = textBody4,
                color = colorResource(R.color.gray_mid_text),
                modifier = Modifier.constrainAs(descr) {
                    // The description is pinned 20dp inside both parent edges and filled to that
                    // width, so the text is centered within the inset.
                    linkTo(
                        start = parent.start,
                        end = parent.end,
                        startMargin = 20.dp,
                        endMargin = 20.dp,
                    )
                    top.linkTo(title.bottom, margin = 34.dp)
                    width = Dimension.fillToConstraints
                },
                minLines = 2,
                textAlign = TextAlign.Center,
            )

            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(questCounter) {
                        // The counter box is the only child linked to the parent bottom, so it
                        // sets the card's lower edge 18dp below the description.
                        top.linkTo(descr.bottom, margin = 18.dp)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                // The two conditions exclude each other, because one needs mainCompleted false and
                // the other needs it true. When neither holds, the box stays empty.
                when {
                    showMainCounter ->
                        QuestCounter(completedNonExtraCount, nonExtra.size)

                    showExtraCounter ->
                        QuestCounter(completedExtraCount, extra.size)
                }

            }
        }
    }
}

@Composable
private fun BonusBadge() {
    Tooltip(stringResource(R.string.text_bonus2), TooltipArrowPosition.RIGHT)
}

@Composable
private fun QuestCounter(
    currentProgress: Int,
    total: Int,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = currentProgress.toString(),
            style = textHeadline2,
            color = colorResource(R.color.body_text_1),
        )

        // The total is drawn as a separate text in a different color, with its leading slash, for
        // example "/3".
        Text(
            text = "/$total",
            style = textHeadline2,
            color = colorResource(R.color.quest_text_counter),
        )
    }
}
