/*
 * Loads a LevelPlay native ad twice, recording callbacks with AdapterEvents. The first load runs
 * inside the failing("levelplay") block and is expected to end in a no-fill error. The second
 * loads normally, renders into views the test builds itself, and follows the events that come from
 * display and clicks. The render result reports which native components the network filled and
 * gives the view to attach.
 */
package com.drabenex.xmediator.mediation.levelplay

import android.widget.FrameLayout
import android.widget.TextView
import com.drabenex.xmediator.core.api.NativeView
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.native_.NativeAdapterView
import com.drabenex.xmediator.core.domain.native_.NativeComponent
import com.drabenex.xmediator.mediation.AdapterEvents
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.activity
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.failing
import com.drabenex.xmediator.mediation.AdapterEvents.Companion.idle
import com.drabenex.xmediator.mediation.levelplay.nativead.LevelPlayNativeAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A LevelPlay native ad renders into the app's views, reports the parts the network filled, its impression on screen and clicks. */
@RunWith(RobolectricTestRunner::class)
class LevelPlayNativeTest {
    @Test
    fun aNativeAdFillsTheAppsViewsAndReportsItsImpressionAndClicks() {
        val activity = activity()
        val noFill = AdapterEvents()
        // The load inside failing("levelplay") is expected to end in RequestFailed, carrying the
        // adapter code and the network's reason shown on the next line.
        failing("levelplay") { LevelPlayNativeAdapter(activity, LevelPlayLoadParams("native")).apply { loadListener = noFill; load(); idle() } }
        assertEquals(AdapterLoadError.RequestFailed(adapterCode = 509, reason = "levelplay: no fill for native"), noFill.loadError)

        val adapter = LevelPlayNativeAdapter(activity, LevelPlayLoadParams("native"))
        val events = AdapterEvents()
        // One recorder serves as both load and show listener, so events holds all callbacks in one
        // shared order.
        adapter.loadListener = events; adapter.showListener = events
        adapter.load(); idle()
        val title = TextView(activity)
        val callToAction = TextView(activity)
        val root = FrameLayout(activity).apply { addView(title); addView(callToAction) }
        // runBlocking waits for the suspend render. Title and call to action are the app's
        // TextViews, and media gets a fresh empty FrameLayout.
        val rendered = runBlocking { adapter.render(NativeView(root, title = title, callToAction = callToAction, media = FrameLayout(activity)), null) }
        val view = (rendered as Either.Success<NativeAdapterView>).value
        // Every NativeComponent value must be reported as filled, even though only title, call to
        // action and media views were passed in.
        assertEquals(NativeComponent.values().toSet(), view.components)
        // The call-to-action text is written into the app's own TextView by the adapter.
        assertEquals("Open", callToAction.text.toString())

        // The rendered view is set as content before the click. The expected order is therefore
        // loaded, then impression, then clicked.
        activity.setContentView(view.view)
        callToAction.performClick()
        assertEquals(listOf("loaded", "impression", "clicked"), events.events)
    }
}
