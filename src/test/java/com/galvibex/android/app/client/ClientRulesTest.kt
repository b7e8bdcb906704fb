/*
 * Checks three behaviours of the app's network client, which comes from the AppController's
 * component. Gzip-encoded JSON-RPC replies are decoded before the caller reads them. A cached
 * download is served when DNS lookups fail. Batch replies are matched to their requests by id even
 * when the list comes back reversed. Each test starts its own server (BackendStandIn, a JDK
 * HttpServer or SignedInBackend) and stops it in a finally block, so no later test is left
 * pointing at a port that is no longer served.
 */
package com.galvibex.android.app.client

import backend.stub.BackendStandIn
import backend.stub.ProgressWallet
import com.galvibex.android.app.AppController
import com.galvibex.android.app.common.Endpoints
import com.galvibex.android.app.di.AppComponent
import com.galvibex.android.app.di.CardsConfigImpl
import com.galvibex.android.core.network.rpc.BaseJsonRpcRequest
import com.galvibex.android.core.network.rpc.BatchApiService
import com.galvibex.android.feature.SignedInBackend
import com.galvibex.android.feature.cards.client.AvatarInventoryGetInformationRpcResponse
import com.galvibex.android.feature.cards.client.AvatarOpenPackRpcRequest
import com.galvibex.android.feature.cards.ui.CardsViewModel
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import okhttp3.Dns
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException

/** The app's network client's own rules: gzip replies, the offline cache, batch replies read by their id. */
@RunWith(RobolectricTestRunner::class)
class ClientRulesTest {

    /**
     * A getter rather than a stored value, so each read goes back to the application object
     * Robolectric set up for the current test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as AppController).appComponent

    @Test
    fun gzippedRepliesReachTheCallerAsPlainJson() {
        val backend = BackendStandIn(0).start()
        // The test relies on this property to reach the local backend, so it is cleared in
        // finally; otherwise later tests would keep aiming at a stopped server.
        System.setProperty(Endpoints.BACKEND_PROPERTY, backend.url())
        try {
            val body = """{"jsonrpc":"2.0","id":"G","method":"game.getAll","params":{}}""".toRequestBody("application/json".toMediaType())
            // The header still says gzip while the body parses as plain JSON, so decoding happens
            // inside the app's client with Content-Encoding left in place. OkHttp's transparent
            // gzip would have removed that header.
            component.okHttpClient.newCall(Request.Builder().url(AppComponent.BASE_URL).post(body).build()).execute().use { reply ->
                assertEquals("gzip", reply.header("Content-Encoding")) // as the server sent it
                val json = JsonParser.parseString(reply.body!!.string()).asJsonObject
                assertEquals("G", json["id"].asString)
                assertTrue(json["result"].asJsonObject["games"].asJsonArray.size() > 0)
            }
        } finally {
            System.clearProperty(Endpoints.BACKEND_PROPERTY)
            backend.stop()
        }
    }

    @Test
    fun withoutANetworkTheLastCopyOfADownloadComesFromTheCache() {
        // Counts the requests that reach the server; ending at 1 shows that the second download
        // never went over the network.
        var served = 0
        // Port 0 lets the OS choose a free port, which is read back through server.address.port.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext("/") { ex ->
                served++
                val bytes = "pack-7".toByteArray()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        var online = true
        // Resolves every host to loopback while online is true and throws as an unreachable
        // network would once it is false, so the test's flag alone decides.
        val dns = object : Dns {
            override fun lookup(hostname: String): List<InetAddress> =
                if (online) listOf(InetAddress.getLoopbackAddress()) else throw UnknownHostException(hostname)
        }
        // Built from the app's client so it keeps that client's cache and interceptors, with only
        // the DNS swapped.
        val client = component.okHttpClient.newBuilder().dns(dns).build()
        val api = component.retrofit.newBuilder().client(client).build().create(ApiNewService::class.java)
        // The host name need not exist: the custom DNS maps it to loopback, and the port is the
        // local server's.
        val url = "http://cdn.arcade.example:${server.address.port}/games/7.zip"
        try {
            // The first call goes over the network and fills the cache with the body.
            assertEquals("pack-7", api.downloadFile(url).map { it.string() }.blockingFirst())
            online = false
            client.connectionPool.evictAll() // the network is gone: no open connection is left either
            // Same URL with DNS failing, so the body can only come from the cache.
            assertEquals("pack-7", api.downloadFile(url).map { it.string() }.blockingFirst())
            assertEquals(1, served)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun batchRepliesAreReadByTheirIdWhateverTheirPlace() {
        val server = SignedInBackend()
        try {
            server.credit("PACK", 1)
            // Credits one PACK and opens it, so the inventory has parts before the view model
            // loads.
            server.send(AvatarOpenPackRpcRequest(AvatarOpenPackRpcRequest.Params(ProgressWallet.CARD_PACK_ID), "OPEN"))
            // A server may answer a batch in any order: here the replies come back last first.
            val reordered = object : BatchApiService {
                // Forwards to the backend's own service and reverses each reply list, so a reply's
                // position no longer matches its request's position.
                override fun batchDifferentRequest(params: ArrayList<BaseJsonRpcRequest>) =
                    server.service.batchDifferentRequest(params).map { ArrayList(it.reversed()) }
            }
            // The view model gets the reordering service in place of the app's, so it can only
            // pair the replies correctly by id.
            val model = CardsViewModel(reordered, CardsConfigImpl())
            model.loadInventory()
            // Waits until both live values have been set.
            server.awaitMain { model.inventory.value != null && model.infoState.value != null }

            // Both counts come out as 3 only if each reply went to the request with its id; read
            // by position, the reversed list would hand the results to the wrong requests.
            assertEquals(3, model.inventory.value!!.size)
            assertEquals(3, (model.infoState.value as AvatarInventoryGetInformationRpcResponse.Result).ownedUniqueParts)
        } finally {
            server.stop()
        }
    }
}
