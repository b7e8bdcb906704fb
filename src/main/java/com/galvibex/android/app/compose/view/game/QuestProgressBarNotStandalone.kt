package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.utility.PrefsUtils
import kotlinx.coroutines.delay

/**
 * The quest bar inside another screen (the post-game progress dialog): it takes its numbers from
 * the stored user state, the experience inside the current level as the level bars read it. The
 * game's reward shows as "+N XP" after rewardDelay ms, and the bar moves from the experience before
 * the reward to the stored experience after delay ms.
 */
@Composable
fun QuestProgressBarNotStandalone(delay: Long, reward: Int?, rewardDelay: Long) {
    val exp = PrefsUtils.getInt("pref_user_exp")
    val level = PrefsUtils.getInt("pref_user_level")
    val levelFloor = Level.getMinExpForLevel(level)
    val levelSpan = Level.getMinExpForLevel(level + 1) - levelFloor
    val gained = reward ?: 0
    var shownExp by remember { mutableIntStateOf((exp - gained - levelFloor).coerceAtLeast(0)) }
    var showReward by remember { mutableStateOf(false) }
    LaunchedEffect(exp, gained) {
        delay(rewardDelay)
        showReward = gained > 0
        delay(delay)
        shownExp = exp - levelFloor
    }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (showReward) {
            Text(
                text = stringResource(R.string.text_feed_experience, gained),
                color = Color.White,
                style = getTextCaption1()
            )
        }
        QuestProgressBar(levelSpan, shownExp.coerceAtMost(levelSpan.coerceAtLeast(0)), null, delay)
    }
}
