/*
 * Shows ReportBugDialogFragment for game 7 in a bare AppCompatActivity and checks that the header
 * is text_bug_in_game formatted with the game name. Tapping send with the input empty must show
 * the cannot-be-empty toast and log nothing on the backend. After text is typed, the next tap must
 * log exactly one game-feedback action that carries the game id, type bug and the message. The
 * dialog must then close.
 */
package com.galvibex.android.app.ui.legacy

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galvibex.android.app.R
import com.galvibex.android.app.ui.fragment.dialog.ReportBugDialogFragment
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The game's bug report dialog against the old REST stand-in: an empty report is refused, a typed one is sent. */
@RunWith(RobolectricTestRunner::class)
class ReportBugTest : LegacyRestTest() {

    @Test
    fun anEmptyReportIsRefusedAndATypedOneIsSentForTheGame() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = ReportBugDialogFragment.newInstance(7, "Bubble Pop")
        dialog.show(activity.supportFragmentManager, ReportBugDialogFragment.TAG)
        // show() only queues the transaction; running it now makes requireView valid on the next
        // line.
        activity.supportFragmentManager.executePendingTransactions()
        val view = dialog.requireView()
        assertEquals(activity.getString(R.string.text_bug_in_game, "Bubble Pop"), view.findViewById<TextView>(R.id.text_bug_in_game)!!.text.toString())

        view.findViewById<TextView>(R.id.btn_send)!!.performClick()
        assertEquals(activity.getString(R.string.text_message_cannot_be_empty), ShadowToast.getTextOfLatestToast())
        // An empty log shows that the empty-text check refuses before any request is sent.
        assertTrue(backend.loggedActions().isEmpty())

        view.findViewById<EditText>(R.id.input_text)!!.setText("The score stops at 10")
        view.findViewById<TextView>(R.id.btn_send)!!.performClick()
        // Sending is asynchronous, so the log is polled; single() then also fails if the report
        // was sent twice.
        GuestSession.await { backend.loggedActions().isNotEmpty() }
        val sent = backend.loggedActions().single()
        assertEquals("game-feedback", sent["action"].asString)
        assertEquals(7, sent["game_id"].asInt)
        assertEquals("bug", sent["type"].asString)
        assertEquals("The score stops at 10", sent["message"].asString)
        // Either flag counts as closed, since the fragment may still be mid-removal when it is
        // polled.
        GuestSession.await { dialog.isRemoving || !dialog.isAdded }
    }
}
