/*
 * Tests the asset leaderboard sheets hosted on NewGameActivity, fed by a signed-in backend stub.
 * The leaderboard is fetched through the stub's getAll request, parsed with ApiHelper and handed
 * in. The first test opens it through the game fragment's callback, reads the Compose tree for
 * ranked scores and taps show-more to reach the ranking sheet. The second shows the list sheet
 * directly and counts its rows, and the third recreates the activity with the ranking sheet open.
 * Each test stores its controller in screen so that stop can dismiss open dialogs and destroy the
 * screen before the server stops.
 */
package com.galvibex.android.app.ui.bottom_sheet

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import com.galvibex.android.app.R
import com.galvibex.android.app.client.rpc.response.AssetLeaderboardGetAllRpcResponse
import com.galvibex.android.app.helper.ApiHelper
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.ui.activity.NewGameActivity
import com.galvibex.android.app.ui.fragment.NewGameFragment
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.assetleaderboard.client.AssetLeaderboardGetAllRpcRequest
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The game screen's leaderboard sign-post opens the asset leaderboard sheet: its players ranked, and show-more the full ranking, which a recreated screen closes. */
@RunWith(RobolectricTestRunner::class)
class AssetLeaderboardSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = SignedInBackend()
    /**
     * Null until a test builds the screen, so stop skips the screen teardown if none was built.
     */
    private var screen: ActivityController<NewGameActivity>? = null

    @After
    fun stop() {
        // The sheet's countdown ticks every second: the sheets and the screen go with the test.
        screen?.get()?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach { it.dismissNow() }
        screen?.pause()?.stop()?.destroy()
        // Lets the work posted during teardown run before the server stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        server.stop()
    }

    /**
     * True when any node has the text, either whole or, with substring set, as part of a longer
     * text.
     */
    private fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Every text in the unmerged tree, used as the failure message to show what was on screen.
     */
    private fun texts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }

    @Test
    fun theLeaderboardSheetShowsItsPlayersRankedAndShowMoreOpensTheRanking() {
        // The credited 80 is one of the scores expected in the ranking below.
        server.credit("TICKET", 80)
        // The stub returns one reply, and single fails if there is any other number.
        val reply = server.send(AssetLeaderboardGetAllRpcRequest()).values.single()
        // The end as the app's date pattern writes it (the JVM's SimpleDateFormat reads no bare "Z" zone, as Android's does).
        val end = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ENGLISH).format(Date(System.currentTimeMillis() + 86_400_000))
        // The stub holds one leaderboard. Its end is moved a day ahead with copy, so the countdown
        // has time left.
        val leaderboard = ApiHelper.getResponse(reply, AssetLeaderboardGetAllRpcResponse::class.java).result!!.leaderboards.single()
            .copy(endTimestamp = end)
        // Game id 2, with the other launch arguments null.
        val intent = NewGameActivity.intent(RuntimeEnvironment.getApplication(), NewGame().apply { id = 2 }, null, null, null)
        val activity = Robolectric.buildActivity(NewGameActivity::class.java, intent).setup().also { screen = it }.get()
        // The game fragment sits in the windowRoot container.
        val game = activity.supportFragmentManager.findFragmentById(R.id.windowRoot) as NewGameFragment

        // Opens the sheet through the fragment's progress-dialog callback.
        game.progressDialogCallback.openLeaderboard(leaderboard)
        // The podium holds the first three (120, 80 and 60 tickets), the rest follow from the fourth (15).
        fun ranked() = listOf("120", "80", "60", "15").all { shows(it, substring = true) } && shows("4.")
        // Waits through the server's main-looper poll, then asserts again with the screen's texts
        // as the message.
        server.awaitMain { ranked() }
        assertTrue(texts().toString(), ranked())

        // Matches the show-more label regardless of case and only on clickable nodes, then taps
        // the first match.
        compose.onAllNodes(hasText(activity.getString(R.string.button_show_more), ignoreCase = true) and hasClickAction())[0].performClick()
        // The ranking sheet numbers its rows from 1.
        server.awaitMain { shows("1.") && shows("2.") && shows("3.") }
        assertTrue(texts().toString(), shows("1.") && shows("2.") && shows("3."))
        assertTrue(activity.supportFragmentManager.fragments.any { it is AssetLeaderboardRankingBottomSheetFragment })
    }

    @Test
    fun theListSheetShowsTheLeaderboardsItIsGiven() {
        // A fresh reply from the stub, with no credit given and its end time left as the stub sent
        // it.
        val leaderboard = ApiHelper.getResponse(server.send(AssetLeaderboardGetAllRpcRequest()).values.single(),
            AssetLeaderboardGetAllRpcResponse::class.java).result!!.leaderboards.single()
        val intent = NewGameActivity.intent(RuntimeEnvironment.getApplication(), NewGame().apply { id = 2 }, null, null, null)
        val activity = Robolectric.buildActivity(NewGameActivity::class.java, intent).setup().also { screen = it }.get()
        // The sheet is given a list; one leaderboard should give one row.
        AssetLeaderboardListBottomSheetFragment.show(activity, arrayListOf(leaderboard))
        // 300 ms of looper time lets the sheet open and load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AssetLeaderboardListBottomSheetFragment>().single()
        // One row on the list, shown once the spinner has gone.
        assertEquals(1, sheet.binding.recyclerView.childCount)
    }

    @Test
    fun theRankingSheetOpenWhenTheScreenIsRecreatedClosesInsteadOfCrashing() {
        val leaderboard = ApiHelper.getResponse(server.send(AssetLeaderboardGetAllRpcRequest()).values.single(),
            AssetLeaderboardGetAllRpcResponse::class.java).result!!.leaderboards.single()
        val intent = NewGameActivity.intent(RuntimeEnvironment.getApplication(), NewGame().apply { id = 2 }, null, null, null)
        val controller = Robolectric.buildActivity(NewGameActivity::class.java, intent).setup().also { screen = it }
        // Shown on the first activity instance, which recreate then replaces.
        AssetLeaderboardRankingBottomSheetFragment.show(controller.get(), leaderboard)
        shadowOf(Looper.getMainLooper()).idle()

        // Recreating restores fragments from saved state; the ranking sheet must close itself
        // instead of crashing.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the new instance through the controller, not the first activity.
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is AssetLeaderboardRankingBottomSheetFragment })
    }
}
