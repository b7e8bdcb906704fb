/*
 * Draws a row holding a token icon, the free-spin count and a plus icon. Tapping the row opens the
 * streak bottom sheet through the given activity. The composables take everything from their
 * caller and keep no state of their own.
 */
package com.galvibex.android.app.compose.view.lucky_game

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

import com.galvibex.android.app.R
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment

/**
 * The free spins the user has for the game: their icon and count; the plus opens the daily
 * check-in, which gives more.
 */
@Composable
fun LuckyGameFreeSpins(token: VirtualToken, modifier: Modifier, activity: HomeActivity?) {
    // The click is disabled when activity is null, so the sheet is only opened when a HomeActivity
    // is passed.
    Row(
        modifier = modifier.clickable(enabled = activity != null) { StreakBottomSheetFragment.show(activity) },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(model = token.icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Text(text = stringResource(R.string.postgame_free_spins, token.getValueNoPrefix()), color = Color.White)
        drawPlusIcon()
    }
}

/**
 * Drawn at 20dp, the same size as the token icon, so both sit level in the row.
 */
@Composable
fun drawPlusIcon() {
    Image(
        modifier = Modifier.size(20.dp),
        painter = painterResource(R.drawable.ic_plus_bold),
        contentDescription = null
    )
}
