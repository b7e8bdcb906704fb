/*
 * Starts the legacy jobs the way Android would and checks their effects on the backend reached
 * through GuestSession. The levels loader fills Level's table, the dismiss receiver reports a
 * notification's status to the profile methods, and the reminder worker posts a single
 * notification while its remote flag is on and does not post again once the added flag is set.
 * Intent services run on a worker thread through run(), and teardown resets Level's levels before
 * it closes the session.
 */
package com.galvibex.android.app.service

import android.app.IntentService
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.stub.ProfileMethods
import com.galvibex.android.app.common.Level
import com.galvibex.android.app.receiver.AddAntonioNotificationWorker
import com.galvibex.android.app.receiver.DismissNotificationReceiver
import com.galvibex.android.app.util.PreferenceStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import kotlin.concurrent.thread

/** The legacy services and receivers, each started as Android starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyJobsTest {
    private val session = GuestSession()
    private val app = session.app

    @After
    fun stop() {
        // Level's levels are reached through a static setter and outlive the test instance, so
        // they are cleared here before the next test.
        Level.setLevels(null)
        session.close()
    }

    /** Runs one intent on a worker thread (the job waits for its reply, which arrives on the main thread). */
    private fun <T : IntentService> run(cls: Class<T>, intent: Intent) {
        val service = Robolectric.buildIntentService(cls, intent).create().get()
        // onHandleIntent is protected in IntentService, hence the reflective lookup.
        val handle = cls.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
        val worker = thread { handle.invoke(service, intent) }
        // The wait ends only once the worker thread has finished, so the assertions see a
        // completed job.
        GuestSession.await { !worker.isAlive }
    }

    @Test
    fun levelsAreLoadedFromTheBackendAndKept() {
        // start() queues the intent with the application, and nextStartedService hands that same
        // intent to run().
        LoadLevelsAndTiersIntentService.start(app)
        run(LoadLevelsAndTiersIntentService::class.java, shadowOf(app).nextStartedService)

        assertEquals(20, Level.getLevels()!!.size)
        // Level 2 must require a minimum of 100 experience in the loaded table.
        assertEquals(100, Level.getMinExpForLevel(2))
    }

    @Test
    fun aDismissedNotificationIsReportedToTheBackend() {
        val host = LegacyHost(session)
        try {
            // The report reaches the backend later, so the test waits until the profile methods
            // record a status for "n-7".
            DismissNotificationReceiver().onReceive(app, Intent().putExtra("notification_id", "n-7"))
            val profile = session.backend.feature(ProfileMethods::class.java)
            GuestSession.await { profile.socialNotificationStatus("n-7") != null }

            assertEquals("dismissed", profile.socialNotificationStatus("n-7"))
        } finally {
            host.close()
        }
    }

    @Test
    fun theAntonioReminderIsPostedUntilAntonioIsAdded() {
        // publish followed by fetchAndActivate makes the flag visible through the remote config
        // instance, and the finally block undoes both steps so the flag does not stay on.
        FirebaseRemoteConfig.publish("app_antonio_enabled", "true")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        try {
            // a worker's parameters as WorkManager hands them over (only the context is read)
            val done = { SettableFuture.create<Void>() }
            // Both executors run each task inline on the calling thread, so nothing is scheduled
            // elsewhere.
            val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, { it.run() },
                WorkManagerTaskExecutor { it.run() }, WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> done() }, { _, _, _ -> done() })
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

            assertEquals(ListenableWorker.Result.success(), AddAntonioNotificationWorker(app, params).doWork())
            assertEquals("Add Antonio", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))

            // With the added flag set, a second doWork must post nothing new, so the count stays
            // at 1.
            PreferenceStore.putBoolean("antonio_added", true)
            AddAntonioNotificationWorker(app, params).doWork()
            assertEquals(1, notifications.allNotifications.size)
        } finally {
            FirebaseRemoteConfig.publish("app_antonio_enabled", null)
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
    }
}
