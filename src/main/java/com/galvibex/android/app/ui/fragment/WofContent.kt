package com.galvibex.android.app.ui.fragment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.lucky_game.LuckyGameContent
import com.galvibex.android.app.model.luckyGame.LuckyGame
import com.galvibex.android.app.ui.activity.HomeActivity

/** What the wheel screen shows under the wheel of [game]: its free spins and the daily streak. */
@Composable
fun WofContent(game: LuckyGame, fragment: WofFragment) {
    LuckyGameContent(game, game.freeAssets, fragment.viewModel.streak, fragment.viewModel.checkinDays, fragment.activity as? HomeActivity)
}

/** The wheel screen without any lucky game. */
@Composable
fun WofEmptyContent() {
    Text(
        text = stringResource(R.string.postgame_no_lucky_games),
        color = Color.White,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(24.dp)
    )
}
