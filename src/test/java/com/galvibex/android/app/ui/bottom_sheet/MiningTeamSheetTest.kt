/*
 * Takes a real mining event from the signed-in backend through the app's batch RPC and turns it
 * into a Mining with Gson. It sets a logged-in Profile carrying a share URL, then shows the team
 * sheet. It waits until the friends panel hides, checks the empty state and the URL text, and
 * follows the invite button to the chooser intent. The After hook clears the static
 * Profile.loggedInUser and stops the backend, so neither reaches later tests.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galvibex.android.app.client.rpc.request.MiningGetAllRpcRequest
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.model.mining.Mining
import com.galvibex.android.core.model.Pagination
import com.galvibex.android.feature.SignedInBackend
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mining team sheet loads the event's friends from the backend and shares the user's invite link. */
@RunWith(RobolectricTestRunner::class)
class MiningTeamSheetTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own signed-in backend.
     */
    private val server = SignedInBackend()

    @After
    fun stop() {
        // loggedInUser is static and would otherwise stay set for later tests.
        Profile.loggedInUser = null
        server.stop()
    }

    @Test
    fun theTeamSheetLoadsItsFriendsAndSharesTheInviteLink() {
        // The app's request, sent in a batch as the app sends it (the batch only serialises it).
        @Suppress("UNCHECKED_CAST")
        val all = arrayListOf<Any>(MiningGetAllRpcRequest(Pagination(10, 0))) as ArrayList<com.galvibex.android.core.network.rpc.BaseJsonRpcRequest>
        // The batch reply holds one element per request; single() requires exactly one, and it
        // arrives as a parsed JSON map.
        val reply = server.service.batchDifferentRequest(all).blockingFirst().single() as Map<*, *>
        val gson = Gson()
        val event = ((reply["result"] as Map<*, *>)["miningEvents"] as List<*>)[0]
        // Writing the generic map back to JSON and reading it as Mining gives the object the same
        // Gson field mapping the app's parsing uses.
        val mining = gson.fromJson(gson.toJson(event), Mining::class.java)
        // The sheet reads the share URL and invite text from this logged-in profile.
        Profile.loggedInUser = Profile(7).apply { shareUrl = "https://invite.example/7" }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val activity = controller.get()
            MiningTeamBottomSheetFragment.show(activity, mining)
            shadowOf(Looper.getMainLooper()).idle()
            fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<MiningTeamBottomSheetFragment>().single()
            // awaitMain polls on the main thread. The friends panel turning GONE marks the load as
            // finished with no friends.
            server.awaitMain { sheet().binding.friendsPanel.visibility == View.GONE }
            // The stand-in's event has no friends yet: the empty state shows, with the link to invite them.
            assertEquals(View.GONE, sheet().binding.loadingView.visibility)
            assertEquals(View.VISIBLE, sheet().binding.noFriendsFrame.visibility)
            assertEquals("https://invite.example/7", sheet().binding.shareUrlText.text.toString())

            sheet().binding.inviteFriendsButton.performClick()
            // Robolectric records the chooser the invite button starts instead of launching it.
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The String-only getParcelableExtra is deprecated on newer APIs; the suppression
            // keeps the build quiet.
            @Suppress("DEPRECATION")
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            // The full text is the failure message, so a mismatch shows what was shared.
            assertTrue(text, text.endsWith("https://invite.example/7"))
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
