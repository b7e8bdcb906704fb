/*
 * Lays out the check-in days as fixed-width tiles that wrap into rows, followed by a learn-more
 * link. A tile counts as claimed when its list index is below currentDay. With currentDay 3,
 * indexes 0, 1 and 2 are claimed and the rest are not; with 0, none are. The link only calls
 * didTapLearnMore.
 */
package com.galvibex.android.app.ui.bottom_sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.core.model.DailyCheckinDay

/**
 * The days of the check-in cycle [cycleId]: each day with its ordinary reward, the first
 * [currentDay] days marked claimed; the link under them opens the rules.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StreakDailyOverviewViewComposable(
    cycleId: Int,
    currentDay: Int,
    dailyRewards: List<DailyCheckinDay>,
    didTapLearnMore: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Claimed state comes from the position in the list, not from day.id, so the list
            // order must match the days' order.
            dailyRewards.forEachIndexed { index, day ->
                val claimed = index < currentDay
                // Claimed tiles have a green background and the others a grey-blue one, both with
                // 12.dp rounded corners.
                Column(
                    modifier = Modifier
                        .width(72.dp)
                        .background(if (claimed) Color(0xFF2E7D32) else Color(0xFF37474F), RoundedCornerShape(12.dp))
                        .padding(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The label uses day.id, so it shows whatever number the backend gave the day.
                    Text(text = stringResource(R.string.postgame_day_n, day.id), color = Color.White)
                    // A day without a virtual token reward shows an empty line.
                    Text(text = day.rewardOrdinary.virtualToken?.getValue() ?: "", color = Color.White)
                    if (claimed) {
                        Text(text = stringResource(R.string.postgame_claimed), color = Color.White)
                    }
                }
            }
        }
        // The underlined text is the only clickable part here.
        Text(
            text = stringResource(R.string.postgame_learn_more),
            color = Color.White,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.padding(top = 12.dp).clickable { didTapLearnMore() }
        )
    }
}
