/*
 * Shows a game's activities against the legacy REST backend from LegacyRestTest. One user sets
 * scores in two games, the screen opens for only the first game, and its single row's like button
 * is checked through the backend's like count. The id returned by set-score-v3 ties the listed
 * activity back to the score that made it.
 */
package com.galvibex.android.app.ui.older

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Game
import com.galvibex.android.app.ui.activity.GameActivitiesActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A game's activities (old REST stand-in): the game's scores listed; a like reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GameActivitiesTest : LegacyRestTest() {

    @Test
    fun theGamesScoresAreListedAndOneIsLiked() {
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        // set-score-v3 returns the new score's id, which is kept to match against the listed
        // activity.
        val score = call("set-score-v3", """{"game_id":3,"score":120}""").asInt
        // A score in another game, which the list for game 3 must leave out, as the count of one
        // then checks.
        call("set-score-v3", """{"game_id":4,"score":7}""")
        val game = Game().apply { id = 3; name = "Cubes" }
        // The cast selects the Parcelable overload of putExtra for the Game.
        val intent = Intent(RuntimeEnvironment.getApplication(), GameActivitiesActivity::class.java).putExtra("extra_game", game as android.os.Parcelable)
        val screen = Robolectric.buildActivity(GameActivitiesActivity::class.java, intent).setup().get()
        val list = screen.findViewById<ListView>(R.id.list)!!
        // The adapter may be null until the activities load, hence the fallback to zero.
        GuestSession.await { (list.adapter?.count ?: 0) > 0 }
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals("120", row.findViewById<TextView>(R.id.text_score)!!.text.toString())

        row.findViewById<TextView>(R.id.btn_like)!!.performClick()
        // Reads the first activity's like count from the backend again on each call, so the wait
        // sees the like land.
        val likes = { call("get-game-activities", """{"game_id":3}""").asJsonArray[0].asJsonObject["likes"].asInt }
        GuestSession.await { likes() == 1 }
        assertEquals(1, likes())
        assertEquals(score, call("get-game-activities", """{"game_id":3}""").asJsonArray[0].asJsonObject["id"].asInt)
    }
}
