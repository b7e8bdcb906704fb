/*
 * Starts the lotto screens, the raffle screen and the winners screen by intent against a
 * SignedInBackend, and drives them through Compose semantics or their RecyclerViews. start()
 * builds an activity and keeps its controller in screen so that stop() can tear it down, drain the
 * main looper and then stop the server. The tests check ticket balances, the RPC method names the
 * backend received, the result set on the activity, the toast shown on a second claim, and the
 * winners' names and payout once the clock has moved past a week.
 */
package com.galvibex.android.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import backend.stub.ProgressWallet
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.ClaimLottoActivity
import com.galvibex.android.app.ui.activity.HowLottoWorksActivity
import com.galvibex.android.app.ui.activity.LottoActivity
import com.galvibex.android.app.ui.activity.PreLottoActivity
import com.galvibex.android.app.ui.activity.RaffleActivity
import com.galvibex.android.app.ui.activity.WinnersActivity
import com.galvibex.android.app.ui.fragment.dialog.HowLottoWorksDialogFragment
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.lotto.client.EnterLottoUsingTicketsRpcRequest
import com.galvibex.android.feature.registerPlayerId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The lotto hosts (rules, pick and enter, claim), the raffle screen and the contests' winners, started by intent. */
@RunWith(RobolectricTestRunner::class)
class LottoHostsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()
    /**
     * Holds the controller of the current screen. A test that swaps screens destroys the old one
     * itself before storing the new one.
     */
    private var screen: ActivityController<out AppCompatActivity>? = null

    @After
    fun stop() {
        // The lotto's countdown ticks every second: the screen goes with the test, and what it posted runs now.
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stop()
    }

    private fun <T : AppCompatActivity> start(type: Class<T>, key: String, id: Int): T {
        // Each screen reads its id under its own extra key, either lotto_id or raffle_id.
        val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, id)
        return Robolectric.buildActivity(type, intent).setup().also { screen = it }.get()
    }

    private fun nodes(text: String, substring: Boolean = false) =
        compose.onAllNodes(hasClickAction() and hasText(text, substring = substring))

    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Clicks, in the order given, the first clickable node whose text is exactly each number.
     */
    private fun pick(vararg numbers: Int) = numbers.forEach { nodes("$it")[0].performClick() }

    private fun sent(method: String) = server.backend.receivedMethods().contains(method)

    @Test
    fun fiveNumbersAndALuckyOneEnterTheLottoWithTickets() {
        // The balance starts at 25 tickets.
        server.credit("TICKET", 25)
        val activity = start(LottoActivity::class.java, "lotto_id", 1)
        server.awaitMain { shows("Pick 5 numbers") }
        pick(1, 2, 3, 4, 5)
        assertTrue(shows("Pick your lucky number"))
        pick(6)
        nodes("Enter for", substring = true)[0].performClick()
        // waitForIdle inside the condition lets Compose settle before each check, and the wait
        // ends when the screen finishes after the entry.
        server.awaitMain { compose.waitForIdle(); activity.isFinishing }

        assertTrue(sent("lotto.enterUsingTickets"))
        // 25 tickets less the entry leaves 15, so the entry cost 10 tickets.
        assertEquals(15L, server.balance("TICKET"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun tooFewNumbersOfferNoEntry() {
        server.credit("TICKET", 25)
        start(LottoActivity::class.java, "lotto_id", 1)
        server.awaitMain { shows("Pick 5 numbers") }
        pick(1, 2, 3)
        // With three of the five numbers picked, there is no clickable "Enter for" node at all.
        assertTrue(nodes("Enter for", substring = true).fetchSemanticsNodes().isEmpty())
        assertFalse(sent("lotto.enterUsingTickets"))
        // The unchanged 25 shows that nothing was spent.
        assertEquals(25L, server.balance("TICKET"))
    }

    @Test
    fun theRulesScreenOpensItsLottoToPickNumbers() {
        val activity = start(PreLottoActivity::class.java, "lotto_id", 1)
        server.awaitMain { shows("Lets play") }
        nodes("Lets play")[0].performClick()
        // The rules screen must start the lotto screen for a result, passing lotto id 1 on.
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LottoActivity::class.java.name, next.intent.component!!.className)
        assertEquals(1, next.intent.getIntExtra("lotto_id", 0))
    }

    @Test
    fun theQuestionMarkOpensTheLottosPrizes() {
        val activity = start(LottoActivity::class.java, "lotto_id", 1)
        server.awaitMain { shows("Pick 5 numbers") }
        // The hero's two buttons without text: back at the left, the question mark at the right.
        val plain = compose.onAllNodes(hasClickAction() and !hasText("", substring = true))
        // The node with the largest left edge is the rightmost one, which is the question mark.
        plain[plain.fetchSemanticsNodes().withIndex().maxBy { it.value.boundsInRoot.left }.index].performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HowLottoWorksActivity::class.java.name, next.component!!.className)
        // The lotto screen is torn down before the rules screen takes its place in screen, so
        // stop() then sees only the rules screen.
        screen!!.pause().stop().destroy()

        val rules = Robolectric.buildActivity(HowLottoWorksActivity::class.java, next).setup().also { screen = it }.get()
        // idle runs the posted work that shows the dialog fragment, so its dialog is up before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = rules.supportFragmentManager.fragments.filterIsInstance<HowLottoWorksDialogFragment>().single()
        assertTrue(shown.dialog!!.isShowing)
        assertEquals("10", shown.binding.txtTicketPrize1.text.toString())
    }

    @Test
    fun anEndedLottoIsClaimedOnceAndItsResultShown() {
        server.credit("TICKET", 25)
        // The entry is sent straight to the backend instead of through the lotto screen.
        server.send(EnterLottoUsingTicketsRpcRequest(1, arrayListOf(1, 2, 3, 4, 5), 6))
        // Moving the wallet's clock two days ahead leaves an ended lotto that can be claimed.
        ProgressWallet.advanceClock(Duration.ofDays(2))
        start(ClaimLottoActivity::class.java, "lotto_id", 1)
        server.awaitMain { shows("Reward") }
        assertTrue(sent("lotto.claim"))
        // Destroyed here because the next start() overwrites screen.
        screen!!.pause().stop().destroy()

        // Claimed already: the backend's refusal shows and the screen closes.
        val again = start(ClaimLottoActivity::class.java, "lotto_id", 1)
        // After the refusal the screen closes on its own, which ends the wait.
        server.awaitMain { compose.waitForIdle(); again.isFinishing }
        assertEquals("Already claimed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aStampIsBoughtWithTicketsOnTheRaffleScreen() {
        // 12 tickets credited and 7 left after the purchase means one stamp costs 5.
        server.credit("TICKET", 12)
        val activity = start(RaffleActivity::class.java, "raffle_id", 1)
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        server.awaitMain { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Stamp raffle", row.findViewById<TextView>(R.id.txtName)!!.text.toString())

        row.findViewById<View>(R.id.stampButton)!!.performClick()
        // All four conditions are awaited together, so the assertions below see the purchase, the
        // refetched raffle, the new balance and the single stamp in the row's nested list.
        server.awaitMain { sent("raffle.get") && server.balance("TICKET") == 7L && (list.findViewHolderForAdapterPosition(0)?.itemView
            ?.findViewById<RecyclerView>(R.id.stampsList)?.adapter?.itemCount ?: 0) == 1 }
        assertTrue(sent("raffle.buyStampUsingTickets"))
        assertEquals(7L, server.balance("TICKET"))
        val stamps = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.stampsList)!!
        assertEquals(1, stamps.adapter!!.itemCount)
    }

    @Test
    fun theWeeksContestWinnersAreListedAndTheFirstIsPaid() {
        // registerPlayerId adds a second player who competes with the signed-in user.
        val rival = server.backend.registerPlayerId()
        server.backend.user(rival).getAsJsonObject("personal").apply { addProperty("firstname", "Bea"); addProperty("lastname", "Kim") }
        server.backend.user(server.userId).getAsJsonObject("personal").apply { addProperty("firstname", "Ann"); addProperty("lastname", "Lee") }
        // The rival's 900 tickets, given in MICRO units, beat the user's 600, so the rival ranks
        // first.
        ProgressWallet.credit(server.backend.user(rival), "TICKET", 900 * ProgressWallet.MICRO)
        server.credit("TICKET", 600)
        Profile.loggedInUser = Profile().apply { id = server.userId }
        // Eight days carry the clock past the week, so the week's contest is over and its winners
        // are paid.
        ProgressWallet.advanceClock(Duration.ofDays(8))

        val intent = Intent(RuntimeEnvironment.getApplication(), WinnersActivity::class.java)
        val activity = Robolectric.buildActivity(WinnersActivity::class.java, intent).setup().also { screen = it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        server.awaitMain { list.findViewHolderForAdapterPosition(1) != null }
        fun row(position: Int, id: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)!!.text.toString()

        // Each name shows as the first name and last initial, with "(You)" after the signed-in
        // user's own row.
        assertEquals(listOf("Bea K.", "Ann L. (You)"), listOf(row(0, R.id.name), row(1, R.id.name)))
        assertEquals("$100.00", row(0, R.id.cashReward))
        // The rival's MONEY balance must hold the payout that the first row shows.
        assertEquals(1_000_000_00L, ProgressWallet.balance(server.backend.user(rival), "MONEY"))
    }
}
