package com.galvibex.android.feature

import backend.legacy.LegacyRestBackend
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import java.net.InetSocketAddress

/**
 * Test helper: serves an old REST stand-in over HTTP on a free local port and points the old client at it
 * (the system property legacy.api.url, read by ApiClient.init), so test runs side by side don't clash.
 */
class LegacyRestServer(private val backend: LegacyRestBackend) : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { ex ->
            val reply = (backend.handle(ex.requestURI.path, ex.requestBody.readBytes().toString(Charsets.UTF_8)) ?: "").toByteArray()
            ex.sendResponseHeaders(if (reply.isEmpty()) 404 else 200, if (reply.isEmpty()) -1 else reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        start()
    }

    init {
        System.setProperty("legacy.api.url", "http://localhost:${server.address.port}/v1/")
    }

    override fun close() {
        server.stop(0)
        System.clearProperty("legacy.api.url")
    }
}

/** Test base: a guest session on the backend stand-in, and the old REST stand-in served as above for each test. */
abstract class LegacyRestTest {
    protected val session = GuestSession()
    protected val backend = LegacyRestBackend()
    private lateinit var server: LegacyRestServer

    /** Calls the old REST stand-in directly (as the user it last logged in) and gives the reply's result. */
    protected fun call(path: String, body: String) =
        JsonParser.parseString(backend.handle(path, body)).asJsonObject["result"]

    @Before
    fun startLegacyRest() {
        server = LegacyRestServer(backend)
    }

    @After
    fun stopLegacyRest() {
        server.close()
        session.close()
    }
}
