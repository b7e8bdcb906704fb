package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.model.assetLeaderboard.AssetLeaderboard

/**
 * The asset leaderboard sheet's pack panel (BottomSheetActionHandler's loaded state): the
 * leaderboard, the entry fee it takes, and Play, which sends the user to a game.
 */
@Composable
fun TicketPackInfo(assetLeaderboard: AssetLeaderboard, onPlayClicked: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = assetLeaderboard.name)
        Text(text = assetLeaderboard.entryFeeVirtualToken.completeValueWithCurrency)
        Button(onClick = onPlayClicked, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.text_play))
        }
    }
}
