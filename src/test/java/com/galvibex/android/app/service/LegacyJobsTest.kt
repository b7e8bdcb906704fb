package com.galvibex.android.app.service

import android.app.IntentService
import android.content.Intent
import backend.stub.ProfileMethods
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.receiver.DismissNotificationReceiver
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** The legacy services and receivers (part services-r), each started as Android starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyJobsTest {
    private val session = GuestSession()
    private val app = session.app

    @After
    fun stop() {
        Level.setLevels(null)
        session.close()
    }

    /** Runs one intent on a worker thread (the job waits for its reply, which arrives on the main thread). */
    private fun <T : IntentService> run(cls: Class<T>, intent: Intent) {
        val service = Robolectric.buildIntentService(cls, intent).create().get()
        val handle = cls.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
        val worker = thread { handle.invoke(service, intent) }
        GuestSession.await { !worker.isAlive }
    }

    @Test
    fun levelsAreLoadedFromTheBackendAndKept() {
        LoadLevelsAndTiersIntentService.start(app)
        run(LoadLevelsAndTiersIntentService::class.java, shadowOf(app).nextStartedService)

        assertEquals(20, Level.getLevels()!!.size)
        assertEquals(100, Level.getMinExpForLevel(2))
    }

    @Test
    fun aDismissedNotificationIsReportedToTheBackend() {
        val host = LegacyHost(session)
        try {
            DismissNotificationReceiver().onReceive(app, Intent().putExtra("notification_id", "n-7"))
            val profile = session.backend.feature(ProfileMethods::class.java)
            GuestSession.await { profile.socialNotificationStatus("n-7") != null }

            assertEquals("dismissed", profile.socialNotificationStatus("n-7"))
        } finally {
            host.close()
        }
    }
}
