package com.galvibex.android.app.compose.view.signpost

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.model.NewGame
import kotlinx.coroutines.delay

// Daily reward onboarding: the arrows and texts fade in one after another.
@Composable
fun DailyRewardOnboardingContent(modifier: Modifier) {
    // Each step is a remembered flag driving a 300 ms fade, so recomposition keeps a step that has
    // already shown. Visible by: 550, 1450, 2100, 3400 ms.
    val alpha1Anim = remember { mutableStateOf(false) }
    val alpha1 by animateFloatAsState(targetValue = if (alpha1Anim.value) 1f else 0f, tween(300), label = "animation1")
    // Keyed on Unit, so each delay runs once when this enters composition; recomposition does not
    // restart it, but leaving and re-entering does, and the sequence plays again.
    LaunchedEffect(Unit) {
        delay(250)
        alpha1Anim.value = true
    }
    val alpha2Anim = remember { mutableStateOf(false) }
    val alpha2 by animateFloatAsState(targetValue = if (alpha2Anim.value) 1f else 0f, tween(300), label = "animation2")
    // 1150 ms leaves a gap of 600 ms after step one has fully faded in at 550 ms.
    LaunchedEffect(Unit) {
        delay(1150)
        alpha2Anim.value = true
    }
    val alpha3Anim = remember { mutableStateOf(false) }
    val alpha3 by animateFloatAsState(targetValue = if (alpha3Anim.value) 1f else 0f, tween(300), label = "animation3")
    LaunchedEffect(Unit) {
        delay(1800)
        alpha3Anim.value = true
    }
    val alpha4Anim = remember { mutableStateOf(false) }
    val alpha4 by animateFloatAsState(targetValue = if (alpha4Anim.value) 1f else 0f, tween(300), label = "animation4")
    LaunchedEffect(Unit) {
        // The last step begins 1000 ms after step three is fully shown at 2100 ms.
        delay(3100)
        alpha4Anim.value = true
    }
    // All children stack at the top start corner, and the paddings place them. Children at alpha 0
    // are still laid out, so the Box size stays the same as they fade in.
    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.img_daily_gift),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
            )
            Text(
                stringResource(R.string.text_come_daily),
                color = colorResource(R.color.white),
                style = getTextCaption1(),
                textAlign = TextAlign.Center
            )
        }
        Image(
            painter = painterResource(R.drawable.img_arrow_new),
            contentDescription = null,
            modifier = Modifier.padding(start = 28.dp, top = 118.dp).size(64.dp).scale(-1f, 1f).rotate(90f).alpha(alpha1),
        )
        Column(
            modifier = Modifier.padding(start = 104.dp, top = 80.dp).alpha(alpha2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(R.drawable.img_gift_gold), contentDescription = null, modifier = Modifier.size(128.dp))
            Text(
                stringResource(R.string.text_claim_daily_gift),
                modifier = Modifier.offset(y = (-4).dp),
                color = colorResource(R.color.white),
                style = getTextCaption1(),
                textAlign = TextAlign.Center
            )
        }
        Image(
            painter = painterResource(R.drawable.img_arrow_new),
            contentDescription = null,
            modifier = Modifier.padding(start = 123.dp, top = 268.dp).size(64.dp).rotate(90f).alpha(alpha3),
        )
        Column(
            modifier = Modifier.padding(start = 10.dp, top = 268.dp).alpha(alpha4),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.img_money_pile_new2),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
            )
            Text(
                stringResource(R.string.text_get_the_rewards),
                modifier = Modifier.wrapContentSize(),
                color = colorResource(R.color.white),
                style = getTextCaption1(),
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun GameMissionWidget(game: NewGame?, modifier: Modifier, visible: Boolean) {
    // A null game draws nothing, not even the empty Card.
    if (game == null) return
    Card(
        modifier = modifier.size(200.dp),
        shape = RoundedCornerShape(24.dp),
        elevation = 8.dp
    ) {
        gameMissionCardContent(game)
    }
}
