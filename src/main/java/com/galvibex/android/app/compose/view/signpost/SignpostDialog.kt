package com.galvibex.android.app.compose.view.signpost

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.bytedance.adsdk.ugeno.zz.dg.a_2
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline2

import kotlinx.coroutines.delay

import kotlin.math.max
import kotlin.math.min

// Mission progress bar that animates its fill up to the given progress and
// shows the current and the total count.
@Composable
fun CustomProgressBar(
    modifier: Modifier,
    progress: Int,
    total: Int,
    inclusive: Boolean = true
) {
    val enable = remember { mutableStateOf(true) }
    // When inclusive, the fill starts one unit below progress, so the last step animates in. When
    // not inclusive, it starts at progress, the stop check below is met at once, and the bar does
    // not move.
    val currentProgress = remember { mutableFloatStateOf(progress - if (inclusive) 1.0f else 0.0f) }
    // For example, progress 3 of total 10 gives 30 once the animation ends.
    val percent = currentProgress.floatValue / total * 100
    // Adds 0.03 every 10 ms, so one unit takes 34 steps, about 340 ms plus frame time. Keyed on
    // enable, so when enable turns false the loop ends.
    LaunchedEffect(enable.value) {
        while (enable.value) {
            currentProgress.floatValue += 0.03f
            delay(10)
        }
    }
    // Checked on each recomposition. The value can pass progress slightly (for example 5.02 for
    // 5), which still shows as 5.
    if (currentProgress.floatValue >= progress) {
        enable.value = false
    }
    Box(
        modifier = modifier
            .width(271.dp)
            .height(48.dp)
            .border(
                4.dp,
                brush = Brush.linearGradient(
                    colors = listOf(
                        colorResource(id = R.color.gamee_gold),
                        colorResource(id = R.color.system_orange)
                    ),
                    start = Offset(0f,0f),
                    end = Offset(0f,48f)
                ),
                shape = RoundedCornerShape(100.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = a_2.f(100f, Modifier.fillMaxSize().padding(4.dp), colorResource(id = R.color.tr_bg_8))
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 4.dp)

                .border(
                    2.dp,
                    color = colorResource(id = R.color.tr_bg_8),
                    shape = RoundedCornerShape(100.dp)
                )
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = a_2.f(100f, Modifier.fillMaxWidth().padding(4.dp).weight(max(0.2f,percent/100),false),
                        Color(0xFF276B18)),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 3.dp)
                        .background(
                            Brush.linearGradient(
                                colors = listOf(
                                    colorResource(id = R.color.cta_green_n_start),
                                    colorResource(id = R.color.cta_green_n_end)
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(0f, 40f)
                            ),
                            shape = RoundedCornerShape(100.dp)
                        )
                )
                // Shows only the whole part, so 4.51 reads as 4 while animating.
                Text(text = "${currentProgress.floatValue.toInt()}",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 12.dp, bottom = 3.dp)
                        .wrapContentSize(),
                    color = colorResource(id = R.color.body_text_6),
                    style = getTextHeadline2()
                )
            }
            Box(
                modifier = Modifier.fillMaxWidth()
                    .weight(min(0.8f,max(0.01f,1f - percent/100)),false)
                    .height(16.dp)
            )
        }
        // Placed over the whole bar at its right end, outside the row, so it does not move with
        // the fill.
        Text(
            text = "$total",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 20.dp, bottom = 0.dp)
                .wrapContentSize(),
            style = TextStyle(
                brush = Brush.linearGradient(
                    colors = listOf(
                        colorResource(id = R.color.gamee_gold),
                        colorResource(id = R.color.system_orange)
                        ),
                ),
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                letterSpacing = (-0.02).em,
                textAlign = TextAlign.Center,
                lineHeight = 30.sp,
            ),
        )
    }

}
