/*
 * Shows a line with the streak and its pluralised label, and a linear bar filled to the streak's
 * share of the cycle. The whole column is the tap target, and it only reacts when a HomeActivity
 * was passed in.
 */
package com.galvibex.android.app.compose.view.lucky_game

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.ui.bottom_sheet.StreakBottomSheetFragment

/**
 * The daily check-in streak under the wheel: the days in a row out of the cycle's days; a tap
 * opens the check-in sheet.
 */
@Composable
fun LuckyGameDailyStreak(streak: Int, maxStreak: Int, activity: HomeActivity?) {
    // clickable is disabled while activity is null, so a tap never hands null to
    // StreakBottomSheetFragment.show.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable(enabled = activity != null) { StreakBottomSheetFragment.show(activity) }
    ) {
        Text(text = "$streak " + pluralStringResource(R.plurals.text_days_in_a_row, streak), color = Color.White)
        // For example, streak 5 of 7 fills 5/7 ≈ 0.71 of the bar, and streak 9 is capped to 7,
        // giving a full bar. A maxStreak of 0 gives 0 instead of dividing by zero.
        LinearProgressIndicator(
            progress = { if (maxStreak > 0) streak.coerceAtMost(maxStreak) / maxStreak.toFloat() else 0f },
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp)
        )
    }
}
