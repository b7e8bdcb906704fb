/*
 * Checks the standings screen for one game, reached by tapping that game on a running battle's
 * screen. start builds a battle with two players: the first user creates it and scores 80 in game
 * 3, then the second user logs in, joins and scores 120 in the same game. Game 3 therefore has two
 * entries and games 4 and 5 have none. openStandings clicks a game's layout and builds the results
 * activity from the intent that click started; row binds one adapter row by hand so its text can
 * be read.
 */
package com.galvibex.android.app.ui.legacy

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.BattleGameResultsActivity
import com.galvibex.android.app.ui.activity.BattleOngoingActivity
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

/** A game's standings in a running battle, opened from the battle's screen, against the old REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class BattleGameResultsTest : LegacyRestTest() {

    private var cup = 0

    @Before
    fun start() {
        // Each login changes which user the following calls act for; the first and last names
        // saved here are the ones the standings rows show.
        backend.handle("login", """{"email":"ann@x.io","password":"pw","nickname":"ann"}""")
        backend.handle("save-my-profile", """{"firstname":"Ann","lastname":"Lee"}""")
        cup = JsonParser.parseString(backend.handle("create-battle",
            """{"name":"Ann's cup","type":"friends","games":[{"id":3,"name":"Cubes"},{"id":4,"name":"Snake"},{"id":5,"name":"Tetra"}]}""")).asJsonObject["result"].asJsonObject["id"].asInt
        backend.handle("set-battle-results", """{"battle_id":$cup,"games":[{"game_id":3,"score":80}]}""")
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        backend.handle("save-my-profile", """{"firstname":"Bob","lastname":"Ray"}""")
        // The second user joins first, so the score below is recorded as that user's entry in this
        // battle.
        backend.handle("join-battle", """{"battle_id":$cup}""")
        backend.handle("set-battle-results", """{"battle_id":$cup,"games":[{"game_id":3,"score":120}]}""")
    }

    /**
     * gameLayout picks which game is opened: layout_game_1 is the first game created (id 3, Cubes)
     * and layout_game_2 is the second (id 4).
     */
    private fun openStandings(gameLayout: Int): BattleGameResultsActivity {
        val battle = Robolectric.buildActivity(BattleOngoingActivity::class.java, Intent().putExtra("extra_battle_id", cup)).setup().get()
        // Waits for the scroll view to turn visible before clicking, because the game layouts are
        // only filled in once the battle has loaded.
        GuestSession.await { battle.findViewById<View>(R.id.nestedScrollView)!!.visibility == View.VISIBLE }
        battle.findViewById<View>(gameLayout)!!.performClick()
        return Robolectric.buildActivity(BattleGameResultsActivity::class.java, shadowOf(battle).nextStartedActivity).setup().get()
    }

    /**
     * Creates and binds a fresh holder instead of reading a laid-out child, so any position can be
     * read without layout; the view type is looked up first so the holder matches the row.
     */
    private fun row(list: RecyclerView, position: Int, id: Int): String {
        val holder = list.adapter!!.createViewHolder(list, list.adapter!!.getItemViewType(position))
        list.adapter!!.bindViewHolder(holder, position)
        return holder.itemView.findViewById<TextView>(id)!!.text.toString()
    }

    @Test
    fun aGamesStandingsListThePlayersBestFirst() {
        val results = openStandings(R.id.layout_game_1)
        assertEquals("Cubes", results.findViewById<TextView>(R.id.title)!!.text.toString())
        val list = results.findViewById<RecyclerView>(R.id.list)!!
        GuestSession.await { list.adapter!!.itemCount > 0 }
        // Best first: 120 beats 80, so the second user's row comes before the first user's row.
        assertEquals(listOf("Bob Ray", "Ann Lee"), (0..1).map { row(list, it, R.id.text_name) })
        assertEquals(listOf("120", "80"), (0..1).map { row(list, it, R.id.text_score) })
    }

    @Test
    fun aGameNobodyScoredInShowsTheEmptyState() {
        val results = openStandings(R.id.layout_game_2)
        val empty = results.findViewById<View>(R.id.text_empty)!!
        GuestSession.await { empty.visibility == View.VISIBLE }
        // Nobody scored in game 4, so the adapter holds no rows while text_empty is shown.
        assertEquals(0, results.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)
    }
}
