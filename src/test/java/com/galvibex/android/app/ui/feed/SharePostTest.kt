/*
 * Opens the share screen in editable-game mode from a host activity. The test checks that the
 * share button is enabled only once text is written, then taps it. The screen finishes after the
 * backend replies. Its result code and the post stored for the user are checked. The stored text
 * must have its surrounding spaces removed.
 */
package com.galvibex.android.app.ui.feed

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import backend.stub.FeedMethods
import com.galvibex.android.app.R
import com.galvibex.android.app.model.Profile
import com.galvibex.android.app.ui.activity.SharePostActivity
import com.galvibex.android.feature.GuestSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share screen the feed's post slot opens: a written post reaches the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SharePostTest {

    private val session = GuestSession()

    @After
    fun stop() = session.close()

    @Test
    fun aWrittenPostIsSharedAndTheScreenCloses() {
        // The guest backend's first user is the post's author. The same id is used to read back
        // that user's posts at the end.
        val me = session.backend.users()[0]["id"].asInt
        Profile.loggedInUser = Profile(me)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SharePostActivity.openShare(host, SharePostActivity.ShareType.EDITABLE_GAME, 7)
        val screen = Robolectric.buildActivity(SharePostActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val share = screen.findViewById<View>(R.id.shareBtn)!!
        assertFalse(share.isEnabled)  // nothing written, no game: nothing to share
        // The text has spaces at both ends, and the stored post below is expected without them.
        screen.findViewById<EditText>(R.id.textToShare)!!.setText("  my first post ")
        assertTrue(share.isEnabled)
        share.performClick()

        // Finishing follows the backend's reply, so the test waits for it rather than checking
        // right after the click.
        GuestSession.await { screen.isFinishing }
        // The screen must return exactly this result code to the host.
        assertEquals(9247, shadowOf(screen).resultCode)
        assertEquals("my first post", session.backend.feature(FeedMethods::class.java).posts(me)[0]["text"].asString)
    }
}
