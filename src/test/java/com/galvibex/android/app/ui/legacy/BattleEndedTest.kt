/*
 * Drives an ended battle from the past-battles list into its detail screen, checks the points for
 * each game and the total, then checks the order of the two dialogs that follow. A second test
 * opens the detail screen directly for a battle that has only two games. start signs in through
 * the backend, creates a three-game battle whose finish lies in the past, and records scores for
 * two of its games, so the third game reads zero. Each test waits with GuestSession.await until a
 * view turns visible before it reads that view.
 */
package com.galvibex.android.app.ui.legacy

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.activity.BattleEndedActivity
import com.galvibex.android.app.ui.activity.PastBattlesActivity
import com.galvibex.android.app.ui.dialog.battle.HamstersRewardDialog
import com.galvibex.android.app.ui.fragment.dialog.BattleGoodResultsDialogFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** An ended battle opened from the past battles: the user's points per game and in all; the hamsters won, then the results. */
@RunWith(RobolectricTestRunner::class)
class BattleEndedTest : LegacyRestTest() {

    /**
     * Id read from the result.id field of the create-battle reply; only set-battle-results uses
     * it, because the first test reaches the battle through the list.
     */
    private var cup = 0

    @Before
    fun start() {
        backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}""")
        // The finish time lies in the past, so PastBattlesActivity lists this battle as ended; the
        // three games give the three point rows checked below.
        cup = JsonParser.parseString(backend.handle("create-battle", """{"name":"Last year's cup","type":"friends","finish":"2020-01-01T00:00:00Z",
            "players_count":1,"received_diamonds":5,"games":[{"id":3,"name":"Cubes"},{"id":4,"name":"Snake"},{"id":5,"name":"Tetra"}]}""")).asJsonObject["result"].asJsonObject["id"].asInt
        // Only games 3 and 4 get scores (120 and 80), so the third row shows 0pt and the total is
        // 120 + 80 = 200pt.
        backend.handle("set-battle-results", """{"battle_id":$cup,"games":[{"game_id":3,"score":120},{"game_id":4,"score":80}]}""")
    }

    @Test
    fun anEndedBattleShowsThePointsAndTheHamstersBeforeTheResults() {
        // Registers FacebookInitProvider under the app's authority before any activity starts, as
        // BattleResultDialogsTest also does before it shows the results dialog.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        val past = Robolectric.buildActivity(PastBattlesActivity::class.java).setup().get()
        val list = past.findViewById<ListView>(R.id.list)!!
        GuestSession.await { list.visibility == View.VISIBLE }
        // Clicking the first row's view records a started activity on the shadow instead of
        // launching it, so the intent is then taken from there.
        list.adapter.getView(0, null, list).performClick()
        val intent = shadowOf(past).nextStartedActivity
        assertEquals(BattleEndedActivity::class.java.name, intent.component!!.className)

        // Builds the ended screen from the intent the list produced, so the battle id reaches it
        // through the real extras.
        val activity = Robolectric.buildActivity(BattleEndedActivity::class.java, intent).setup().get()
        GuestSession.await { activity.findViewById<View>(R.id.nestedScrollView)!!.visibility == View.VISIBLE }
        assertEquals("Last year's cup", activity.findViewById<TextView>(R.id.text_battle_name)!!.text.toString())
        assertEquals(listOf("120pt", "80pt", "0pt"), listOf(R.id.text_game_1_points, R.id.text_game_2_points, R.id.text_game_3_points)
            .map { activity.findViewById<TextView>(it)!!.text.toString() })
        assertEquals("200pt", activity.findViewById<TextView>(R.id.text_points)!!.text.toString())

        // Runs pending main-looper work so the hamsters reward dialog is shown; the results dialog
        // is only expected after this dialog is dismissed and the looper runs again.
        ShadowLooper.idleMainLooper()
        // If no dialog is registered under this tag, the cast throws and the test fails.
        val reward = activity.supportFragmentManager.findFragmentByTag(HamstersRewardDialog.TAG) as DialogFragment
        reward.dismiss()
        ShadowLooper.idleMainLooper()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(BattleGoodResultsDialogFragment.TAG))
    }

    @Test
    fun anEndedBattleOfTwoGamesShowsTheErrorText() {
        // This battle has only two games, and the screen is expected to show text_error for it.
        val pair = JsonParser.parseString(backend.handle("create-battle", """{"name":"Pair cup","type":"friends","finish":"2020-01-01T00:00:00Z",
            "games":[{"id":3,"name":"Cubes"},{"id":4,"name":"Snake"}]}""")).asJsonObject["result"].asJsonObject["id"].asInt
        // Opened directly with extra_battle_id, so the list screen is skipped.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), BattleEndedActivity::class.java).putExtra("extra_battle_id", pair)
        val activity = Robolectric.buildActivity(BattleEndedActivity::class.java, intent).setup().get()
        GuestSession.await { activity.findViewById<View>(R.id.text_error)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.text_error)!!.visibility)
    }
}
