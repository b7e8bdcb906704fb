package com.galvibex.android.app.ui.legacy

import android.content.Intent
import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.R
import com.galvibex.android.app.service.LogOpenPushNotificationIntentService
import com.galvibex.android.feature.GuestSession
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.net.URI
import kotlin.concurrent.thread

/** The older job that tells the old REST backend a push notification was opened. */
@RunWith(RobolectricTestRunner::class)
class OpenPushNotificationJobTest {

    private val session = GuestSession()
    private val backend = LegacyRestBackend()
    private lateinit var server: HttpServer

    @Before
    fun start() {
        val base = URI(RuntimeEnvironment.getApplication().getString(R.string.legacy_api_base_url))
        server = HttpServer.create(InetSocketAddress("localhost", base.port), 0)
        server.createContext("/") { ex ->
            val reply = (backend.handle(ex.requestURI.path, ex.requestBody.readBytes().toString(Charsets.UTF_8)) ?: "").toByteArray()
            ex.sendResponseHeaders(if (reply.isEmpty()) 404 else 200, if (reply.isEmpty()) -1 else reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
    }

    @After
    fun stop() {
        server.stop(0)
        session.close()
    }

    @Test
    fun anOpenedNotificationIsMarkedRead() {
        val me = JsonParser.parseString(backend.handle("login", """{"email":"bob@x.io","password":"pw","nickname":"bob"}"""))
            .asJsonObject["result"].asJsonObject["id"].asInt
        val id = backend.addNotification(me, "Carl beat your score")
        val intent = Intent(RuntimeEnvironment.getApplication(), LogOpenPushNotificationIntentService::class.java)
            .putExtra("notification_id", id.toString())
        val service = Robolectric.buildIntentService(LogOpenPushNotificationIntentService::class.java, intent).create().get()
        val handle = LogOpenPushNotificationIntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
        val worker = thread { handle.invoke(service, intent) }
        GuestSession.await { !worker.isAlive }

        assertEquals(0, JsonParser.parseString(backend.handle("count-unread-notifications", "{}")).asJsonObject["result"].asInt)
    }
}
