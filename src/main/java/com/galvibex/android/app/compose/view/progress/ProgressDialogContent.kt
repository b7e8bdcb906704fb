/*
 * Lays out the progress dialog body in a full-size box: a quest progress bar, an optional streak
 * panel, a horizontally scrolling row of feature cards and a bottom button. All state comes from
 * the caller; the only state held here is the card row's scroll position. User actions leave only
 * through the nullable callback, so with a null callback taps do nothing. Whether there are
 * unlocked features or an active streak decides the layout, and the retry flag decides the
 * button's label.
 */
package com.galvibex.android.app.compose.view.progress

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.textCaption2
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.compose.view.common.FeatureCard
import com.galvibex.android.app.compose.view.game.QuestProgressBarNotStandalone
import com.galvibex.android.app.compose.view.streak.StreakPanelWithChests
import com.galvibex.android.app.model.Streak
import com.galvibex.android.app.ui.common.button.clickEffect
import com.galvibex.android.app.view.button.ButtonView

/**
 * The dialog's content inside its AnimatedVisibility block, called by ProgressDialog with its own
 * state (the features, the streak, the retry label, the quest bar's reward, the streak panel's
 * flags).
 */
@Composable
fun ProgressDialogContent(
    unlockedFeatures: List<UnlockedFeature>,
    streak: Streak?,
    streakProgress: Int,
    questProgress: Int,
    streakBarTargetId: String?,
    retry: Boolean,
    bubbleOffset: Int,
    callback: ProgressDialogCallback?,
    showChests: Boolean,
    animateStreak: Boolean,
) {
    // Each child aligns itself inside this box. The button column is placed after the when block,
    // so it is drawn on top of whichever branch is shown.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        when {
            // This branch is taken only when there are no features and the streak is either null
            // or inactive. In that case the quest bar alone is centred. Any active streak, even
            // with an empty feature list, takes the else branch instead.
            unlockedFeatures.isEmpty() && (streak == null || !streak.isActive()) -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(
                            start = 60.dp,
                            end = 60.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // These are the same arguments the bottom-anchored bar uses in the else
                    // branch, so the bar differs between branches only in where it sits.
                    QuestProgressBarNotStandalone(300L, bubbleOffset, 0L)
                }
            }
            else -> {
                // The streak panel and the card row are stacked 52dp apart. Since
                // horizontalAlignment is Start, the streak column sits at the left unless its
                // content fills the width.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center)
                        .padding(
                            top = 40.dp
                        ),
                    verticalArrangement = Arrangement.spacedBy(52.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The streak check repeats the condition from the when branch, so the panel
                    // and its hint appear only for a non-null, active streak.
                    if (streak != null && streak.isActive()) {
                        // Tapping anywhere on the panel or its hint row calls toTheQuests. With no
                        // callback, the tap is ignored.
                        Column(
                            modifier = Modifier
                                .clickEffect { callback?.toTheQuests() },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The current and max streak come straight from the model. The chest
                            // and animation flags come from the caller, and the other arguments
                            // are fixed here.
                            StreakPanelWithChests(
                                streak.currentStreak,
                                streak.maxStreak,
                                false,
                                showChests,
                                1000L,
                                animateStreak
                            )
                            Row(
                                modifier = Modifier
                                    .padding(top = 16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                // The caption is always white, while the info icon beside it is
                                // tinted separately.
                                Text(
                                    text = stringResource(id = R.string.text_keep_your_streak_to_boost_rewards),
                                    style = textCaption2,
                                    color = colorResource(id = R.color.white)
                                )
                                // The icon has a null contentDescription, so it is not announced
                                // on its own by accessibility services.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_info),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    colorFilter = ColorFilter.tint(colorResource(id = R.color.body_text_4))
                                )
                            }
                        }
                    }

                    // The centred spacedBy arrangement centres the cards when they fit the width.
                    // When they are wider, horizontalScroll lets the user drag the row, and
                    // rememberScrollState keeps the offset across recompositions.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 24.dp
                            )
                            .horizontalScroll(
                                rememberScrollState()
                            ),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(
                            space = 4.dp,
                            alignment = Alignment.CenterHorizontally
                        ),
                    ) {
                        // Sorting by descending justUnlocked puts true before false. sortedWith is
                        // stable, so each group keeps its input order. Only the first card gets
                        // 32dp start padding and only the last gets 32dp end padding. Sorting does
                        // not change the count, so comparing against unlockedFeatures.size matches
                        // the last sorted index. With one feature, both paddings apply to the same
                        // card.
                        unlockedFeatures
                            .sortedWith(compareByDescending { it.justUnlocked })
                            .forEachIndexed { index, feature ->
                                Box(
                                    modifier = Modifier
                                        .padding(
                                            start = if (index == 0) 32.dp else 0.dp,
                                            end = if (index == unlockedFeatures.size - 1) 32.dp else 0.dp
                                        )
                                ) {
                                    // The Long passed here is 4000 when the streak is active (2000
                                    // + 2000) and 2000 otherwise.
                                    FeatureCard(
                                        feature,
                                        2000L + (if (streak != null && streak.isActive()) 2000L else 0L)
                                    )
                                }
                            }
                    }
                }

                // The bar is anchored to the bottom and lifted 100dp, the same bottom edge the
                // button column uses.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(
                            start = 60.dp,
                            end = 60.dp,
                            bottom = 100.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This is the bar for the feature/streak layout. It is anchored to the bottom,
                    // unlike the centred one in the empty case.
                    QuestProgressBarNotStandalone(300L, bubbleOffset, 0L)
                }
            }
        }

        // The button column is shown in both branches and overlays the bottom of the box, with
        // 32dp side and 24dp vertical padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(
                    horizontal = 32.dp,
                    vertical = 24.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Pressing the button calls toHome whether its label reads retry or continue. With a
            // null callback, the press does nothing.
            Button(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(
                    id = if (retry) {
                        // This label is chosen when retry is true.
                        R.string.text_try_again
                    } else {
                        // This label is chosen when retry is false.
                        R.string.text_continue
                    }
                ),
                type = ButtonView.Type.GREEN,
                onClick = { callback?.toHome() }
            )
        }
    }
}
