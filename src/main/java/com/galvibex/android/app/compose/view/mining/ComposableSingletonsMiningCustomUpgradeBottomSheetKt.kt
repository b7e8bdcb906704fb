/*
 * Two shared LazyItemScope lambdas that each emit a blank Spacer of fixed height, 24dp and 60dp,
 * for use as lazy list items.
 */
package com.galvibex.android.app.compose.view.mining

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// FILE: MiningCustomUpgradeBottomSheet.kt

@Composable
private fun LazyItemScope.renderSpacer24(): Unit = Spacer(Modifier.height(24.dp))

/**
 * The Spacer sets only a height, so it has zero width and just adds vertical space between items.
 */
@kotlin.jvm.JvmField
internal val lambda186491126:
    @Composable()
    LazyItemScope.() -> Unit = @Composable { renderSpacer24() }

@Composable
private fun LazyItemScope.renderSpacer60(): Unit = Spacer(Modifier.height(60.dp))

@kotlin.jvm.JvmField
internal val lambda810837101:
    @Composable()
    LazyItemScope.() -> Unit = @Composable { renderSpacer60() }
