/*
 * Lays out the lucky game screen as one left-aligned column: free spins for the token when one is
 * given, then either the prize pool when the game has a limited token count, or else the daily
 * streak or a blank gap chosen by a stored preference.
 */
package com.galvibex.android.app.compose.view.lucky_game

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.utility.PrefsUtils

@Composable
fun LuckyGameContent(
    game: LuckyGame,
    token: VirtualToken?,
    streak: Int,
    maxStreak: Int,
    activity: HomeActivity?
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // A null token skips the free spins row entirely, but the 12dp spacer below is still
        // added.
        token?.let { t ->
            LuckyGameFreeSpins(t, Modifier.align(Alignment.CenterHorizontally), activity)
        }
        Spacer(Modifier.height(12.dp))
        // Only a null remainingLimitedVirtualToken leads to the streak branch; any non-null value
        // shows the prize pool instead.
        if (game.remainingLimitedVirtualToken == null) {
            if (PrefsUtils.shouldShowDailyCheckinOnboarding) {
                LuckyGameDailyStreak(streak, maxStreak, activity)
                Spacer(Modifier.height(32.dp))
            } else {
                Spacer(Modifier.height(98.dp))
            }
        } else {
            LuckyGamePrizePool(game)
        }
    }
}
