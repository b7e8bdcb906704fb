/*
 * Feeds push messages to MyFirebaseMessageService the way the messaging system delivers them: as
 * intents with the messaging-event action and string extras. It then checks what the
 * NotificationManager shadow holds. deliver starts the service and waits up to five seconds for it
 * to stop itself, so assertions run after the message is handled. The tests cover a title-and-body
 * push opening Home, pushes that must post nothing, and a new token registered with the backend as
 * a device.
 */
package com.galvibex.android.app.firebase

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.galvibex.android.app.firebase.service.MyFirebaseMessageService
import com.galvibex.android.app.utility.UnchangingPrefsUtils
import com.galvibex.android.feature.GuestSession
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Delivers a push as the messaging service gets it and waits for its worker to finish. */
    private fun deliver(vararg data: Pair<String, String>) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // startCommand hands the intent over as a real start would; the wait below expects the
        // service to stop itself once its work is done.
        val controller = Robolectric.buildService(MyFirebaseMessageService::class.java, intent).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 10 ms. On timeout it simply returns, and the test's own assertions then
        // fail.
        while (!shadowOf(controller.get()).isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun pushPostsNotificationThatOpensHome() {
        deliver("id" to "BasicTitleBodyNotification", "notificationMessage" to """{"title":"Raffle is live","body":"Enter now"}""")

        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        val extras = posted[0].extras
        assertEquals("Raffle is live", extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Enter now", extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // savedIntent is the intent inside the notification's PendingIntent, so the tap target can
        // be checked without sending it.
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals("com.galvibex.android.app.ui.activity.HomeActivity", tap.component!!.className)
    }

    @Test
    fun unknownTypesMalformedMessagesAndDisabledNewGameNoticesPostNothing() {
        // Three pushes that must post nothing: an unknown id, a body that is not JSON, and a
        // new-game notice while that setting is off.
        deliver("id" to "SomethingElse", "notificationMessage" to """{"title":"t","body":"b"}""")
        deliver("id" to "RaffleTitleBodyNotification", "notificationMessage" to "not json")
        // commit rather than apply, so the setting is written before the push is handled.
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("pref_new_games_notification", false).commit()
        deliver("id" to "NewGameNotification", "notificationMessage" to """{"loc-args":["Sudoku"]}""")
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("pref_new_games_notification", true).commit()
        // The same notice posts once the setting is on; single() also shows the earlier three
        // pushes left nothing.
        deliver("id" to "NewGameNotification", "notificationMessage" to """{"loc-args":["Sudoku"]}""")
        assertEquals("New game just arrived: Sudoku", shadowOf(manager).allNotifications.single().extras.getString(NotificationCompat.EXTRA_TITLE))
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheBackendAsTheDevice() {
        // A guest session with its own backend, closed in finally.
        val session = GuestSession()
        try {
            deliver(FirebaseMessagingService.EXTRA_TOKEN to "push-token-1")
            // The upload runs off the test thread, so the test waits until the uploaded flag is
            // set.
            GuestSession.await { UnchangingPrefsUtils.unchangingPrefs().getBoolean("key_push_token_uploaded", false) }
            assertTrue(session.backend.receivedMethods().contains("user.registerDevice"))
            assertTrue(session.backend.hasDevices())
            assertEquals("push-token-1", UnchangingPrefsUtils.unchangingPrefs().getString("key_push_token", null))
        } finally {
            session.close()
        }
    }
}
