package com.galvibex.android.feature

import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.R
import com.galvibex.android.app.client.ApiClient
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL

/**
 * Test support: the old client's host (the legacy.api.url setting). Its JSON-RPC calls, posted to the host's root, go
 * to the backend stand-in as the session's user; its REST calls to their paths go to the old REST stand-in.
 */
class LegacyHost(private val session: GuestSession) {
    val rest = LegacyRestBackend()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", 0), 0)

    init {
        val base = URI(RuntimeEnvironment.getApplication().getString(R.string.legacy_api_base_url))
        server.createContext("/") { ex ->
            val body = ex.requestBody.readBytes()
            val reply = if (ex.requestURI.path == "/") rpc(body) else (rest.handle(ex.requestURI.path, body.toString(Charsets.UTF_8)) ?: "").toByteArray()
            ex.sendResponseHeaders(if (reply.isEmpty()) 404 else 200, if (reply.isEmpty()) -1 else reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        server.start()
        System.setProperty("legacy.api.url", "http://localhost:${server.address.port}${base.path}")
        ApiClient.init(RuntimeEnvironment.getApplication()) // the app's start made the client on the setting's address
    }

    private fun rpc(body: ByteArray): ByteArray {
        val token = session.app.appComponent.sharedPrefsHelper.getString("pref_jwt_auth_token")
        val call = URL(session.backend.url()).openConnection() as HttpURLConnection
        call.requestMethod = "POST"
        call.doOutput = true
        call.setRequestProperty("Authorization", "Bearer $token")
        call.outputStream.use { it.write(body) }
        return call.inputStream.use { it.readBytes() }
    }

    fun close() {
        server.stop(0)
        System.clearProperty("legacy.api.url")
    }
}
