package com.galvibex.android.app.game

import android.app.IntentService
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.internal.FacebookInitProvider
import com.galvibex.android.app.R
import com.galvibex.android.app.model.NewGame
import com.galvibex.android.app.service.DownloadGameIntentService
import com.galvibex.android.app.service.OfflineGamesLoadIntentService
import com.galvibex.android.app.service.PendingDownloadGamesIntentService
import com.galvibex.android.app.ui.activity.OfflineGamesActivity
import com.galvibex.android.feature.GuestSession
import com.galvibex.android.feature.LegacyRestTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The offline games list: the stored games, then the catalogue's, and a row's download. */
@RunWith(RobolectricTestRunner::class)
class OfflineGamesTest : LegacyRestTest() {

    init {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.galvibex.android.app.FacebookInitProvider")
        backend.handle("login", """{"email":"ann@x.io","password":"pw","nickname":"ann"}""")
        for (g in listOf("""{"id":2,"name":"Cubes","package":"p2","gamepad_id":37,"release_size":2048}""",
            """{"id":3,"name":"Rally","package":"p3","gamepad_id":37}""")) {
            backend.addGame(JsonParser.parseString(g).asJsonObject)
        }
    }

    /** Runs the service the screen started last of this kind, as Android would on its worker thread. */
    private fun <T : IntentService> run(type: Class<T>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        GuestSession.await { generateSequence { app.nextStartedService }.firstOrNull { it.component?.className == type.name }?.also { intent = it } != null }
        Robolectric.buildIntentService(type, intent).create().handleIntent()
        return intent!!
    }

    private fun rowState(list: RecyclerView, position: Int): String {
        // the list has a fixed size: its rows change on the next frame
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.text_state)!!.text.toString()
    }

    @Test
    fun theCatalogueIsListedAndARowsDownloadStartsAndFails() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        OfflineGamesActivity.start(host)
        val activity = Robolectric.buildActivity(OfflineGamesActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        run(OfflineGamesLoadIntentService::class.java)
        run(PendingDownloadGamesIntentService::class.java)

        // Nothing is stored: the catalogue's games follow, each with a download button.
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        GuestSession.await { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Cubes", list.getChildAt(0).findViewById<TextView>(R.id.text_name)!!.text.toString())

        // The download button downloads the game; its row shows the progress.
        list.getChildAt(0).findViewById<View>(R.id.btn_state)!!.performClick()
        assertEquals("Downloading 0%", rowState(list, 0))
        val download = run(DownloadGameIntentService::class.java)
        assertEquals(2, download.getParcelableExtra<NewGame>(DownloadGameIntentService.EXTRA_GAME)!!.id)
        // The stand-in has no package "p2": the download fails, and the row says so.
        GuestSession.await { rowState(list, 0) == "Download failed" }
        assertEquals("Download failed", rowState(list, 0))
    }

    @Test
    fun aCancelledDownloadsLateFailureLeavesTheNextQueuedGameDownloading() {
        val activity = Robolectric.buildActivity(OfflineGamesActivity::class.java).setup().get()
        run(OfflineGamesLoadIntentService::class.java)
        run(PendingDownloadGamesIntentService::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        GuestSession.await { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val button = { position: Int -> list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.btn_state)!! }

        // Cubes downloads, Rally waits; Cubes is cancelled, so Rally starts.
        button(0).performClick()
        assertEquals("Downloading 0%", rowState(list, 0))
        button(1).performClick()
        assertEquals("Downloading 0%", rowState(list, 0))
        button(0).performClick()
        assertEquals("Downloading 0%", rowState(list, 1))
        // The cancelled Cubes run ends in a failure, which is not Rally's.
        run(DownloadGameIntentService::class.java)
        assertEquals("Downloading 0%", rowState(list, 1))
    }
}
