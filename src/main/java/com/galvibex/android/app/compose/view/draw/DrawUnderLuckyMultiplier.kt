/*
 * Shows a promotional card above a draw that tracks how close the player is to that draw's entry
 * fee, along with two reusable pill-shaped progress bars. DrawUnderLuckyMultiplier checks several
 * conditions, builds a token amount from the passed int state, and draws a headline plus
 * DrawProgressBar; DrawProgressBar passes the token-to-fee ratio to CustomProgressBar. Both bar
 * composables take progress on a 0–100 scale, divide it to a fraction, and split a Row between a
 * filled Box and an empty Box by weight. Tapping the card opens the draw's bottom sheet.
 */
package com.galvibex.android.app.compose.view.draw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil.compose.rememberAsyncImagePainter
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextCaption1
import com.galvibex.android.app.compose.style.getTextFootnote1
import com.galvibex.android.core.utils.RemoteConfig
import com.galvibex.android.app.model.Draw
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.ui.bottom_sheet.DrawBottomSheetFragment
import com.galvibex.android.app.utility.PrefsUtils
import com.galvibex.android.app.utility.Utility
import kotlin.math.max
import kotlin.math.min

@Composable
fun CustomProgressBar(modifier: Modifier, progress: Float) {
    // 100.dp.value is 100f, so this turns 0–100 progress into a fraction; for example, 40 becomes
    // 0.4.
    val progress = (progress / 100.dp.value)
    Box(modifier = modifier.fillMaxWidth().height(16.dp)) {
        // Background Box
        Box(modifier = Modifier.fillMaxWidth().height(16.dp).background(colorResource(R.color.tr_bg_5), RoundedCornerShape(100.dp)))

        // The padding leaves a 2dp strip along the top, inset 6dp from each side, drawn over the
        // track.
        Box(modifier = Modifier.fillMaxWidth().height(16.dp).padding(start = 6.dp, end = 6.dp, bottom = 14.dp).background(colorResource(R.color.tr_bg_5), RoundedCornerShape(100.dp)))

        // The two weights set the fill share: progress 0.4 gives 0.4 : 0.6. Progress 0 still gives
        // 0.1 : 0.9, so about a tenth always shows filled. Progress 1.5 gives 1.5 : 0.01, so the
        // bar is almost full.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Green Box
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(max(0.1f, (progress)))
                    .height(16.dp + -1.dp)
                    .background(Color(0xFF276B18), RoundedCornerShape(100.dp))
            ) {
                // Inner Gradient Box
                val innerGreenBoxHeight = 13.5.dp

                // The gradient Offsets are in pixels, not dp, so the colour blend covers the top
                // 13.5 pixels. The rest of this 13.5dp box keeps the end colour.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .height(innerGreenBoxHeight)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                colorResource(R.color.cta_green_p_start),
                                colorResource(R.color.cta_green_p_end)
                            ),
                            start = Offset(0f, 0f),
                            end = Offset(0f, 13.5f)
                        ),
                        shape = RoundedCornerShape(100.dp)
                    )
                )
            }

            // This spacer takes the unfilled share. Its weight is held between 0.01 and 0.9, so it
            // never reaches zero, which Row weights do not allow.
            Box(modifier = Modifier.fillMaxWidth()
                .weight(min(0.9f, max(0.01f, (1f - (progress)))))
                .height(16.dp))
        }

    }
}

@Preview
@Composable
fun CustomProgressBar2(
    modifier: Modifier = Modifier,
    progress: Float, // Value from 0f to 100f representing the progress
    colors: List<Color>,
    color: Color,
) {
    // Same 0–100 to fraction conversion as CustomProgressBar, but here the filled part has no
    // minimum width.
    val progress = (progress / 100.dp.value)
    Box(
        modifier = modifier.background(color, RoundedCornerShape(100.dp))
    ) {
        // With zero or negative progress only the background is drawn. This also keeps the filled
        // Box's weight positive.
        if (progress > 0){
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Filled part
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .weight((progress))
                    .fillMaxHeight()
                    .background(
                        brush = Brush.linearGradient(colors, start = Offset(0f, 0f),end = Offset(0f, 13.5f)),
                        shape = RoundedCornerShape(100.dp)
                    )
                )


                // With progress 5, the weights are 0.05 : 0.9, so the fill covers about 5.3% of
                // the row.
                Box(modifier = Modifier.fillMaxWidth()
                    .weight(min(0.9f, max(0.01f, (1f - (progress)))))
                    .height(16.dp))
            }
        }
    }
}

