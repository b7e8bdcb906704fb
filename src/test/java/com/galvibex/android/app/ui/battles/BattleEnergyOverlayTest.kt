/*
 * Drives the battle-energy overlay fragment in its create-battle mode inside a bare Robolectric
 * activity, against a guest session whose backend stub records each method it receives. Each test
 * opens the form through openForm, which waits until the bottom sheet is expanded and the name
 * hint has arrived. It then acts on the form and checks the stored battle, the recorded method
 * list, a toast or the duration label. The rewarded-video helper is a field reached through
 * AppController's class name, so it is set in the constructor and cleared in stop, which closes
 * the host before the session.
 */
package com.galvibex.android.app.ui.battles

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.stub.BattleMethods
import com.galvibex.android.app.AppController
import com.galvibex.android.app.R
import com.galvibex.android.app.event.bus.BattleEnergyState
import com.galvibex.android.app.helper.RewardedVideoHelper
import com.galvibex.android.app.model.BattleCreateData
import com.galvibex.android.app.model.NewBattle
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.ui.fragment.BattleEnergyOverlayFragment
import com.galvibex.android.core.network.rpc.request.AdSaveActionRpcRequest
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The battle-energy overlay in its create mode, added to an activity: the battle form and its create through the older RPC client. */
@RunWith(RobolectricTestRunner::class)
class BattleEnergyOverlayTest {

    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own session
     * and backend stub.
     */
    private val session = GuestSession()
    /**
     * Built on the session, so stop closes it first, in the reverse of construction order.
     */
    private val host = LegacyHost(session)

    init {
        // The energy sheet asks the app's rewarded helper whether a video is ready (none here).
        AppController.rewardedVideoHelper = object : RewardedVideoHelper() {
            // Answers false to each readiness check and ignores showAd, so no ad flow can start
            // during a test.
            override fun isReady2() = false
            override fun showAd(dataModel: AdSaveActionRpcRequest.Companion.DataModel?) {}
        }
    }

    @After
    fun stop() {
        // Cleared so this stub does not stay in AppController for test classes that run
        // afterwards.
        AppController.rewardedVideoHelper = null
        host.close()
        session.close()
    }

    /**
     * Polls for up to 10 seconds. Each pass sleeps 20 ms of real time, giving work on other
     * threads time to progress, then advances the paused main looper by 200 ms so posted UI work
     * and timers run.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        // Checks the condition once more after the loop, so a condition met on the last pass still
        // passes; on a timeout, the message lists the methods the backend received.
        assertTrue("sent " + session.backend.receivedMethods(), condition())
    }

    /** The overlay opened for the backend's first game (with [battle] chosen before): the form slides up, named after the server's pick. */
    private fun openForm(battle: BattleCreateData? = null): View {
        // The stub's first game is turned into JSON text and mapped onto NewGame with Gson, so the
        // overlay gets the fields as the app's own parsing would give them.
        val game = Gson().fromJson(session.backend.game(1).toString(), NewGame::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val overlay = BattleEnergyOverlayFragment()
        // The arguments are set before the fragment is added: the mode, a state holding the game,
        // the source string and the optional earlier battle, and the same source string again.
        overlay.setOverlayArgs(BattleEnergyOverlayFragment.OverlayMode.CREATE_BATTLE, BattleEnergyState(game, "feed", battle, 0), "feed", false)
        // This is the platform fragment manager, not the support one, and the overlay is placed on
        // the activity's content root.
        activity.fragmentManager.beginTransaction().add(android.R.id.content, overlay).commit()
        // This is a lambda rather than a value because the form view exists only after the
        // fragment's view has been inflated.
        val form = { activity.findViewById<View>(R.id.view_create_battle)!! }
        // Waiting for the expanded state ensures the slide-up has finished before the form is
        // touched.
        await { overlay.view != null && BottomSheetBehavior.from(form()).state == BottomSheetBehavior.STATE_EXPANDED }
        // A second wait, covering the round trip that fills in the hint from the server's pick of
        // a name.
        await { form().findViewById<EditText>(R.id.input_battle_name)!!.hint == "Bubble Pop battle" }
        assertEquals("Bubble Pop", form().findViewById<TextView>(R.id.text_game_name)!!.text.toString())
        return form()
    }

    @Test
    fun theFormCreatesTheBattleOnTheBackendAndCloses() {
        val form = openForm()
        form.findViewById<EditText>(R.id.input_battle_name)!!.setText("Friday cup")
        form.findViewById<View>(R.id.btn_create_battle)!!.performClick()

        // A hidden sheet shows that the create finished and the overlay closed itself.
        await { BottomSheetBehavior.from(form).state == BottomSheetBehavior.STATE_HIDDEN }
        // Reads the battle with id 1 straight from the stub's battle handler; it is the only
        // battle this fresh backend holds.
        val battle = session.backend.feature(BattleMethods::class.java)
            .handle("battle.get", JsonParser.parseString("""{"id":1}""").asJsonObject, 1, session.backend)["battle"].asJsonObject
        assertEquals("Friday cup", battle["name"].asString)
    }

    @Test
    fun aNameShorterThanThreeLettersIsNotSent() {
        val form = openForm()
        form.findViewById<EditText>(R.id.input_battle_name)!!.setText("ab")
        form.findViewById<View>(R.id.btn_create_battle)!!.performClick()
        // Runs the work posted by the click, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("A battle name needs at least 3 characters", ShadowToast.getTextOfLatestToast())
        // The name is rejected before any request is made, so the stub never records
        // battle.create.
        assertFalse(session.backend.receivedMethods().contains("battle.create"))
        // The sheet stays expanded so the name can be corrected.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(form).state)
    }

    @Test
    fun theDurationButtonStepsOnFromTheDurationChosenBefore() {
        // Preselects three days so the label starts there and not at the default.
        val form = openForm(BattleCreateData().apply { duration = NewBattle.Duration.THREE_DAYS })
        val duration = form.findViewById<TextView>(R.id.text_duration)!!
        assertEquals("3 days", duration.text.toString())

        form.findViewById<View>(R.id.btn_battle_duration)!!.performClick()
        // lets the button's debounce switch back on, so later taps (in later tests too) count
        shadowOf(Looper.getMainLooper()).idle()
        // One tap steps from 3 days to the next duration, 7 days.
        assertEquals("7 days", duration.text.toString())
    }
}
