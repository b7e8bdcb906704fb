/*
 * Draws one preview row: the string at the given index as caption text on a padded white card with
 * 16 dp rounded corners. Implementing Function4 lets the object be passed where compiled
 * composable item content is expected. It forwards the lazy scope, index, composer and change
 * flags unchanged to the stored composable lambda.
 */
package com.galvibex.android.app.compose.view.play

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.galvibex.android.core.ui.theme.getTextCaption1

internal class PlayScreenMoreGamesPreviewItemContent(private val items: List<String>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * An index outside the list throws, so the caller must pass only valid indices.
     */
    private val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val item = items[index]
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFFFFF), RoundedCornerShape(16.dp))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The text is centred vertically at the start edge, overriding the box's top-start
            // default for this child.
            Text(item, Modifier.align(Alignment.CenterStart), style = getTextCaption1())
        }
    }

    // A composable lambda is compiled to a function that also takes the composer and the change flags
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        (itemContent as (LazyItemScope, Int, Composer, Int) -> Unit)(scope, index, composer, changed)
    }

}
