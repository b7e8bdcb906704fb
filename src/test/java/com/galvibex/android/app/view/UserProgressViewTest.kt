/*
 * Writes the user's coins, level, experience and battle energy to the app's stored preferences and
 * sets a four-step level table. It then builds a UserProgressView and checks what the view draws.
 * The test object itself subscribes to the default EventBus for CoinsClickEvent, so a tap on the
 * coins layout sets coinsTapped. Registration wraps only the click. Reading the flag after
 * unregistering still works: with the default posting thread mode, the event is delivered inside
 * performClick.
 */
package com.galvibex.android.app.view

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.event.ui.CoinsClickEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The user's progress bar: the stored level, coins and battle energy; a tap on the coins is posted. */
@RunWith(RobolectricTestRunner::class)
class UserProgressViewTest {

    /**
     * Set by onCoins when a CoinsClickEvent is posted while this object is registered.
     */
    private var coinsTapped = false

    @Subscribe
    fun onCoins(event: CoinsClickEvent) {
        coinsTapped = true
    }

    @Test
    fun theBarShowsTheStoredProgressAndPostsACoinsTap() {
        val prefs = (RuntimeEnvironment.getApplication() as AppController).appComponent.sharedPrefsHelper
        prefs.putInt("pref_user_coins", 1250)
        prefs.putInt("pref_user_level", 3)
        prefs.putInt("pref_user_exp", 250)
        // No one signed in: the bar draws the level the stored experience has reached.
        Level.setLevels((1..4).map { n -> Level().apply { level = n; minExperience = (n - 1) * 100 } })
        prefs.putInt("pref_battle_energy_max", 5)
        prefs.putInt("pref_battle_energy_count", 2)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bar = UserProgressView(activity, null)
        bar.setData(0, false)
        assertEquals("Level 3", bar.findViewById<TextView>(R.id.text_level)!!.text.toString())
        // 1250 is drawn with a grouping separator.
        assertEquals("1,250", bar.findViewById<TextView>(R.id.text_coins)!!.text.toString())
        assertEquals("2", bar.findViewById<TextView>(R.id.text_battle_energy)!!.text.toString())
        assertEquals("5", bar.findViewById<TextView>(R.id.text_battle_energy_max)!!.text.toString())

        EventBus.getDefault().register(this)
        bar.findViewById<android.view.View>(R.id.layout_user_coins)!!.performClick()
        EventBus.getDefault().unregister(this)
        assertTrue(coinsTapped)
    }
}
