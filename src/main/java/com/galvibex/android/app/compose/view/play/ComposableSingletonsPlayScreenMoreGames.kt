/*
 * Supplies a fixed lazy-list item that shows the heading text "Games" in the theme's headline-4
 * text style.
 */
package com.galvibex.android.app.compose.view.play

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.galvibex.android.core.ui.theme.getTextHeadline4

internal object ComposableSingletonsPlayScreenMoreGames {

    @Composable
    fun invoke(it: LazyItemScope) {
        Text(
            text = "Games",
            style = getTextHeadline4(),
        )
    }

}
