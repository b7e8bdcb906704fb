/*
 * Opens the running-battle screen for a three-game battle and checks its name and game titles. It
 * then walks through the invite flow: the invite row starts a picker for a result, and the test
 * hands back follower ids 7 and 9. The battle's details are then read from the backend until they
 * list those ids as invited.
 */
package com.galvibex.android.app.ui.legacy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.AddPeopleToBattleActivity
import com.galvibex.android.app.ui.activity.BattleOngoingActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A running battle (opened from the joined-battles list) against the old REST stand-in: its games, and inviting players. */
@RunWith(RobolectricTestRunner::class)
class BattleOngoingTest : LegacyRestTest() {

    private var cup = 0

    @Before
    fun start() {
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        cup = JsonParser.parseString(backend.handle("create-battle",
            """{"name":"Bob's cup","type":"friends","games":[{"id":3,"name":"Cubes"},{"id":4,"name":"Snake"},{"id":5,"name":"Tetra"}]}""")).asJsonObject["result"].asJsonObject["id"].asInt
    }

    @Test
    fun runningBattleShowsItsGamesAndInvitesThePickedPlayers() {
        // Started with only the battle id extra; the screen loads the name and games for that id.
        val activity = Robolectric.buildActivity(BattleOngoingActivity::class.java, Intent().putExtra("extra_battle_id", cup)).setup().get()
        GuestSession.await { activity.findViewById<View>(R.id.nestedScrollView)!!.visibility == View.VISIBLE }
        assertEquals("Bob's cup", activity.findViewById<TextView>(R.id.text_battle_name)!!.text.toString())
        assertEquals(listOf("Cubes", "Snake", "Tetra"), listOf(R.id.text_game_1, R.id.text_game_2, R.id.text_game_3).map { activity.findViewById<TextView>(it)!!.text.toString() })

        activity.findViewById<View>(R.id.layout_invite_friends)!!.performClick()
        // The picker is started for a result, so it is taken from nextStartedActivityForResult;
        // passing its intent back to receiveResult lets the shadow match the request code.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AddPeopleToBattleActivity::class.java.name, picker.intent.component!!.className)
        // Delivers the picker's answer as if followers 7 and 9 were chosen, under the
        // extra_followers_ids key.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("extra_followers_ids", intArrayOf(7, 9)))
        // Matches the raw JSON text, so the ids must appear in exactly the order and spacing
        // [7,9].
        val invited = { backend.handle("get-battle-details", """{"battle_id":$cup}""")!!.contains("\"invited\":[7,9]") }
        GuestSession.await(invited)
        assertTrue(invited())
    }
}
