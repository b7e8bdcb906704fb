/*
 * Puts two players' scores into one game, opens bob's rankings screen and checks that his single
 * row names the game and shows his own score, not ann's higher one. A click on the row is then
 * checked through the activity's shadow: the next started activity must be the game rankings
 * screen for that game id.
 */
package com.galvibex.android.app.ui.profile

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.UserRankingsActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A user's rankings per game against the old REST stand-in; a game's row opens that game's rankings. */
@RunWith(RobolectricTestRunner::class)
class UserRankingsTest : LegacyRestTest() {

    @Test
    fun aUsersRankingsListTheirPlaceInEachGame() {
        val game = backend.addGame(JsonParser.parseString("""{"name":"Bubble Pop"}""").asJsonObject)
        call("login", """{"email":"ann@x.io","password":"pw","nickname":"ann"}""")
        // Each score call follows a login, so 900 goes to ann and 500 to bob; the row's 500
        // checked below confirms the row is bob's.
        call("set-score-v3", """{"game_id":$game,"score":900}""")
        val bob = call("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""").asJsonObject["id"].asInt
        call("set-score-v3", """{"game_id":$game,"score":500}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserRankingsActivity::class.java)
            .putExtra("extra_user_id", bob).putExtra("extra_user_name", "bob")
        val activity = Robolectric.buildActivity(UserRankingsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.list)!!
        GuestSession.await { list.adapter.count == 1 }

        val row = list.adapter.getView(0, null, list)
        assertEquals("Bubble Pop", row.findViewById<TextView>(R.id.text_name)!!.text.toString())
        assertEquals("500", row.findViewById<TextView>(R.id.text_score)!!.text.toString())
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.galvibex.android.app.ui.activity.GameRankingsActivity", started.component!!.className)
        // The default 0 makes a missing game id fail unless the game's id is itself 0.
        assertEquals(game, started.getIntExtra("extra_game_id", 0))
    }
}
