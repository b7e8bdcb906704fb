/*
 * Runs the asset leaderboard list and ranking view models against a signed-in stub backend. The
 * list view model loads the leaderboards, and one of them is handed to the ranking view model,
 * which fills its ranking and offset. The first test credits the user with tickets and checks the
 * ranks, the user's place and the ticket counts. The second test asks for the ranking of a
 * leaderboard with an id the stub does not know and expects the ranking to be cleared. The backend
 * is stopped after each test.
 */
package com.galvibex.android.feature.assetleaderboard

import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardRankingViewModel
import com.galvibex.android.feature.assetleaderboard.ui.AssetLeaderboardViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssetLeaderboardTest {

    private val server = SignedInBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun anOpenedLeaderboardRanksItsPlayersByTheirTickets() {
        // With 80 tickets the user should land second, between the other players' 120 and 60.
        server.credit("TICKET", 80)
        val list = AssetLeaderboardViewModel(server.service)
        list.loadLeaderboards()
        // The list is only read after the wait, so the single() below cannot run on an empty list.
        server.awaitMain { list.leaderboardsLiveData.value!!.isNotEmpty() }
        val leaderboard = list.leaderboardsLiveData.value!!.single()
        assertEquals("Weekly ticket race", leaderboard.name)

        val ranking = AssetLeaderboardRankingViewModel(server.service)
        ranking.loadPlayers(leaderboard)
        server.awaitMain { ranking.rankingLiveData.value != null }
        val rows = ranking.rankingLiveData.value!!
        assertEquals(listOf(1, 2, 3, 4), rows.map { it.rank })
        assertEquals(server.userId, rows[1].user.id)
        // Counts come in micro tokens, so dividing by 1_000_000 gives whole tickets; for example,
        // 80_000_000 becomes 80.
        assertEquals(listOf(120, 80, 60, 15), rows.map { it.ticketsCount.amountMicroToken.toInt() / 1_000_000 })
        // The expected offset is 100, not the four rows returned.
        assertEquals(100, ranking.offset)
    }

    @Test
    fun aLeaderboardTheServerDoesNotKnowGivesNoRanking() {
        val list = AssetLeaderboardViewModel(server.service)
        list.loadLeaderboards()
        server.awaitMain { list.leaderboardsLiveData.value!!.isNotEmpty() }
        // Round-trips the leaderboard through Gson to get a copy whose id 1 becomes 7. This relies
        // on the JSON holding the exact text "id":1, and if it does not, the copy keeps the
        // original id.
        val other = com.google.gson.Gson().let { it.fromJson(it.toJson(list.leaderboardsLiveData.value!!.single()).replace("\"id\":1,", "\"id\":7,"), list.leaderboardsLiveData.value!!.single()::class.java) }

        val ranking = AssetLeaderboardRankingViewModel(server.service)
        // Seeding an empty list means the null wait below can only pass once the failed load has
        // cleared the value.
        ranking.rankingLiveData.value = arrayListOf()
        ranking.loadPlayers(other)
        server.awaitMain { ranking.rankingLiveData.value == null }
        assertNull(ranking.rankingLiveData.value)
        // The offset stays 0 when no page of players was loaded.
        assertEquals(0, ranking.offset)
    }
}
