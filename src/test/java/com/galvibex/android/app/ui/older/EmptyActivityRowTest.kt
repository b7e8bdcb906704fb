/*
 * Builds the profile's empty-activity row outside any list or screen and binds it in an
 * AppCompat-themed context. It then clicks the row's discover button while the test instance is
 * registered on the default EventBus. The subscriber collects every SwitchToDiscoverEvent posted,
 * and exactly one is expected.
 */
package com.galvibex.android.app.ui.older

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.galvibex.android.app.R
import com.galvibex.android.app.adapter.viewholder.profile.EmptyActivityViewHolder
import com.galvibex.android.app.ui.fragment.MainFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile's empty activity row: its discover button asks the main host for the discover tab. */
@RunWith(RobolectricTestRunner::class)
class EmptyActivityRowTest {

    /**
     * Collects the events onSwitch receives while the test instance is registered.
     */
    val heard = mutableListOf<MainFragment.SwitchToDiscoverEvent>()

    /**
     * EventBus finds this method by its annotation once register is called. Events posted before
     * register or after unregister are not recorded.
     */
    @Subscribe
    fun onSwitch(event: MainFragment.SwitchToDiscoverEvent) { heard += event }

    @Test
    fun discoverButtonAsksForTheDiscoverTab() {
        // The row is inflated in a themed wrapper around the application context, not in an
        // activity.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val row = EmptyActivityViewHolder()
        val holder = row.createViewHolder(context, FrameLayout(context), row.viewType)
        row.bind(context, holder, 0)
        EventBus.getDefault().register(this)
        // The finally block unregisters even if the click throws, so the default bus does not keep
        // this instance registered for later tests.
        try {
            holder.itemView.findViewById<android.view.View>(R.id.btn_discover_games)!!.performClick()
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals(1, heard.size)
    }
}
