/*
 * Drives the older feed sync from start to end. The SYNC broadcast reaches SyncReceiver, which
 * starts SyncIntentService, and sync() then runs that service's handler on a worker thread until
 * it ends. After a login and one posted score, the cached feed holds a quest slot followed by a
 * user story. Only a sync that is not silent broadcasts SYNC.done.
 */
package com.galvibex.android.app.service

import android.content.Intent
import com.galvibex.android.app.model.feed.FeedQuestSlot
import com.galvibex.android.app.model.feed.FeedUserStory
import com.galvibex.android.app.persistence.CacheStore
import com.galvibex.android.app.receiver.SyncReceiver
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** The older feed sync: the SYNC broadcast starts the sync job, which keeps the feed from the old REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedSyncTest : LegacyRestTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun sync(silent: Boolean) {
        SyncReceiver().onReceive(app, Intent("com.galvibex.android.app.intent.SYNC").putExtra("extra_silent_sync", silent))
        // The receiver only asks for the service to start, so the started intent is read back from
        // the shadow application and the service runs with that exact intent.
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildIntentService(SyncIntentService::class.java, intent).create().get()
        // onHandleIntent is protected, so it is reached by reflection with isAccessible set.
        val worker = thread { SyncIntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }.invoke(service, intent) }
        GuestSession.await { !worker.isAlive }
    }

    @Test
    fun aSyncKeepsTheFeedAndOnlyALoudOneSaysItIsDone() {
        backend.handle("/v1/login", """{"email":"fay@x.io","password":"pw","nickname":"fay"}""")
        backend.handle("/v1/set-score-v3", """{"score":40,"game_id":7}""")

        sync(silent = true)
        val feed = CacheStore.load("key_feed")!!
        assertEquals(listOf(FeedQuestSlot::class.java, FeedUserStory::class.java), feed.map { it!!.javaClass })
        // The count covers every broadcast since the test began, so the loud sync below must raise
        // it to exactly 1.
        assertEquals(0, shadowOf(app).broadcastIntents.count { it.action == "com.galvibex.android.app.intent.SYNC.done" })

        sync(silent = false)
        assertEquals(1, shadowOf(app).broadcastIntents.count { it.action == "com.galvibex.android.app.intent.SYNC.done" })
        CacheStore.clear()
    }
}
