/*
 * Logs bob in directly on the backend, reads his id from result.id, and adds one notification for
 * him. It then runs LogOpenPushNotificationIntentService.onHandleIntent with that notification's
 * id as a string extra. onHandleIntent is reached by reflection and run on a thread of its own,
 * which the test waits out before asking the backend for the unread count. A count of zero means
 * the one notification was marked read.
 */
package com.galvibex.android.app.ui.legacy

import android.content.Intent
import com.galvibex.android.app.R
import com.galvibex.android.app.service.LogOpenPushNotificationIntentService
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

/** The older job that tells the old REST backend a push notification was opened. */
@RunWith(RobolectricTestRunner::class)
class OpenPushNotificationJobTest : LegacyRestTest() {

    @Test
    fun anOpenedNotificationIsMarkedRead() {
        val me = JsonParser.parseString(backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}"""))
            .asJsonObject["result"].asJsonObject["id"].asInt
        val id = backend.addNotification(me, "Carl beat your score")
        val intent = Intent(RuntimeEnvironment.getApplication(), LogOpenPushNotificationIntentService::class.java)
            .putExtra("notification_id", id.toString())
        // The controller only creates the service; the intent is delivered by the reflective call
        // below.
        val service = Robolectric.buildIntentService(LogOpenPushNotificationIntentService::class.java, intent).create().get()
        // isAccessible lets reflection call onHandleIntent from outside the service class.
        val handle = LogOpenPushNotificationIntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
        // A worker thread lets GuestSession.await poll while the handler runs, and the test
        // continues only once the thread has ended.
        val worker = thread { handle.invoke(service, intent) }
        GuestSession.await { !worker.isAlive }

        // The reply's result holds the count. Zero here means the single notification added above
        // is now read.
        assertEquals(0, JsonParser.parseString(backend.handle("count-unread-notifications", "{}")).asJsonObject["result"].asInt)
    }
}
