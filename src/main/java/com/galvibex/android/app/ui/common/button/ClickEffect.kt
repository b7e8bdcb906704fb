package com.galvibex.android.app.ui.common.button

import androidx.compose.ui.Modifier
import com.galvibex.android.core.ui.compose.bounceClick

/**
 * The press effect the app's Compose code names clickEffect: it is core.ui's bounceClick (shrinks
 * while pressed, then runs onClick), the same modifier other files import as clickEffect.
 */
fun Modifier.clickEffect(onClick: () -> Unit): Modifier = bounceClick(onClick)
