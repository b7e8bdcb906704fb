/*
 * Renders a WHITE TimerBadge for 0L in a ComponentActivity and reads the colour of its laid-out
 * text. 0L is drawn as "00:00:00", which is how the text node is found. The GetTextLayoutResult
 * semantics action fills the list with the text's layout, and the style in its layout input
 * carries the colour. single() fails unless exactly one layout was returned.
 */
package com.galvibex.android.core.ui.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimerBadgeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theWhiteTimerBadgeShowsItsTimeInAColourOtherThanWhite() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TimerBadge(TimerType.WHITE, 0L) }
        val layouts = mutableListOf<TextLayoutResult>()
        // The action's lambda receives the list and adds each layout result to it.
        compose.onNodeWithText("00:00:00").performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        assertNotEquals(Color.White, layouts.single().layoutInput.style.color)
    }
}
