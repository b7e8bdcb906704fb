package com.galvibex.android.feature

import backend.legacy.LegacyRestBackend
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * Test helper: serves an old REST stand-in over HTTP on a free local port and points the old client at it
 * (the system property legacy.api.url, read by ApiClient.init), so tests of several worktrees don't clash.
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
