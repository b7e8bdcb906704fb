/*
 * Holds two fixed-height vertical spacers for lazy lists, 16 dp and 80 dp, each taking the item
 * scope as its parameter.
 */
package com.galvibex.android.feature.shop.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsShopScreenKt {

    @Composable
    fun spacer16(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    fun spacer80(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(80.dp))
    }
}
