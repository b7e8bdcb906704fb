package com.galvibex.android.app.adapter.view_type.shop

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.galvibex.android.core.utils.DateUtils
import kotlinx.coroutines.delay

/**
 * The time left until [timestamp] (epoch milliseconds) on a shop cell's discount badge, counted
 * down once a second; nothing once the discount has ended.
 */
@Composable
fun DiscountCountdownTimer(timestamp: Long) {
    var timeLeft by remember(timestamp) { mutableLongStateOf(timestamp - System.currentTimeMillis()) }
    LaunchedEffect(timestamp) {
        while (timeLeft > 0) {
            delay(1000)
            timeLeft = timestamp - System.currentTimeMillis()
        }
    }
    if (timeLeft > 0) {
        Text(text = DateUtils.formatDuration(timeLeft), color = Color.White)
    }
}
