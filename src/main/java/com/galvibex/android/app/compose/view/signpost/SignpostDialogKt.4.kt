package com.galvibex.android.app.compose.view.signpost

import androidx.annotation.ColorRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bytedance.adsdk.ugeno.zz.dg.a_2
import com.galvibex.android.app.R
import com.galvibex.android.core.model.MiniMission
import com.galvibex.android.core.model.MiniMissions
import kotlinx.coroutines.delay

@Composable
fun MiniMissionDot(mission: MiniMission?, showDot: Boolean = false, @ColorRes colorRes: Int = R.color.icon_6) {
    // A null mission is treated as not achieved and drawn as a plain colored dot.
    if (mission?.achieved == true) {
        if (showDot) {
            // Empty placeholder of the same size as the check icon
            Box(Modifier.size(10.dp))
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_ok_bold),
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.icon_5)),
                modifier = Modifier.size(10.dp)
            )
        }
    } else {
        Box(
            Modifier
                .size(10.dp)
                .padding(3.dp)
                .background(colorResource(colorRes), CircleShape))
    }
}

@Composable
fun MiniMissionProgressBar(missions: MiniMissions?, animate: Boolean) {

    // Null missions fall back to four default missions, so the bar still shows four dots.
    val missionList = missions?.miniMissions
        ?: listOf(MiniMission(), MiniMission(), MiniMission(), MiniMission())

    //We use the latest index to calculate the progress bar length.
    val lastIndexWithAchievedMediumMission = missionList.indexOfLast { it.achieved }

    // With nothing achieved, the target is 0 and there is no step to animate, so the bar is drawn
    // static.
    val shouldAnimate = animate && lastIndexWithAchievedMediumMission >= 0
    // An empty list would divide 0 by 0 and give NaN, so the progress is pinned to 0.
    val targetProgress = if (missionList.isEmpty()) {
        0f
    } else {
        (lastIndexWithAchievedMediumMission + 1f) / missionList.size
    }
    // When animating, the bar starts one step behind the target; with 4 missions and the last
    // achieved at index 2 it moves from 2/4 = 0.5 to 3/4 = 0.75.
    val startProgress = if (shouldAnimate) {
        if (lastIndexWithAchievedMediumMission > 0)  {
            lastIndexWithAchievedMediumMission.toFloat() / missionList.size
        } else {
            0f
        }
    } else {
        targetProgress
    }

    // remember keeps the first start value; later changes reach the bar only through the effect
    // below.
    var progress by remember { mutableFloatStateOf(startProgress) }

    // Keyed on the target, so a new result restarts the sequence: jump back to the start value,
    // hold for 1000 ms, then move to the target.
    LaunchedEffect(targetProgress) {
        if (shouldAnimate) {
            progress = startProgress
            delay(1000)
        }
        progress = targetProgress
    }

    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = if (shouldAnimate) {
            tween(durationMillis = 500, easing = LinearEasing)
        } else {
            snap()
        },
        label = "progressAnimation"
    )

    //region: Dims & corrections
    val height = 24f
    val horizontalPadding = 16f
    val cornerCut = 100f
    // The filler width is xScale * progress + xCorrection, so progress 0 still shows a 0.11 stub
    // and progress 1 fills 0.99 of the track.
    val xCorrection = 0.11f
    val xScale = 0.88f

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(height.dp)
                .align(Alignment.Center)
        )
        //Background track of the bar, holding the filler and the dots
        Box(
            a_2.f(
                horizontalPadding,
                Modifier
                    .fillMaxWidth()
                    .height(horizontalPadding.dp)
                    .align(Alignment.Center),
                colorResource(id = R.color.tr_bg_5)
            )
        ) {
            //Inner background, offset 2 dp from the top
            Box(
                a_2.f(
                    horizontalPadding,
                    Modifier
                        .fillMaxSize()
                        .padding(top = 2.dp),
                    colorResource(id = R.color.main_bg_6)
                )
            )
            //Progress filler with a gradient layer on top
            Box(
                a_2.f(
                    cornerCut,
                    Modifier
                        .fillMaxWidth(xScale * animatedProgress + xCorrection)
                        .fillMaxHeight(),
                    Color(0xFF276B18)
                )
            ) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .padding(bottom = 1.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(id = R.color.cta_green_n_start),
                                    colorResource(id = R.color.cta_green_n_end)
                                ),
                                start = Offset(0f, 0f),
                                end = Offset(0f, 40f),
                            ),
                            shape = RoundedCornerShape(cornerCut.dp)
                        )
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 32.dp, end = horizontalPadding.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                //One dot per mission, evenly spaced
                missionList.forEachIndexed { index, mission ->
                    MiniMissionDot(mission, index < lastIndexWithAchievedMediumMission)
                    // Spacers go only between dots, so the first and last dots sit at the row's
                    // edges.
                    if (index < missionList.size - 1) {
                        Spacer(Modifier.weight(1f))
                    }
                }
                // An empty list still shows one dot, so the track is never drawn bare.
                if (missionList.isEmpty()) {
                    MiniMissionDot(null)
                }
            }
        }
    }
}
