/*
 * Renders the middle block of a quest pause screen: an icon loaded asynchronously from imageModel,
 * a goal line chosen by the quest's type, and a 200dp gradient progress bar. Score, seconds and
 * progress all arrive as parameters and no state is kept here, so the block shows new values only
 * when the caller recomposes it with them. Survive and score quests show the current value against
 * a target. Any other type, or a missing quest, falls back to the quest's own text.
 */
package com.galvibex.android.app.compose.view.game

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.model.QuestGameObject
import com.galvibex.android.app.utility.Utility
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.theme.getTextHeadline1
import com.galvibex.android.core.ui.theme.getTextHeadline2
import kotlin.ranges.coerceIn

/**
 * The progress parameter is read as a fraction of the bar and is clamped before use, so the caller
 * may pass values outside 0 to 1.
 */
@Composable
fun QuestPauseCenterContent(
    imageModel:String,
    questGameObject: QuestGameObject,
    currentScore:Int,
    currentSeconds:Int,
    progress:Float){
    val context = LocalContext.current
    val quest = questGameObject.quest
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        //icon
        Image(
            painter = rememberAsyncImagePainter(imageModel),
            contentDescription =null,
            contentScale = ContentScale.Crop,
            modifier=Modifier.size(80.dp).padding(14.dp)
        )
        // Bottom alignment lines up the larger headline1 numbers and the smaller headline2 labels
        // along a shared baseline edge rather than centering them.
        Row(modifier=Modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom){
            //value
            when(quest?.type){
                "game_survive"->{
                    // If the goal or its surviveSeconds is absent, the target shows as 0, so the
                    // line reads as current seconds out of 0.
                    val endScore = quest.goal?.surviveSeconds?:0
                    Text(context.getString(R.string.text_survive__mini_mission),color= Color.White.copy(alpha = 0.64f),style=getTextHeadline2())
                    Text(Utility.formatNumber(currentSeconds),color= colorResource(R.color.progress_bg_track_accent_gradient_end),style=getTextHeadline1())
                    Text("/",color= Color.White,style=getTextHeadline1())
                    Text(endScore.toString(),color= Color.White,style=getTextHeadline1())
                    Text(context.getString(R.string.text_sexonds__mini_mission),color= Color.White.copy(alpha = 0.64f),style=getTextHeadline2())
                }

                "game_score", "game_score_cumulative"->{
                    val endScore = quest.goal?.score?:0
                    // Both score types share goal.score as the target and differ only in the
                    // suffix. For example, game_score_cumulative with 120 of 500 reads as points
                    // in total, while game_score reads as plain points.
                    val suffixTex = if(quest.type =="game_score_cumulative") context.getString(R.string.text_points_in_total__mini_mission)
                       else context.getString(R.string.text_points__mini_mission)

                    Text(context.getString(R.string.text_get__mini_mission),color= Color.White.copy(alpha = 0.64f),style=getTextHeadline2())
                    Text(Utility.formatNumber(currentScore),color= colorResource(R.color.progress_bg_track_accent_gradient_end),style=getTextHeadline1())
                    Text("/",color= Color.White,style=getTextHeadline1())
                    Text(Utility.formatNumber(endScore),color= Color.White,style=getTextHeadline1())
                    Text(suffixTex,color= Color.White.copy(alpha = 0.64f),style=getTextHeadline2())
                }
                else->{
                    // With no quest the row shows an empty string instead of failing.
                    val text = quest?.getText(context)?:""
                    Text(text,color= Color.White,style=getTextHeadline1())
                }
            }

        }
        // The gradient ends in the same color used for the current value in the goal row, which
        // ties the highlighted number to the bar.
        val colorStart = colorResource(R.color.progress_bg_track_accent_gradient_start)
        val colorEnd = colorResource(R.color.progress_bg_track_accent_gradient_end)
        val colorBg = colorResource(R.color.body_bg_21)
        // TopStart places the fill at the left edge. Later children draw over earlier ones, so the
        // fill sits on top of the background track.
        Box(modifier=Modifier.width(200.dp).height(18.dp), contentAlignment = Alignment.TopStart){
            //bg
            Box(modifier= Modifier.fillMaxWidth().fillMaxHeight().clip(
                RoundedCornerShape(100.dp)
            ).background(colorBg)
            )
            //progress bar
            Box(modifier= Modifier
                .fillMaxWidth(progress.coerceIn(0f,1f))
                .fillMaxHeight()
                .background(
                    brush = Brush.horizontalGradient(listOf(colorStart, colorEnd)),
                    shape= RoundedCornerShape(100.dp)
                )
            )
        }
    }
}
