/*
 * Draws a bottom action panel with a short fade strip that blends the content above into the panel
 * colour. Below it sits a padded panel holding an optional status indicator and a full-width
 * Invite button that calls onInviteClick. The caller's modifier applies only to the outer column,
 * so it decides placement and size.
 */
package com.galvibex.android.app.compose.view.referral

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvibex.android.app.R
import com.galvibex.android.app.compose.view.common.Button
import com.galvibex.android.app.view.button.ButtonView

/**
 * Секция CTA: полоса высотой 16dp с вертикальным градиентом (прозрачный -> цвет панели)
 * над сплошным блоком с кнопкой Invite. При `showStatusIndicator` над кнопкой
 * показывается [StatusIndicator].
 *
 * `onSecondaryClick` принимается, но не используется.
 */
@Composable
fun ReferralCTASection(
    modifier: Modifier = Modifier,
    showStatusIndicator: Boolean,
    onInviteClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // This column adds no spacing, so the fade strip sits directly on the panel.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The gradient ends in the same colour resource as the panel background, so the join has
        // no visible edge. Changing only one of the two colours shows a seam.
        Box(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            colorResource(R.color.transparent),
                            colorResource(R.color.nav_bg_tab_bar)
                        )
                    )
                )
        )
        // spacedBy adds its gap only between children. With the indicator hidden, the button has
        // just the 24dp top padding above it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(R.color.nav_bg_tab_bar))
                .padding(horizontal = 32.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            if (showStatusIndicator) {
                StatusIndicator()
            }
            // Width is the parent's width minus 64dp of horizontal padding; a 360dp parent gives a
            // 296dp button.
            Button(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.text_invite),
                type = ButtonView.Type.GREEN,
                onClick = onInviteClick
            )
        }
    }
}
