package com.galvibex.android.core.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.galvibex.android.core.ui.R

/**
 * Gradients of the quests sheet: quest slot cards (default and selected), the quest set cards of
 * the list, and the accent fill of a cumulative quest's progress bar.
 */
val QuestDefaultColors: List<Color>
    @Composable get() = gradientOf(
        R.color.quest_bg_default_gradient_start,
        R.color.quest_bg_default_gradient_end
    )

val QuestSelectedColors: List<Color>
    @Composable get() = gradientOf(
        R.color.quest_bg_selected_gradient_start,
        R.color.quest_bg_selected_gradient_end
    )

val QuestBgListGradientColors: List<Color>
    @Composable get() = gradientOf(
        R.color.quest_bg_list_gradient_start,
        R.color.quest_bg_list_gradient_end
    )

val ProgressBgTrackAccentGradient: Brush
    @Composable get() = Brush.horizontalGradient(
        gradientOf(R.color.progress_bg_track_accent_gradient_start, R.color.progress_bg_track_accent_gradient_end)
    )
