/*
 * Runs the old ApiClient against LegacyRestBackend, served by a JDK HttpServer on a free localhost
 * port. startServer keeps the path of the legacy_api_base_url string and publishes the server's
 * own host and port with it through the legacy.api.url property. Only after that does it call
 * ApiClient.init. Every request's path and body is recorded in seen. run drives one call to
 * completion by idling the main looper until a callback stores its outcome. The endpoints are
 * declared here with raw JsonObject replies.
 */
package com.galvibex.android.app.client

import android.os.Looper
import backend.legacy.LegacyRestBackend
import com.galvibex.android.app.R
import com.galvibex.android.app.client.request.FollowDeveloperRequest
import com.galvibex.android.app.client.request.GetDeveloperRequest
import com.galvibex.android.app.exception.ApiException
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.http.Body
import retrofit2.http.POST
import java.net.InetSocketAddress
import java.net.URI

/** The old client against the legacy REST stand-in, served at the base URL the setting names. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    /** Endpoints as ApiModel names them; replies parsed as JSON (the app's reply classes wait on others' models). */
    interface OldEndpoints {
        /**
         * Bodies are typed Any, so plain maps and the app's request classes are both accepted.
         */
        @POST("login") fun login(@Body body: Any): Observable<JsonObject>
        @POST("follow-developer") fun followDeveloper(@Body body: Any): Observable<JsonObject>
        @POST("get-developer") fun getDeveloper(@Body body: Any): Observable<JsonObject>
    }

    /**
     * Keeps state across requests within a test: the follow is seen by a later read, and following
     * without a login is refused.
     */
    private val backend = LegacyRestBackend()
    /**
     * Path and body of each request in arrival order; tests read the last entry.
     */
    private val seen = mutableListOf<Pair<String, String>>()
    private lateinit var server: HttpServer
    /**
     * Status sent with every non-empty reply; a test raises it to get non-2xx answers that still
     * carry a body.
     */
    private var httpStatus = 200

    @Before
    fun startServer() {
        val context = RuntimeEnvironment.getApplication()
        val base = URI(context.getString(R.string.legacy_api_base_url))
        assertEquals("localhost", base.host)
        // Port 0 lets the system pick a free port, which is read back through server.address.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            seen += exchange.requestURI.path to body
            // A null from the backend means an unknown path and is answered 404 with no body
            // (length -1). Every other reply goes out with httpStatus.
            val reply = (backend.handle(exchange.requestURI.path, body) ?: "").toByteArray()
            if (reply.isEmpty()) exchange.sendResponseHeaders(404, -1) else exchange.sendResponseHeaders(httpStatus, reply.size.toLong())
            // Closing the response body ends the exchange.
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        System.setProperty("legacy.api.url", "http://localhost:${server.address.port}${base.path}")
        ApiClient.init(context)
    }

    @After
    fun stopServer() = server.stop(0).also { System.clearProperty("legacy.api.url") }

    /**
     * Waits up to 10 s for onNext or onError, idling the main looper so callbacks posted there
     * run. If neither comes, outcome!! throws.
     */
    private fun <T : Any> run(call: Observable<T>): Result<T> {
        var outcome: Result<T>? = null
        ApiClient.execute(call, object : ApiClient.ResponseCallback<T>() {
            override fun onNext(t: T) { outcome = Result.success(t) }
            override fun onError(e: Throwable) { outcome = Result.failure(e) }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return outcome!!
    }

    @Test
    fun followingADeveloperPostsTheRequestBodyToItsPathAndTheNextReadSeesIt() {
        val api = ApiClient.create(OldEndpoints::class.java)
        // Signs in first, since following without a session is refused with 401, as the error test
        // shows.
        run(api.login(mapOf("email" to "a@b.c", "password" to "pw"))).getOrThrow()

        val followed = run(api.followDeveloper(FollowDeveloperRequest(7))).getOrThrow()

        // FollowDeveloperRequest(7) is posted under the /v1 base path with its id in the
        // developer_id field.
        assertEquals("/v1/follow-developer" to """{"developer_id":7}""", seen.last())
        assertTrue(followed["result"].asBoolean)
        // The follow shows on the next read: one follower and is_follow true.
        val developer = run(api.getDeveloper(GetDeveloperRequest(7))).getOrThrow()["result"].asJsonObject
        assertEquals(1, developer["followers"].asInt)
        assertTrue(developer["is_follow"].asBoolean)
    }

    @Test
    fun errorRepliesReachOnErrorAsApiExceptionWithTheServersCode() {
        val api = ApiClient.create(OldEndpoints::class.java)
        // An error object in a 200 reply (nobody signed in).
        val inBody = run(api.followDeveloper(FollowDeveloperRequest(7))).exceptionOrNull() as ApiException
        // errorCode carries the 401 taken from the error object of a 200 reply.
        assertEquals(401, inBody.errorCode)
        // A non-2xx reply: the error object of its body gives the code.
        httpStatus = 500
        // The login lacks an email. With httpStatus at 500, the expected code is the body's 400,
        // not 500.
        val nonOk = run(api.login(mapOf("password" to "pw"))).exceptionOrNull() as ApiException
        assertEquals(400, nonOk.code)
        // A non-2xx reply without one: the HTTP status.
        val unknown = run(ApiClient.create(Unknown::class.java).call(emptyMap<String, String>())).exceptionOrNull() as ApiException
        // httpStatus is still 500 here, so a 404 can only come from the empty-reply branch. The
        // code therefore comes from the status line.
        assertEquals(404, unknown.code)
    }

    /**
     * Declares a path the backend does not serve, to get a reply with no body.
     */
    interface Unknown {
        @POST("no-such-endpoint") fun call(@Body body: Any): Observable<JsonObject>
    }
}