@Composable
fun DrawProgressBar(token: VirtualToken, entryFee: VirtualToken){
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()){
        // The ratio comes from the player's token amount and the entry fee, both in micro units.
        CustomProgressBar(modifier = Modifier.align(Alignment.Center).padding(end = 16.dp), Utility.progressRatio(token.amountMicroToken, entryFee.amountMicroToken))

        // The current amount is shown at the left only while it is below the entry fee.
        if (entryFee.amountMicroToken > token.amountMicroToken) {
            Text(
                text = token.getValue(),
                color = colorResource(R.color.cta_text_5),
                style = getTextFootnote1(),
                modifier = Modifier.padding(start = 4.dp, bottom = 2.dp).align(Alignment.CenterStart)
            )
        }

        // The 32dp end padding keeps the fee text clear of the 32dp icon that sits at the same
        // edge.
        Text(
            text = entryFee.getValue(),
            color = colorResource(R.color.cta_text_5),
            style = getTextFootnote1(),
            modifier = Modifier.padding(end = 32.dp).align(Alignment.CenterEnd)
        )
            // Declared last inside the Box, so the icon is drawn on top of the bar's right end.
            Image(
                modifier = Modifier.size(32.dp).align(Alignment.CenterEnd),
                painter = rememberAsyncImagePainter(token.icon),
                contentDescription = null)
    }

}


@Composable
fun DrawUnderLuckyMultiplier(draw: Draw? = AppController.currentDraw, fragmentManager: FragmentManager?, intState: MutableIntState){
    // Each early return makes the card render nothing. The card needs a current draw, a free input
    // token, the onboarding preference set, and the remote multiplier version equal to 3; the
    // version defaults to 1 when the config is unset.
    if (draw == null)
        return

    if (!draw.myInputVirtualToken.isFree)
        return

    if (!PrefsUtils.isShouldShowDrawOnboardingByDefault)
        return

    if (RemoteConfig.getIntValue("app_lucky_ticket_multiplier_version", 1) != 3)
        return

    // Reading intState.intValue here makes the card recompose whenever the state changes. A value
    // of 3 gives 3,000,000 micro units in the draw's input currency.
    val token = VirtualToken(draw.myInputVirtualToken.currency, 1000000L * intState.intValue)


    Column(
        modifier = Modifier
            .wrapContentHeight()
            .background(Brush.linearGradient(listOf(colorResource(R.color.gamee_gold), colorResource(R.color.system_orange)), Offset(0f, 0f), Offset(0f, 70f)), RoundedCornerShape(16.0.dp))
            .clickable(onClick = remember(fragmentManager, draw) {
                {
                    // Without a FragmentManager the tap does nothing. The remember keys rebuild
                    // this lambda only when the manager or the draw changes.
                    if (fragmentManager != null) {
                        val fragment = DrawBottomSheetFragment.newInstance(draw)
                        fragment.show(fragmentManager, fragment.tag)
                    }
                }
            })
            .width(IntrinsicSize.Max)
            .defaultMinSize(minWidth = 295.dp)
            .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 5.dp)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background and clickable modifiers come before padding, so the gradient and the tap
        // area both cover the padded space. The card is as wide as its widest child, but never
        // narrower than 295dp.
        Row(
            modifier = Modifier.wrapContentWidth().align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top){

        // The headline switches to the enter-to-win text once the built token amount reaches or
        // passes the entry fee.
        Text(
            text = stringResource(id = if (draw.entryFeeVirtualToken.amountMicroToken > token.amountMicroToken ) R.string.text_keep_playing_to_win else R.string.text_enter_to_win),
            color = colorResource(id = R.color.body_text_3),
            style = getTextCaption1()
        )
        Image(modifier = Modifier.size(16.dp),
            painter = rememberAsyncImagePainter(draw.mainPrizeVirtualToken.icon),
            contentDescription = "",
            contentScale = ContentScale.FillBounds)
        Text(
            text = draw.mainPrizeVirtualToken.getValue(),
            color = colorResource(id = R.color.body_text_3),
            style = getTextCaption1()
        )
            Text(
                text = stringResource(id = R.string.text_in_draw),
                color = colorResource(id = R.color.body_text_3),
                style = getTextCaption1()
            )
    }
        // The bar receives the same built token, so its fill matches the headline's choice.
        DrawProgressBar(token, draw.entryFeeVirtualToken)
    }

}
