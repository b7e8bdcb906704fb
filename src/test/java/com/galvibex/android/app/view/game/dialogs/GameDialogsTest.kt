/*
 * Inflates two game dialogs into a FragmentActivity while a SignedInBackend runs, and checks their
 * texts and timing. texts gathers every TextView's text under a view, so the download dialog's
 * labels are found without knowing their ids. mission builds a hard mission, third in order, that
 * rewards 15 tickets; both tests use it. The success dialog is given a ScreenControllerInterface
 * built as a dynamic Proxy that counts closeGame calls.
 */
package com.galvibex.android.app.view.game.dialogs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.model.LevelMission
import com.galvibex.android.app.model.VirtualToken
import com.galvibex.android.app.utility.game.ScreenControllerInterface
import com.galvibex.android.core.model.Token
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GameDialogsTest {

    private val session = SignedInBackend()

    /**
     * An expression body, so the session is stopped after each test.
     */
    @After
    fun stop() = session.stop()

    /**
     * Built when the object is created; JUnit creates a new instance for each test, so each test
     * gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Walks the tree depth first. A group's texts come in child order, and views that are not text
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun mission() = LevelMission().apply {
        missionOrder = 3
        difficulty = "hard"
        reward.tickets = 15
    }

    @Test
    fun theDownloadingDialogShowsTheQuestItsDifficultyAndItsTokenReward() {
        val dialog = DownloadingGameDialogFragment(activity, null)
        activity.setContentView(dialog)
        val mission = mission()
        val token = VirtualToken(Token(1, "Gold", "GLD", ""), 2_000_000)
        mission.reward.virtualToken = token

        dialog.setData(mission)

        val shown = texts(dialog)
        // The quest number and the capitalised difficulty come from missionOrder 3 and "hard".
        assertTrue(shown.toString(), "Quest 3" in shown)
        assertTrue(shown.toString(), "Hard" in shown)
        assertEquals(View.VISIBLE, dialog.root.rewardBox.binding.cashLayout.visibility)
        // The expected text is the token's own formatted value, so the test does not fix a format.
        assertEquals(token.completeValueWithCurrency, dialog.root.rewardBox.binding.cash.text.toString())
    }

    @Test
    fun claimingOnTheSuccessDialogFliesTheTicketsAndClosesTheGame() {
        val dialog = GameOverSuccessDialogFragment(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(dialog)
        var closed = 0
        // Every method of the proxy returns null; it only counts closeGame calls.
        val screen = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenControllerInterface::class.java)) { _, m, _ ->
            if (m.name == "closeGame") closed++
            null
        } as ScreenControllerInterface

        dialog.setData(mission(), screen)
        val buttons = dialog.findViewById<com.galvibex.android.app.view.RewardedVideoButtonsView>(com.galvibex.android.app.R.id.rewardedVideoButtonsView)!!
        // The tickets figure is reward.tickets, 15.
        assertEquals("15", dialog.findViewById<TextView>(com.galvibex.android.app.R.id.tickets)!!.text.toString())

        buttons.claimBtn.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        // Three seconds after the claim, the game is still open.
        assertEquals(0, closed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // By 4.5 s, closeGame has been called once, so the close comes after a delay that ends
        // between those two points.
        assertEquals(1, closed)
    }
}
