/*
 * Launches GameTestActivity under Robolectric and moves the paused main looper's clock forward
 * with idleFor, checking what the ButtonsContainer holds at each point. Idle times add up within a
 * test, so the first test checks at 1.5, 2.5, 4.5 and 14.5 seconds. The second jumps to 5.5
 * seconds and checks that the buttons fit the bottom strip. Each test builds its own activity
 * inside use, which closes the controller even when an assertion throws.
 */
package com.galvibex.android.app.ui.screens

import android.view.View
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.GameTestActivity
import com.galvibex.android.app.view.Button2D
import com.galvibex.android.app.view.ButtonsContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.ViewGroup
import java.time.Duration

/** The gamepad test screen steps through the gamepads, one a second. */
@RunWith(RobolectricTestRunner::class)
class GameTestScreenTest {

    @Test
    fun eachSecondShowsTheNextGamepad() {
        Robolectric.buildActivity(GameTestActivity::class.java).setup().use { controller ->
            val pad = controller.get().findViewById<ButtonsContainer>(R.id.layout_buttons_container)!!
            // Re-reads the children on every call, so it reflects the layout at that moment;
            // children that are not Button2D, or whose buttonName is null, are dropped.
            fun buttons() = (0 until pad.childCount).mapNotNull { (pad.getChildAt(it) as? Button2D)?.buttonName }

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            // At 1.5 s the container is still hidden.
            assertEquals(View.GONE, pad.visibility)

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The clock is now at 2.5 s.
            assertEquals(listOf("button"), buttons())

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // The clock is now at 4.5 s; list equality also checks the order.
            assertEquals(listOf("left", "right", "A"), buttons())

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            // The clock is now at 14.5 s.
            assertEquals(ButtonsContainer.Type.AB, pad.type)
            assertEquals(listOf("B", "A"), buttons())
        }
    }

    @Test
    fun theFourButtonsOfTwoArrowsABFitTheStripWidth() {
        Robolectric.buildActivity(GameTestActivity::class.java).setup().use { controller ->
            val pad = controller.get().findViewById<ButtonsContainer>(R.id.layout_buttons_container)!!
            val strip = controller.get().findViewById<View>(R.id.layout_bottom)!!

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500))
            assertEquals(ButtonsContainer.Type.TWO_ARROWS_AB, pad.type)
            // Adds each button's layout width and both horizontal margins; for example, four
            // buttons 200 px wide with 10 px margins use 4 × 220 = 880 px.
            val used = (0 until pad.childCount).map { pad.getChildAt(it) }.filterIsInstance<Button2D>().sumOf {
                // The cast throws, failing the test, if a button's params carry no margins.
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.width + params.leftMargin + params.rightMargin
            }
            assertTrue("buttons take $used px of ${strip.measuredWidth}", used <= strip.measuredWidth)
        }
    }
}
