/*
 * Provides four shared composable lambdas, each an extension on AnimatedVisibilityScope so it can
 * serve as AnimatedVisibility content. One draws a rotated finger hint and three show tooltips.
 * Each field forwards to a private render function that adds its own padding or offset. The
 * receiver scope comes from whichever AnimatedVisibility invokes the lambda.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

// FILE: MiningCustomBottomSheetContent.kt

@Composable
private fun AnimatedVisibilityScope.renderFingerHint(): Unit =
    Box(
            modifier = Modifier.padding(start = 18.dp, top = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The offset moves the hint a further 12dp right, past the 18dp start padding.
            // rotate(100f) then turns it 100 degrees clockwise about its centre, which changes
            // drawing only, not the space it takes in layout.
            FingerAnimation(modifier = Modifier.offset(x = 12.dp, y = 0.dp).rotate(100f))
        }

@kotlin.jvm.JvmField
internal val lambda1073834528:
    @Composable()
    (AnimatedVisibilityScope.() -> Unit) =
    @Composable { renderFingerHint() }

/**
 * Unlike the tooltips below, this one gets no padding, and the scope receiver goes unused.
 */
@Composable
private fun AnimatedVisibilityScope.renderHowItWorksOverlay(): Unit = TooltipUpgradeVillage()

@kotlin.jvm.JvmField
internal val lambda1323344004:
    @Composable()
    (AnimatedVisibilityScope.() -> Unit) =
    @Composable { renderHowItWorksOverlay() }

/**
 * The 4dp bottom padding mirrors the 4dp top padding given to the hourly mining power tooltip.
 */
@Composable
private fun AnimatedVisibilityScope.renderBottomOverlayPadded(): Unit =
    TooltipClaimAfterTime(modifier = Modifier.padding(bottom = 4.dp))

@kotlin.jvm.JvmField
internal val lambda2011706813:
    @Composable()
    (AnimatedVisibilityScope.() -> Unit) =
    @Composable { renderBottomOverlayPadded() }

@Composable
private fun AnimatedVisibilityScope.renderTopOverlayPadded(): Unit =
    TooltipHourlyMiningPower(modifier = Modifier.padding(top = 4.dp))

@kotlin.jvm.JvmField
internal val lambda540879252:
    @Composable()
    (AnimatedVisibilityScope.() -> Unit) =
    @Composable { renderTopOverlayPadded() }
