/*
 * Renders a two-segment tab switcher: CardsTabs draws a rounded 44 dp track holding two
 * equal-width TabItem entries and reports index 0 or 1 through onTabSelected. The caller owns
 * selectedTabIndex and passes it back in. Each TabItem wraps a CardContainer that is clickable
 * without a ripple and raises its elevation and swaps its colours when selected.
 */
package com.galvibex.android.feature.cards.ui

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galvibex.android.core.ui.R
import com.galvibex.android.core.ui.compose.CardContainer

@Composable
fun CardsTabs(modifier: Modifier, onTabSelected: (Int) -> Unit, selectedTabIndex: Int) {
    // The 4 dp inner padding insets the tabs, leaving each tab 36 dp tall inside the 44 dp track.
    Box(
        modifier = modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(colorResource(R.color.body_bg_tr_6), RoundedCornerShape(16.dp))
                .padding(4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A selectedTabIndex other than 0 or 1 leaves both tabs unselected; each click lambda
            // is remembered per onTabSelected, so it is rebuilt only when the callback changes.
            TabItem(
                text = stringResource(R.string.text_active),
                selected = selectedTabIndex == 0,
                onClick = remember(onTabSelected) { { onTabSelected(0) } },
                modifier = Modifier.weight(1f),
            )
            TabItem(
                text = stringResource(R.string.text_album),
                selected = selectedTabIndex == 1,
                onClick = remember(onTabSelected) { { onTabSelected(1) } },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
internal fun TabItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Remembered so the same source survives recomposition; passing it with indication = null
    // turns off visual press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    // Both gradient stops use the same start colour, so each state fills with one flat colour.
    CardContainer(
        modifier = modifier
            .fillMaxHeight()
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        elevation = if (selected) 2.dp else 0.dp,
        cornerRadius = 12.dp,
        colors = listOf(
            if (selected) colorResource(R.color.tabs_bg_primary_gradient_start)
            else colorResource(R.color.tabs_bg_secondary_gradient_start),

            if (selected) colorResource(R.color.tabs_bg_primary_gradient_start)
            else colorResource(R.color.tabs_bg_secondary_gradient_start),
        ),
    ) {
        TabItemContent(selected, text)
    }
}
