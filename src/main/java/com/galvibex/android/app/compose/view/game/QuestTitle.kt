/*
 * Renders a quest heading as a bottom-aligned row of short Text pieces. The wording is chosen by
 * the attached quest's type string, or by the mini-mission's finished flag when no quest is
 * attached. Labels are muted white in the secondary style. An optional red counter and a slash
 * come before the goal, which is plain white in the primary style. The caller supplies the
 * counters, and their default of zero hides them.
 */
package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline2
import com.galvibex.android.app.compose.style.getTextHeadline3
import com.galvibex.android.app.model.QuestGameObject
import com.galvibex.android.app.utility.Utility

/**
 * progress drives the two score branches and the no-quest branch, while total drives only the
 * survive branch. For example, with progress 1200 and a goal score of 5000, the row reads as the
 * get label, formatted 1200, a slash, formatted 5000, then the points label. With progress 0, only
 * the get label, the goal and the points label remain.
 */
@Composable
fun QuestTitle(
    quest: QuestGameObject,
    primaryStyle: TextStyle = getTextHeadline2(),
    secondaryStyle: TextStyle = getTextHeadline3(),
    progress: Int = 0,
    total: Int = 0,
) {
    // Read during composition and used both for string resources and for the quest's own getText
    // in the fallback branch.
    val context = LocalContext.current

    // Bottom alignment lines up the lower edges of the two text styles, which differ in size, and
    // each piece gets a 4dp gap.
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each typed branch force-unwraps goal or mission, so a quest of a matched type without
        // that object throws a NullPointerException while composing.
        if (quest.quest != null) {
            // A type outside the four listed strings, including null, falls to the else branch.
            when (quest.quest!!.type) {
                "game_score_cumulative" -> {
                    // This branch matches the game_score one except for its closing label, which
                    // is the total-points string instead of the points string.
                    Text(
                        text = context.getString(R.string.text_get__mini_mission),
                        color = Color.White.copy(alpha = 0.64f),
                        style = secondaryStyle,
                    )

                    // A counter of zero or below draws neither the red figure nor the slash,
                    // leaving the goal on its own.
                    if (progress > 0) {
                        Text(
                            text = Utility.formatNumber(progress),
                            color = colorResource(R.color.red2),
                            style = primaryStyle,
                        )

                        Text(
                            text = "/",
                            color = Color.White.copy(alpha = 0.64f),
                            style = primaryStyle,
                        )
                    }

                    // The goal comes from the quest's goal score, not from total.
                    Text(
                        text = Utility.formatNumber(quest.quest!!.goal!!.score),
                        color = Color.White,
                        style = primaryStyle,
                    )

                    Text(
                        text = context.getString(R.string.text_points_in_total__mini_mission),
                        color = Color.White.copy(alpha = 0.64f),
                        style = secondaryStyle,
                    )
                }

                "game_score" -> {
                    Text(
                        text = context.getString(R.string.text_get__mini_mission),
                        color = Color.White.copy(alpha = 0.64f),
                        style = secondaryStyle,
                    )

                    if (progress > 0) {
                        Text(
                            text = Utility.formatNumber(progress),
                            color = colorResource(R.color.red2),
                            style = primaryStyle,
                        )

                        Text(
                            text = "/",
                            color = Color.White.copy(alpha = 0.64f),
                            style = primaryStyle,
                        )
                    }

                    // Same goal value as the cumulative branch. Only the trailing label below
                    // differs.
                    Text(
                        text = Utility.formatNumber(quest.quest!!.goal!!.score),
                        color = Color.White,
                        style = primaryStyle,
                    )

                    Text(
                        text = context.getString(R.string.text_points__mini_mission),
                        color = Color.White.copy(alpha = 0.64f),
                        style = secondaryStyle,
                    )
                }

                "game_survive" -> {
                    Text(
                        text = context.getString(R.string.text_survive__mini_mission),
                        color = Color.White.copy(alpha = 0.64f),
                        style = secondaryStyle,
                    )

                    // This branch shows total as its counter, not progress.
                    if (total > 0) {
                        Text(
                            text = Utility.formatNumber(total),
                            color = colorResource(R.color.red2),
                            style = primaryStyle,
                        )

                        Text(
                            text = "/",
                            color = Color.White.copy(alpha = 0.64f),
                            style = primaryStyle,
                        )
                    }

                    // The seconds value is printed with toString rather than formatNumber, so it
                    // gets no number formatting.
                    Text(
                        text = quest.quest!!.goal!!.surviveSeconds.toString(),
                        color = Color.White,
                        style = primaryStyle,
                    )

                    Text(
                        text = context.getString(R.string.text_sexonds__mini_mission),
                        color = Color.White.copy(alpha = 0.64f),
                        style = secondaryStyle,
                    )
                }

                "game_specific" -> {
                    // Shows the mission name alone, with no counter or goal. Both mission and its
                    // name are force-unwrapped.
                    Text(
                        text = quest.quest!!.mission!!.name!!,
                        color = Color.White,
                        style = primaryStyle,
                    )
                }

                else -> {
                    // Uses whatever text the quest builds from the context. A null result becomes
                    // an empty Text, which still occupies a slot in the row.
                    Text(
                        text = quest.quest!!.getText(context) ?: "",
                        color = Color.White,
                        style = primaryStyle,
                    )
                }
            }
        } else {
            // Without a quest, a finished mini-mission shows only the finished label, and progress
            // is ignored.
            if (quest.isFinished) {
                Text(
                    text = context.getString(R.string.text_mission_finished),
                    color = Color.White.copy(alpha = 0.64f),
                    style = secondaryStyle,
                )
            } else {
                Text(
                    text = context.getString(R.string.text_get__mini_mission),
                    color = Color.White.copy(alpha = 0.64f),
                    style = secondaryStyle,
                )

                if (progress > 0) {
                    Text(
                        text = Utility.formatNumber(progress),
                        color = colorResource(R.color.red2),
                        style = primaryStyle,
                    )

                    Text(
                        text = "/",
                        color = Color.White.copy(alpha = 0.64f),
                        style = primaryStyle,
                    )
                }

                // In this branch the goal is the mini-mission's minimum score.
                Text(
                    text = Utility.formatNumber(quest.miniMission.minScore),
                    color = Color.White,
                    style = primaryStyle,
                )

                Text(
                    text = context.getString(R.string.text_points__mini_mission),
                    color = Color.White.copy(alpha = 0.64f),
                    style = secondaryStyle,
                )
            }
        }
    }
}
