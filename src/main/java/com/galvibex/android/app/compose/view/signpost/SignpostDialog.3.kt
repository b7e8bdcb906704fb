package com.galvibex.android.app.compose.view.signpost

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.HomeActivity

/**
 * Composable because stringResource needs the current composition. The when has no else branch, so
 * a new SignPostType won't compile until it gets a title here.
 */
@Composable
fun getTitle(type: HomeActivity.SignPostType, level: Int): String = when (type) {
    HomeActivity.SignPostType.WHEEL_OF_FORTUNE -> stringResource(R.string.text_lucky_games_unlocked)
    // Only this branch and STANDALONE_GAME_OVER format level into the title; every other type
    // ignores it.
    HomeActivity.SignPostType.MISSION -> stringResource(R.string.text_level_x_rewards_awaits, level)
    HomeActivity.SignPostType.LOTTO -> stringResource(R.string.text_lotto_unlocked)
    HomeActivity.SignPostType.PIGGY_BANK -> stringResource(R.string.text_piggy_bank_unlocked)
    HomeActivity.SignPostType.DRAW -> stringResource(R.string.text_lucky_draw_unlocked)
    HomeActivity.SignPostType.DAILY_REWARD -> stringResource(R.string.text_daily_gift_unlocked)
    HomeActivity.SignPostType.RAFFLE -> stringResource(R.string.text_raffles_unlocked)
    HomeActivity.SignPostType.MINING -> stringResource(R.string.text_mining_unlocked)
    HomeActivity.SignPostType.LEADERBOARD -> stringResource(R.string.text_leaderboard_unlocked)
    HomeActivity.SignPostType.CARDS -> stringResource(R.string.text_cards_unlocked)
    HomeActivity.SignPostType.TASKS -> stringResource(R.string.text_tasks_unlocked)
    HomeActivity.SignPostType.MINI_MISSION_NEW_GAME -> {
        stringResource(R.string.text_challenge_a_new_game)
    }

    // Reuses the mission string, so both show identical level text.
    HomeActivity.SignPostType.STANDALONE_GAME_OVER -> stringResource(
        R.string.text_level_x_rewards_awaits,
        level
    )
}
