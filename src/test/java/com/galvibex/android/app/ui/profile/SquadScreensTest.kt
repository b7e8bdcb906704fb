/*
 * Tests the squad screens against SignedInBackend, a running backend with a user already signed
 * in. Before each test Profile.loggedInUser gets the server's user id and a share URL, and
 * afterwards it is cleared and the server stopped. friendJoins posts a raw JSON-RPC registration
 * that carries the user's referral code, so a new member joins the squad. Each screen is then
 * built, and server.awaitMain polls its state until loading ends.
 */
package com.galvibex.android.app.ui.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.SquadActivity
import com.galvibex.android.app.ui.activity.SquadHowItWorksActivity
import com.galvibex.android.app.ui.activity.SquadMembersActivity
import com.galvibex.android.app.ui.bottom_sheet.SquadBottomSheetFragment
import com.galvibex.android.feature.SignedInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The older squad screens: the squad with the friends who joined by the user's link, its members, how it works. */
@RunWith(RobolectricTestRunner::class)
class SquadScreensTest {

    private val server = SignedInBackend()

    @Before
    fun signIn() {
        // The share URL is set locally, and the sheet shows it as given.
        Profile.loggedInUser = Profile(server.userId).apply { shareUrl = "https://invite.example/${server.userId}" }
    }

    @After
    fun stop() {
        // loggedInUser is static and would otherwise carry into the next test.
        Profile.loggedInUser = null
        server.stop()
    }

    /** A new player signs up with the user's referral code: it joins the user's squad. */
    private fun friendJoins() {
        // The registration goes over plain HTTP to the backend's URL, apart from the app, as
        // another client would send it.
        val call = URL(server.backend.url()).openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        // The referral code is REF followed by the user's id.
        call.outputStream.write("""{"jsonrpc":"2.0","id":1,"method":"user.authentication.registerAnonymousUser","params":{"referralCode":"REF${server.userId}"}}""".toByteArray())
        // Reading the response makes the request complete before the test goes on.
        call.inputStream.readBytes()
    }

    @Test
    fun theSquadShowsTheFriendWhoJoinedAndItsReward() {
        friendJoins()
        val activity = Robolectric.buildActivity(SquadActivity::class.java).setup().get()
        // The sheet is looked up again on every call instead of being kept.
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<SquadBottomSheetFragment>().single()
        // The loading view going away marks that the squad data has been applied.
        server.awaitMain { sheet().binding.loadingView.visibility == View.GONE }

        assertEquals(View.VISIBLE, sheet().binding.friendsLayout.visibility)
        assertEquals(View.GONE, sheet().binding.noFriendsLayout.visibility)
        // One member gives the user a reward of +500.
        assertEquals("+500", sheet().binding.yourRewardText.text.toString())
        assertEquals("$0.10", sheet().binding.friendRewardText.text.toString())
        assertEquals("https://invite.example/${server.userId}", sheet().binding.shareUrl.text.toString())
        // The member's reward came into the user's balance.
        assertEquals(500L, server.balance("TICKET"))

        // How it works opens with the squad's own rules.
        sheet().binding.description2.performClick()
        // The click only records the intent, and the how-it-works screen is built from it.
        val howItWorks = shadowOf(activity).nextStartedActivity
        val rules = Robolectric.buildActivity(SquadHowItWorksActivity::class.java, howItWorks).setup().get()
        // Drains the main looper so the rules text is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = rules.findViewById<TextView>(R.id.settingsText)!!.text.toString()
        // The actual text is the failure message, so a mismatch shows what appeared.
        assertTrue(settings, settings.contains("10% of the tickets"))
    }

    @Test
    fun anEmptySquadShowsNoMembers() {
        // No friend has joined, so the squad is empty.
        val activity = Robolectric.buildActivity(SquadActivity::class.java).setup().get()
        fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<SquadBottomSheetFragment>().single()
        server.awaitMain { sheet().binding.loadingView.visibility == View.GONE }
        assertEquals(View.VISIBLE, sheet().binding.noFriendsLayout.visibility)
        assertEquals(View.GONE, sheet().binding.friendsLayout.visibility)
    }

    @Test
    fun theMembersListShowsEveryMember() {
        friendJoins()
        friendJoins()
        val activity = Robolectric.buildActivity(SquadMembersActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.membersList)!!
        // The two joins make two members.
        server.awaitMain { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyText)!!.visibility)
    }

    @Test
    fun howItWorksWithoutExtrasShowsTheDefaultReward() {
        // An empty intent has no extras, so the default reward text shows and the settings text
        // stays hidden.
        val activity = Robolectric.buildActivity(SquadHowItWorksActivity::class.java, Intent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("For each new member of your squad you get 500 tickets and \$0.10.",
                activity.findViewById<TextView>(R.id.rewardText)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.settingsText)!!.visibility)
    }
}
