package com.galvibex.android.app.ui.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.descendants
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.HomeActivity
import com.galvibex.android.app.view.TabBar
import com.galvibex.android.feature.GuestSession
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Home's tabs: the page of a chosen tab asks the backend for its data and shows it. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    private val session = GuestSession()
    private val framesPaused = ShadowChoreographer.isPaused()

    @After
    fun close() = session.close()

    @Test
    fun choosingTheShopTabLoadsAndListsTheShopsItems() {
        // Home's loading views animate for ever: a running frame clock would never let the looper idle.
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        try {
            val home = controller.get()
            val shop = home.pagerAdapter!!.getItem(TabBar.SHOP)
            settle { shop.view != null }
            home.findViewById<View>(R.id.shop)!!.findViewById<View>(R.id.clickableArea)!!.performClick()
            assertEquals(TabBar.SHOP, home.mPager!!.currentItem)

            fun names() = (shop.requireView() as ViewGroup).descendants.filter { it.id == R.id.itemName }.map { (it as TextView).text.toString() }.toList()
            settle { names().isNotEmpty() }
            assertTrue(session.backend.receivedMethods().contains("shop.getAll"))
            // The stand-in's "No ads for a month" item, named by its period.
            assertTrue(names().toString(), "1 month" in names())
        } finally {
            controller.pause().stop().destroy()
            // The frames still asked for run now: Compose's main dispatcher would otherwise wait on them in later tests.
            ShadowChoreographer.setPaused(framesPaused)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
