/*
 * Drives the attach-battle bottom sheet in Robolectric against a signed-in in-process backend. Two
 * players each create a battle through the backend's battle methods. The sheet is then shown in a
 * bare FragmentActivity, and the test waits for its loader to hide before checking both battle
 * sections and the create button's callback.
 */
package com.galvibex.android.app.ui.older

import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.stub.BattleMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.view.AttachBattleBottomSheet
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.registerPlayerId
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sheet that picks a battle to attach: the user's and the popular battles from battle.getAvailable; create asks the host. */
@RunWith(RobolectricTestRunner::class)
class AttachBattleSheetTest {

    private val session = SignedInBackend()

    @After
    fun stop() = session.stop()

    @Test
    fun theUsersAndThePopularBattlesShowAndCreateAsksTheHost() {
        // A second player is registered so that one battle belongs to the session user and one to
        // someone else, matching the two sections the test expects.
        val other = session.backend.registerPlayerId()
        val methods = session.backend.feature(BattleMethods::class.java)
        // The handler is called directly with the creator's id, so both battles exist before the
        // sheet loads. The first belongs to the session user and the second to the other player.
        methods.handle("battle.create", JsonParser.parseString("""{"name":"My cup","gameId":1}""").asJsonObject, session.userId, session.backend)
        methods.handle("battle.create", JsonParser.parseString("""{"name":"Their cup","gameId":1}""").asJsonObject, other, session.backend)

        // Only createbattle sets this, so the final assertion shows that the create click reached
        // the callback.
        var created = false
        val sheet = AttachBattleBottomSheet()
        sheet.setCallbact(object : AttachBattleBottomSheet.Callback {
            override fun battleSelected(battle: NewBattle) {}
            override fun createbattle() { created = true }
        })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        sheet.show(host.supportFragmentManager, AttachBattleBottomSheet.TAG)
        // A lambda, so each lookup reads the sheet's current view; requireView throws until the
        // fragment has created its view.
        val root = { sheet.requireView() }
        // The loader turning GONE marks the end of loading. sheet.view is checked first because
        // root() would throw before the view exists.
        session.awaitMain { sheet.view != null && root().findViewById<View>(R.id.viewLoader)!!.visibility == View.GONE }
        assertEquals(View.VISIBLE, root().findViewById<View>(R.id.battlesJoined)!!.visibility)
        assertEquals(View.VISIBLE, root().findViewById<View>(R.id.battlesPopular)!!.visibility)

        root().findViewById<View>(R.id.createBattleBtn)!!.performClick()
        assertTrue(created)
    }
}
