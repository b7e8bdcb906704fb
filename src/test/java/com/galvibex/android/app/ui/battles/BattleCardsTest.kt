/*
 * Checks the battle ranking card used on the game screen, fed a battle parsed with Gson. The card
 * must list the players ranked around the user plus a "see all" tile. It must show the send button
 * only when the user's score reaches the battle's minimum score for coins, and show that minimum
 * otherwise.
 */
package com.galvibex.android.app.ui.battles

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.view.BattleRankingDialogView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Instant

/** The game screen's battle card: the players around the user, and the score that earns coins. */
@RunWith(RobolectricTestRunner::class)
class BattleCardsTest {

    /**
     * A battle ending 7200 seconds from now, with five joined users, ranking ann at 50 and the
     * user, id 1, at 10; only the coins minimum varies.
     */
    private fun battle(minimum: Int) = Gson().fromJson("""{"id":"4","name":"Cup","endTime":"${Instant.now().plusSeconds(7200)}",
        "joinedUsersCount":5,"author":{"id":9},"minimumScoreForCoinsReward":$minimum,"surroundingRanking":[
        {"rank":1,"score":50,"user":{"id":2,"nickname":"ann"}},{"rank":2,"score":10,"user":{"id":1,"nickname":"me"}}]}""",
        NewBattle::class.java)

    @Test
    fun aRunningBattleShowsThePlayersAroundAndHidesSendingBelowTheCoinsScore() {
        // User id 1 matches the second ranking entry, so score 10 is the user's.
        Profile.loggedInUser = Profile(1)
        val card = BattleRankingDialogView(RuntimeEnvironment.getApplication())
        card.setData(battle(20), null)
        // two players of five: a "see all" tile follows them
        assertEquals(3, card.findViewById<RecyclerView>(R.id.list_battle_rankings)!!.adapter!!.itemCount)
        // With a minimum of 20, the user's 10 falls short, so sending is hidden and the minimum of
        // 20 is displayed.
        assertEquals(View.GONE, card.findViewById<View>(R.id.btn_send_battle)!!.visibility)
        assertEquals("20", card.findViewById<TextView>(R.id.text_minimal_score)!!.text.toString())

        // A minimum of 10 equals the user's score, which is enough to show the send button and
        // hide the minimum.
        card.setData(battle(10), null)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.btn_send_battle)!!.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.layout_minimal_score)!!.visibility)
    }
}
