/*
 * Checks the battle results screen against a signed-in backend session. The test sets the
 * logged-in profile and the backend user's names, creates a battle for game 1, saves a gameplay of
 * 42 points in that game, then starts the screen through its start helper and reads the first
 * ranking row. After each test, stop clears the static logged-in profile and stops the session, so
 * no signed-in state leaks into later tests.
 */
package com.galvibex.android.app.ui.legacy

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.stub.BattleMethods
import backend.stub.GameMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.BattleResultsActivity
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A battle's results screen: the overall ranking from the backend stand-in (battle.getRankings). */
@RunWith(RobolectricTestRunner::class)
class BattleResultsTest {

    /**
     * Provides the backend, the user id and awaitMain; it is stopped in stop.
     */
    private val session = SignedInBackend()

    @After
    fun stop() {
        Profile.loggedInUser = null
        session.stop()
    }

    @Test
    fun theResultsShowTheBattlesRanking() {
        // The names are set both on the client's static profile and on the backend user record.
        Profile.loggedInUser = Profile().apply { id = session.userId; firstName = "Ann"; lastName = "Lee" }
        session.backend.user(session.userId).getAsJsonObject("personal").apply { addProperty("firstname", "Ann"); addProperty("lastname", "Lee") }
        // Parses each request body into the JsonObject that the handlers take.
        val params = { json: String -> JsonParser.parseString(json).asJsonObject }
        val cup = session.backend.feature(BattleMethods::class.java)
            .handle("battle.create", params("""{"name":"Cup","gameId":1}"""), session.userId, session.backend)["battle"].asJsonObject["id"].asInt
        // Saves a score of 42 in game 1, the battle's game; the ranking row is expected to report
        // it.
        session.backend.feature(GameMethods::class.java)
            .handle("game.saveGameplay", params("""{"gameplayData":{"gameId":1,"score":42}}"""), session.userId, session.backend)

        // start launches through the application context, so the started intent is taken from the
        // application's shadow and the activity is built with it.
        BattleResultsActivity.start(RuntimeEnvironment.getApplication(), cup, "Cup", true)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(BattleResultsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits while the adapter is still null or empty, which is the state until the ranking
        // arrives.
        session.awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        val row = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, 0) }.itemView
        assertEquals("Ann Lee", row.findViewById<TextView>(R.id.text_name)!!.text.toString())
        assertEquals("42", row.findViewById<TextView>(R.id.text_points)!!.text.toString())
        // With a signed-in user and true as the last start argument, the sign-up layout is
        // expected to stay hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layout_sign_up)!!.visibility)
    }
}
