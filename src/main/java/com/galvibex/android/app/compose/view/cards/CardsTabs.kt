/*
 * Draws a two-tab switcher as a fixed-height bar holding two equal-width tabs. The caller owns the
 * selected index and gets the tapped tab's index back through a callback, so the bar only shows
 * state and never stores it. Each tab swaps between a shadowed gradient pill and a transparent one
 * depending on whether it is selected, and its text colour follows that choice.
 */
package com.galvibex.android.app.compose.view.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bytedance.adsdk.ugeno.zz.dg.a_2
import com.galvibex.android.app.R
import com.galvibex.android.app.compose.style.getTextHeadline4

/**
 * Index 0 marks the first tab and 1 the second; any other selectedIndex leaves both tabs
 * unselected, while taps still report 0 or 1.
 */
@Composable
fun CardsTabs(
    modifier: Modifier,
    onTabSelected: (Int) -> Unit,
    selectedIndex: Int
) {
    // The 4.dp padding is applied to what a_2.f returns, so both tabs sit inset inside the
    // 44.dp-high bar.
    Box(
        modifier = a_2.f(
            16,
            modifier.fillMaxWidth().height(44.dp),
            colorResource(R.color.tr_bg_6)
        )
            .padding(4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Giving both tabs weight(1f) splits the row width left after the 8.dp gap equally
            // between them.
            TabItem(
                text = stringResource(R.string.text_active_cards),
                selected = selectedIndex == 0,
                onClick = { onTabSelected(0) },
                modifier = Modifier.weight(1f)
            )
            TabItem(
                text = stringResource(R.string.text_album),
                selected = selectedIndex == 1,
                onClick = { onTabSelected(1) },
                modifier = Modifier.weight(1f)
            )
        }
    }
}
@Composable
fun TabItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Background and clickable come before the 16.dp horizontal padding, so the pill and the tap
    // target cover the whole tab while only the text is inset.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxHeight()
            .then(
                if (selected) {
                    // The shadow is applied before the background, and both use the same 12.dp
                    // rounded shape, so the shadow sits beneath the gradient pill.
                    Modifier
                        .shadow(elevation = 2.dp, shape = RoundedCornerShape(12.dp))

                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color(0xFF00A1FF),
                                    Color(0xFF0082F8)
                                )
                            ),
                            shape = RoundedCornerShape(12.dp)
                        )

                } else {
                    // A transparent background keeps the shape but draws nothing, so an unselected
                    // tab shows the bar behind it.
                    Modifier
                        .background(
                            color = Color.Transparent,
                            shape = RoundedCornerShape(12.dp)
                        )
                }
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 16.dp)
    ) {
        // White text when selected, to stand out on the blue gradient; otherwise the primary
        // colour on the bar.
        Text(
            text = text,
            style = getTextHeadline4(),
            color = if (selected) Color.White else colorResource(R.color.primary),
            textAlign = TextAlign.Center
        )
    }
}
