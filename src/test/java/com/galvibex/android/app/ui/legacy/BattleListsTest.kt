/*
 * Checks the joined-battles and past-battles lists. start creates one running battle as a first
 * user, then, as a second user, one running battle and one whose finish lies in the past. The
 * second user's joined list shows only that user's running battle, and a tap on it starts the
 * ongoing screen with the battle's id. The past list shows only the ended battle.
 */
package com.galvibex.android.app.ui.legacy

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.JoinedBattlesActivity
import com.galvibex.android.app.ui.activity.PastBattlesActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older battle lists against the old REST stand-in: the user's running and ended battles. */
@RunWith(RobolectricTestRunner::class)
class BattleListsTest : LegacyRestTest() {

    /**
     * Id of the second user's running battle, compared with the extra on the intent that the tap
     * starts.
     */
    private var carlsCup = 0

    @Before
    fun start() {
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        backend.handle("create-battle", """{"name":"Bob's cup","games":[{"id":3,"name":"Cubes"}]}""")
        // From here on the calls act for the second user, whose battles the lists below are
        // expected to show.
        backend.handle("login", """{"email":"carl@x.io","password":"pw","nickname":"carl"}""")
        carlsCup = JsonParser.parseString(backend.handle("create-battle", """{"name":"Carl's cup","games":[{"id":3,"name":"Cubes"}]}""")).asJsonObject["result"].asJsonObject["id"].asInt
        backend.handle("create-battle", """{"name":"Last year's cup","finish":"2020-01-01T00:00:00Z","games":[{"id":3,"name":"Cubes"}]}""")
    }

    /**
     * Counts only rows that are not footers, because the ListView's adapter includes footer views
     * in its count; each row is inflated through getView and its name text is read.
     */
    private fun names(list: ListView) = (0 until list.adapter.count - list.footerViewsCount).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.text_name)!!.text.toString() }

    @Test
    fun joinedBattlesListTheRunningOnesAndATapOpensTheBattle() {
        val activity = Robolectric.buildActivity(JoinedBattlesActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        GuestSession.await { list.visibility == View.VISIBLE }
        assertEquals(listOf("Carl's cup"), names(list))

        // The row's view comes straight from the adapter, and the click records the next activity
        // on the shadow without launching it.
        list.adapter.getView(0, null, list).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.galvibex.android.app.ui.activity.BattleOngoingActivity", started.component!!.className)
        assertEquals(carlsCup, started.getIntExtra("extra_battle_id", 0))
    }

    @Test
    fun pastBattlesListTheEndedOnes() {
        val activity = Robolectric.buildActivity(PastBattlesActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        GuestSession.await { list.visibility == View.VISIBLE }
        assertEquals(listOf("Last year's cup"), names(list))
    }
}
